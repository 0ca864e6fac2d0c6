/*
 * Drives the consent manager with a host that logs each trace and callback as a label, so every
 * test asserts the exact sequence of steps. The personalized-ads flag lives in the privacy
 * repository. Tests write it from a background coroutine while pumping the main looper, and read
 * it by polling until the expected value appears. After each test the flag is written back to
 * false, so no pending edit runs into the next test.
 */
package com.aldatra.privacy.adpersonalization

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import com.aldatra.privacy.PrivacyRepository
import consent.ConsentFlowListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConsentManagerTest {
    /**
     * Each callback appends one label. getActivity hands the flow a Robolectric-built
     * ComponentActivity.
     */
    private val host = object : ConsentFlowListener {
        val events = mutableListOf<String>()
        val hostActivity: ComponentActivity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        override fun getActivity() = hostActivity
        override fun startConsentTrace() { events += "request" }
        override fun startRequestInfoTrace() { events += "info" }
        override fun stopRequestInfoTrace() { events += "info done" }
        override fun startLoadFormTrace() { events += "form" }
        override fun stopLoadFormTrace() { events += "form shown" }
        override fun refreshConsent() { events += "reset" }
        override fun onConsentFormDismissed(consented: Boolean) { events += "done consented=$consented" }
    }
    private val manager = ConsentManager(host)

    /**
     * Writes the flag from a background thread. DataStore runs edits one at a time, each in its
     * caller's context, so the main looper runs while this waits: earlier edits from the
     * activity's scope finish first.
     */
    private fun storeFlag(value: Boolean) {
        // Runs on IO so this thread stays free to pump the main looper while the edit waits.
        val write = CoroutineScope(Dispatchers.IO).async {
            PrivacyRepository.getInstance(host.hostActivity).changePersonalizedAdsAvailable(value)
        }
        // The short sleep keeps the loop from spinning while the write proceeds on its own thread.
        while (!write.isCompleted) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /**
     * Ends each test with a write, which is queued behind any edit the test started, so that edit
     * has finished before the next test.
     */
    @After
    fun finishFlagWrites() = storeFlag(false)

    private fun awaitStoredFlag(expected: Boolean) {
        // Up to 100 polls about 20 ms apart before the test fails.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            // Idling first lets main-thread edits land before the current value is read.
            if (runBlocking { ConsentManager.personalizedAdsFlow(host.hostActivity).first() } == expected) return
            Thread.sleep(20)
        }
        fail("personalized-ads flag never became $expected")
    }

    @Test
    fun userOutsideEuropeSkipsTheFormAndConsentGoesToTheAdsSdk() {
        // Starts from true, so the later wait for false shows that cancelConsent stored it.
        storeFlag(true)

        // Reports consented=true to the host, yet the stored flag ends up false.
        manager.cancelConsent()

        assertEquals(listOf("info done", "done consented=true"), host.events)
        awaitStoredFlag(false)
    }

    @Test
    fun userInEuropeIsAskedThroughTheForm() {
        // Under Robolectric this path loads and shows the form, and the flow ends with
        // consented=false.
        manager.requestConsent()

        assertEquals(
            listOf("request", "info", "info done", "form", "form shown", "done consented=false"),
            host.events,
        )
        // The settings row for personal data shows once a consent form is available.
        awaitStoredFlag(true)
    }

    @Test
    fun settingsRowShowsTheFormAgainOnlyWhenForced() {
        // The first request shows the form. Its events are cleared so only the next two calls are
        // checked.
        manager.requestConsent()
        host.events.clear()

        // A second plain request goes from info straight to done without the form; only
        // alwaysShowConsent=true shows it again.
        manager.requestConsent()
        manager.requestConsent(alwaysShowConsent = true)

        assertEquals(
            listOf(
                "request", "info", "info done", "done consented=false",
                "request", "info", "info done", "form", "form shown", "done consented=false",
            ),
            host.events,
        )
    }
}
