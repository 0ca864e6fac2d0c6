/*
 * Starts the real main activity, installs a tracker that records the ids of actions and events,
 * and presses back. On Home, back shows the exit dialog. Continue closes only the dialog and
 * tracks one event, while Exit finishes the activity. From another screen, back navigates without
 * asking.
 */
package com.aldatra.sticker.maker.ai.art.generator.ui.back

import android.view.View
import analytics.events.MonitoringEvent
import app.analytics.AnalyticsHolder
import com.aldatra.analytics.AnalyticsTracker
import com.aldatra.sticker.maker.ai.art.generator.ui.main.MainActivity
import com.aldatra.sticker.maker.ai.art.generator.ui.start.AppStartTest.Companion.startApp
import com.aldatra.sticker.maker.ai.art.generator.ui.start.AppStartTest.Companion.waitFor
import com.sticker.maker.image.creator.ai.picture.generator.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The exit dialog: back on the main screen's Home asks before leaving the app. */
@RunWith(RobolectricTestRunner::class)
class BackDialogFragmentTest {
    /**
     * Ids are appended in the order they are tracked; screen views are not recorded.
     */
    private val events = mutableListOf<String>()

    /**
     * The tracker is installed only after startApp returns, so events from start-up never reach
     * the list. That lets the first test expect exactly one entry.
     */
    private fun startRecording(): MainActivity = startApp().also {
        AnalyticsHolder.setup(object : AnalyticsTracker {
            override fun trackScreen(id: String, payload: Map<String, Any?>, forbiddenDriverTypes: Set<String>) = Unit
            override fun trackAction(id: String, payload: Map<String, Any?>, forbiddenDriverTypes: Set<String>) { events += id }
            override fun trackEvent(id: String, payload: Map<String, Any?>, forbiddenDriverTypes: Set<String>) { events += id }
        })
    }

    private fun pressBack(main: MainActivity) {
        main.onBackPressedDispatcher.onBackPressed()
        // The block is non-null at once, so this wait ends on its first check.
        waitFor(1_000) { Unit }
    }

    /**
     * Returns null while no exit dialog is attached.
     */
    private fun dialogOf(main: MainActivity) = main.supportFragmentManager.fragments.filterIsInstance<BackDialogFragment>().firstOrNull()

    @Test
    fun continueClosesOnlyTheDialog() {
        val main = startRecording()
        pressBack(main)

        waitFor(5_000) { dialogOf(main) }.viewBinding.continueButton.performClick()

        // Unit serves as the non-null marker, so the wait ends only once the dialog has been
        // removed.
        waitFor(5_000) { if (dialogOf(main) == null) Unit else null }
        assertFalse(main.isFinishing)
        // Continue must track exactly one event and nothing else.
        assertEquals(listOf(MonitoringEvent.BackDialogContinue.serialize().id), events)
    }

    @Test
    fun exitClosesTheAppAndBackElsewhereAsksNothing() {
        val main = startRecording()
        // The settings screen is reached and shows its close button; back there returns to Home
        // instead of opening the dialog.
        main.findViewById<View>(R.id.settings).performClick()
        waitFor(5_000) { main.findViewById<View>(R.id.btnClose) }
        pressBack(main)
        assertNull(dialogOf(main))

        // Back is pressed a second time, now on Home, so the dialog appears.
        pressBack(main)
        waitFor(5_000) { dialogOf(main) }.viewBinding.exitButton.performClick()

        // takeIf turns false into null, so waitFor keeps polling until the activity is finishing.
        waitFor(5_000) { main.isFinishing.takeIf { it } }
        assertEquals(MonitoringEvent.BackDialogExit.serialize().id, events.last())
    }
}
