/*
 * Exercises the settings screen through the full app. openSettings starts the main activity,
 * clicks Home's settings button, waits until the list has rows, and then installs a tracker that
 * records every logged id into events. The row helpers find a list child by its title text and
 * return the next activity the application started, so each test reads the intent a click fired.
 * Rows the list hides are driven straight through the view model with a hand-built SettingItem.
 */
package com.aldatra.sticker.maker.ai.art.generator.ui.settings

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import analytics.events.MonitoringEvent
import app.analytics.AnalyticsHolder
import com.aldatra.analytics.AnalyticsTracker
import com.aldatra.remoteconfig.localdebugconfig.ui.LocalDebugConfigActivity
import com.aldatra.sticker.maker.ai.art.generator.ui.cutout.ImageCropper
import com.aldatra.sticker.maker.ai.art.generator.ui.cutout.IntroActivity
import com.aldatra.sticker.maker.ai.art.generator.ui.main.MainActivity
import com.aldatra.sticker.maker.ai.art.generator.ui.settings.models.SettingItemType
import com.aldatra.sticker.maker.ai.art.generator.ui.start.AppStartTest.Companion.startApp
import com.aldatra.sticker.maker.ai.art.generator.ui.start.AppStartTest.Companion.textsOf
import com.aldatra.sticker.maker.ai.art.generator.ui.start.AppStartTest.Companion.waitFor
import com.aldatra.sticker.maker.ai.art.generator.utils.ShareUrls
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import com.sticker.maker.image.creator.ai.picture.generator.R
import model.SettingItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The settings screen's jobs, each reached from the app's start through Home's settings button. */
@RunWith(RobolectricTestRunner::class)
class SettingsFragmentTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Set only by openSettings, so navHost and isBorderEnabled need that call first.
     */
    private lateinit var main: MainActivity
    /**
     * Holds only ids logged after the tracker is installed, so nothing from the app start is in
     * it.
     */
    private val events = mutableListOf<String>()

    private fun navHost() = main.supportFragmentManager.findFragmentById(R.id.nav_host_container) as NavHostFragment

    private fun openSettings(): SettingsFragment {
        main = startApp()
        main.findViewById<View>(R.id.settings).performClick()
        // Waits until the settings fragment is the nav host's primary fragment, has a view, and
        // has laid out at least one row.
        val settings = waitFor(5_000) {
            (navHost().childFragmentManager.primaryNavigationFragment as? SettingsFragment)
                ?.takeIf { it.view != null && it.viewBinding.recyclerView.childCount > 0 }
        }
        // Records what the screen logs from here on.
        AnalyticsHolder.setup(object : AnalyticsTracker {
            override fun trackScreen(id: String, payload: Map<String, Any?>, forbiddenDriverTypes: Set<String>) { events += id }
            override fun trackAction(id: String, payload: Map<String, Any?>, forbiddenDriverTypes: Set<String>) { events += id }
            override fun trackEvent(id: String, payload: Map<String, Any?>, forbiddenDriverTypes: Set<String>) { events += id }
        })
        return settings
    }

    /**
     * Searches only the rows currently attached as children, for up to 15 seconds, for one whose
     * texts include the title.
     */
    private fun RecyclerView.row(title: Int): View = waitFor(15_000) {
        (0 until childCount).map { getChildAt(it) }.firstOrNull { app.getString(title) in textsOf(it) }
    }

    /**
     * The clicked row's launch is read from the application's queue of started activities, taking
     * the next one each call.
     */
    private fun clickRow(settings: SettingsFragment, title: Int): Intent {
        settings.viewBinding.recyclerView.row(title).performClick()
        return waitFor(5_000) { shadowOf(app).nextStartedActivity }
    }

    /** The visibility rule hides the row (see the list test); its action is the view model's. */
    private fun clickHiddenRow(type: SettingItemType, title: Int): Intent {
        // Builds the item with checked false and hands it to onItemClicked as if the row had been
        // tapped.
        openSettings().viewModel.onItemClicked(SettingItem(type, title, false))
        return waitFor(5_000) { shadowOf(app).nextStartedActivity }
    }

    @Test
    fun listShowsTheRowsTheVisibilityRuleAllows() {
        // The start asked the (European, by default) user for consent: personalised ads are available.
        val list = openSettings().viewBinding.recyclerView
        // Exact rows and order, without the debug or demo rows that clickHiddenRow reaches only
        // through the view model.
        val visible = listOf(R.string.settings_stickers_with_border, R.string.settings_language, R.string.personal_data,
            R.string.app_sharing, R.string.settings_privacy_policy_title, R.string.settings_terms_of_service_title)
        // textsOf collects every text in the list, so any extra, missing or reordered row fails
        // the wait.
        waitFor(5_000) { textsOf(list).takeIf { it == visible.map(app::getString) } }
    }

    @Test
    fun borderSwitchShowsTheStoredValueAndATapStoresIt() {
        val list = openSettings().viewBinding.recyclerView
        // A lambda, so each check looks up the row afresh after the list may have rebound its
        // views.
        val switch = { list.row(R.string.settings_stickers_with_border).findViewById<android.widget.CompoundButton>(R.id.switchSetting) }
        // Border starts off, both on the switch and in the activity's stored value.
        assertFalse(switch().isChecked)
        assertFalse(main.isBorderEnabled())

        switch().performClick()

        // Both checks poll, because the stored value and the redrawn switch update asynchronously.
        waitFor(5_000) { main.isBorderEnabled().takeIf { it } }
        waitFor(5_000) { switch().isChecked.takeIf { it } }
        // A later crop adds the border.
        main.openCropScreen(Uri.parse("content://picked/image.png"), scaleUp = false)
        val crop = waitFor(5_000) { shadowOf(app).nextStartedActivity }
        // The crop intent must carry the border colour; a missing extra would read as 0 and fail
        // the comparison.
        assertEquals(main.getColor(R.color.border_sticker_color), crop.getIntExtra(ImageCropper.CUTOUT_EXTRA_BORDER_COLOR, 0))
    }

    @Test
    fun personalDataShowsTheConsentFormAgain() {
        val settings = openSettings()
        val consent = UserMessagingPlatform.getConsentInformation(app)
        // The app start already recorded an obtained consent.
        assertEquals(ConsentInformation.ConsentStatus.OBTAINED, consent.consentStatus)
        // Forget the answer the start's form recorded: only a form shown again records it anew.
        app.getSharedPreferences("ump_consent_stand_in", 0).edit().clear().commit()

        settings.viewBinding.recyclerView.row(R.string.personal_data).performClick()

        waitFor(5_000) { consent.consentStatus.takeIf { it == ConsentInformation.ConsentStatus.OBTAINED } }
        // The events list is the failure message, so a missing id shows what was logged instead.
        assertTrue(events.toString(), MonitoringEvent.SettingsPersonalData.serialize().id in events)
    }

    @Test
    fun shareOpensTheShareSheetWithTheSettingsLink() {
        // The share row fires a chooser wrapping an ACTION_SEND intent whose text is the share URL
        // built for settings.
        val chooser = clickRow(openSettings(), R.string.app_sharing)

        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals(ShareUrls.buildShareUrl("settings"), share.getStringExtra(Intent.EXTRA_TEXT))
        assertTrue(MonitoringEvent.SettingsShare.serialize().id in events)
    }

    @Test
    fun privacyPolicyAndTermsOpenTheirPages() {
        val settings = openSettings()
        // Both rows are clicked on one screen, and each clickRow takes the next started activity,
        // so privacy's intent is read before terms is clicked.
        val privacy = clickRow(settings, R.string.settings_privacy_policy_title)
        val terms = clickRow(settings, R.string.settings_terms_of_service_title)

        assertEquals(listOf(Intent.ACTION_VIEW, Intent.ACTION_VIEW), listOf(privacy.action, terms.action))
        assertEquals("https://studio.example/privacy-policy/", privacy.dataString)
        assertEquals("https://studio.example/terms/", terms.dataString)
    }

    @Test
    fun closeGoesBackToHome() {
        openSettings().viewBinding.closeButton.performClick()

        // Passes once the nav controller's current destination is home.
        waitFor(5_000) { navHost().navController.currentDestination?.takeIf { it.id == R.id.homeFragment } }
    }

    @Test
    fun hiddenDebugRowOpensTheDebugConfigScreen() {
        // The debug config row is hidden from the list, so its click goes straight through the
        // view model.
        val intent = clickHiddenRow(SettingItemType.LOCAL_CONFIG, R.string.local_config_settings)
        assertEquals(LocalDebugConfigActivity::class.java.name, intent.component?.className)
        val debug = Robolectric.buildActivity(LocalDebugConfigActivity::class.java, intent).setup().get()
        val params = debug.findViewById<RecyclerView>(R.id.recycler_view)
        // The debug screen must list exactly 14 items; any other count times out.
        waitFor(5_000) { params.adapter?.itemCount?.takeIf { it == 14 } }
    }

    @Test
    fun hiddenDemoRowShowsTheIntroSlidesAndSkipOrDoneCloseThem() {
        val intent = clickHiddenRow(SettingItemType.DEMO, R.string.demo_mode)
        assertEquals(IntroActivity::class.java.name, intent.component?.className)
        val intro = Robolectric.buildActivity(IntroActivity::class.java, intent).setup().get()
        assertTrue(app.getString(R.string.intro_magic_title) in textsOf(intro.window.decorView))
        intro.onSkipPressed(null)
        assertTrue(intro.isFinishing)
        // Done is checked on a fresh intro activity, because the first one is already finishing
        // after skip.
        val again = Robolectric.buildActivity(IntroActivity::class.java, intent).setup().get()
        again.onDonePressed(null)
        assertTrue(again.isFinishing)
    }
}
