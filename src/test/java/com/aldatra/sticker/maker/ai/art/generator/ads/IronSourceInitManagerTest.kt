/*
 * Checks that the ads SDK init manager, with no network, publishes false after each failed init
 * attempt and accepts another attempt afterwards. Results arrive through LiveData observed
 * forever. The main looper is pumped until the expected number of values arrives or 25 seconds
 * pass.
 */
package com.aldatra.sticker.maker.ai.art.generator.ads

import android.app.Application
import android.os.Looper
import app.analytics.SdkInitializer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class IronSourceInitManagerTest {
    @Test
    fun offlineInitReportsNotInitializedAndAllowsAnotherAttempt() {
        val app = RuntimeEnvironment.getApplication()
        // Sets up the SDKs first, as the app does before creating the manager.
        SdkInitializer.setupSdks(app)
        val manager = IronSourceInitManager(app)
        val results = mutableListOf<Boolean>()
        // observeForever needs no lifecycle owner, so every value is recorded once the looper
        // runs.
        manager.initializedLiveData.observeForever { results += it }

        // Starts one attempt and waits for results to reach count. A timeout does not fail here;
        // the final assertion catches a missing value.
        fun attemptAndWait(count: Int) {
            manager.initIronSource()
            val end = System.currentTimeMillis() + 25_000
            while (results.size < count && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(50)
            }
        }
        attemptAndWait(2)
        // A second attempt after a failure must run again and report false once more.
        attemptAndWait(3)

        assertEquals(listOf(false, false, false), results)   // start value, then two failed attempts
    }
}
