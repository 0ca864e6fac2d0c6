package com.aldatra.sticker.maker.ai.art.generator.ui.settings.language

import android.app.Application
import com.aldatra.sticker.maker.ai.art.generator.common.language.AppLanguage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingsLanguageViewModelTest {
    private val deviceLocale = Locale.getDefault()
    private val viewModel = SettingsLanguageViewModel(RuntimeEnvironment.getApplication())

    @After
    fun restoreLocale() = Locale.setDefault(deviceLocale)

    private fun selected() = viewModel.languageList.value!!.filter { it.selected }.map { it.language }

    /** The list and a choice are SettingsLanguageFragmentTest's jobs; these are the rules beside them. */
    @Test
    fun brazilianIsMarkedByItsFullTagAndPickingTheMarkedOneAppliesNothing() {
        // No per-app locale chosen yet (API 33+): the device's language is the one in use.
        Locale.setDefault(Locale("pt", "BR"))
        viewModel.loadLanguages()
        assertEquals(listOf(AppLanguage.BRAZILIAN), selected())

        viewModel.onLanguageSelected(viewModel.languageList.value!!.first { it.selected })
        assertEquals(null, viewModel.languageEvent.value)
    }
}
