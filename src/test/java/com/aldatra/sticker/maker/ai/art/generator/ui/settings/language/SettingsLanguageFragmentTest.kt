/*
 * Drives the language screen from the app start. openLanguages clicks Home's settings button,
 * waits for the settings fragment, and clicks the row whose only text is the language title. It
 * then waits until the language fragment has one attached list row per AppLanguage entry. Rows are
 * read as attached RecyclerView children, which is why the h640dp screen must be tall enough to
 * lay every language out at once. The texts of checked rows show which language is marked, and a
 * chosen language is checked in storage, in AppCompat's locales and in the recreated activity's
 * configuration.
 */
package com.aldatra.sticker.maker.ai.art.generator.ui.settings.language

import android.view.View
import android.widget.CheckBox
import androidx.appcompat.app.AppCompatDelegate
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.locale.LocaleContextWrapper
import com.aldatra.sticker.maker.ai.art.generator.common.language.AppLanguage
import com.aldatra.sticker.maker.ai.art.generator.ui.main.MainActivity
import com.aldatra.sticker.maker.ai.art.generator.ui.settings.SettingsFragment
import com.aldatra.sticker.maker.ai.art.generator.ui.start.AppStartTest.Companion.recreate
import com.aldatra.sticker.maker.ai.art.generator.ui.start.AppStartTest.Companion.startApp
import com.aldatra.sticker.maker.ai.art.generator.ui.start.AppStartTest.Companion.textsOf
import com.aldatra.sticker.maker.ai.art.generator.ui.start.AppStartTest.Companion.waitFor
import com.sticker.maker.image.creator.ai.picture.generator.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import storage.LanguageStorage
import java.util.Locale

/** The language screen's jobs, from the app's start through Home's settings button and the language row. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h640dp") // a phone tall enough to show every language at once
class SettingsLanguageFragmentTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * The nav host's primary navigation fragment, which is the screen currently shown.
     */
    private fun current(main: MainActivity) =
        (main.supportFragmentManager.findFragmentById(R.id.nav_host_container) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment

    private fun rows(list: RecyclerView) = (0 until list.childCount).map { list.getChildAt(it) }

    private fun openLanguages(main: MainActivity): SettingsLanguageFragment {
        main.findViewById<View>(R.id.settings).performClick()
        val settings = waitFor(5_000) { (current(main) as? SettingsFragment)?.takeIf { it.view != null } }
        // Takes the row whose texts are exactly the language title, not one that merely contains
        // it.
        waitFor(5_000) { rows(settings.viewBinding.recyclerView).firstOrNull { textsOf(it) == listOf(app.getString(R.string.settings_language)) } }
            .performClick()
        return languagesShown(main)
    }

    /**
     * Used again after recreation, when the fragment is rebuilt and must lay out all its rows
     * again.
     */
    private fun languagesShown(main: MainActivity) = waitFor(5_000) {
        (current(main) as? SettingsLanguageFragment)
            ?.takeIf { it.view != null && it.viewBinding.recyclerView.childCount == AppLanguage.entries.size }
    }

    /**
     * Texts of every row whose checkbox is checked; an empty list means nothing is marked.
     */
    private fun marked(fragment: SettingsLanguageFragment) = rows(fragment.viewBinding.recyclerView)
        .filter { it.findViewById<CheckBox>(R.id.languageCheckBox).isChecked }.flatMap { textsOf(it) }

    @Test
    fun listsEveryLanguageAndMarksTheCurrentOne() {
        val languages = openLanguages(startApp())

        assertEquals(AppLanguage.entries.map { app.getString(it.nameRes) }, textsOf(languages.viewBinding.recyclerView))
        // On a fresh start exactly one row, English, is marked.
        assertEquals(listOf(app.getString(R.string.settings_language_english)), marked(languages))
    }

    @Test
    fun choosingALanguageStoresAndAppliesIt() {
        val main = startApp()
        val languages = openLanguages(main)
        val turkish = app.getString(R.string.settings_language_turkish)
        rows(languages.viewBinding.recyclerView).first { textsOf(it) == listOf(turkish) }.performClick()

        // Waits for the stored code, then checks that AppCompat holds the same locale list.
        waitFor(5_000) { LanguageStorage.getLanguage(app).takeIf { it == "tr" } }
        assertEquals("tr", AppCompatDelegate.getApplicationLocales().toLanguageTags())
        // The system applies the app's locales by recreating the activity with them in its configuration.
        RuntimeEnvironment.setQualifiers("+" + AppCompatDelegate.getApplicationLocales().toLanguageTags())
        // recreate returns the new activity that replaces main, so the later checks use newMain.
        val newMain = recreate(main)

        assertEquals("tr", newMain.resources.configuration.locales[0].language)
        assertEquals(listOf(turkish), marked(languagesShown(newMain)))
    }

    @Test
    fun backGoesBackToSettings() {
        val main = startApp()
        openLanguages(main).viewBinding.backButton.performClick()

        // Passes once the nav host shows the settings fragment again.
        waitFor(5_000) { current(main) as? SettingsFragment }
    }

    @Test
    fun aLocaleSetThroughTheApplicationApplies() {
        // The assertion reads the application's own resources, so the wrapper has to update the
        // application's configuration, not only a new wrapped context.
        LocaleContextWrapper.setLocale(app, Locale("tr"))

        assertEquals("tr", app.resources.configuration.locales[0].language)
    }
}
