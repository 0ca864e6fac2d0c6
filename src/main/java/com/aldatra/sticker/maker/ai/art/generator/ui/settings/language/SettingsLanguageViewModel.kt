/*
 * Turns the AppLanguage entries into LanguageItem rows and marks the current language. When a
 * different row is tapped, it posts an ApplyLanguage action. On API 33 and up, the current
 * language comes from AppCompat's application locales. Below that, it comes from the id in
 * LanguageStorage. The fragment observes languageList and languageEvent and does the actual locale
 * change.
 */
package com.aldatra.sticker.maker.ai.art.generator.ui.settings.language

import android.app.Application
import android.os.Build
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import analytics.events.ActionEvent
import com.aldatra.sticker.maker.ai.art.generator.common.language.AppLanguage
import kotlinx.coroutines.launch
import listener.LanguageClickListener
import model.LanguageItem
import storage.LanguageStorage
import java.util.Locale
import app.util.Resource
import app.viewmodel.base.BaseViewModel

class SettingsLanguageViewModel(application: Application) : BaseViewModel(application),
    LanguageClickListener {

    /**
     * Marks the entry whose languageId equals the argument; if nothing matches, no row is
     * selected.
     */
    private fun populateLanguages(selectedLanguage: String) {
        languageList.value = AppLanguage.entries.map {
            LanguageItem(
                language = it,
                languageName = it.name,
                selected = it.languageId == selectedLanguage
            )
        }
    }

    private fun currentLanguages(): List<LanguageItem> {
        return languageList.value.orEmpty()
    }

    fun reload() {
        loadLanguages()
    }

    override fun onLanguageSelected(item: LanguageItem) {
        // Tapping the row that is already selected returns early, so nothing is logged and no
        // action is sent.
        val currentSelected = currentLanguages().firstOrNull { it.selected }?.language
        if (currentSelected == item.language) return
        // The list is re-marked at once, so the tapped row shows as selected before the locale is
        // applied.
        populateLanguages(item.language.languageId)
        logEvent(ActionEvent.LanguageChangedEvent)
        viewModelScope.launch {
            languageEvent.value =
                Resource(LanguageAction.ApplyLanguage(item.language.languageId,item.language.languageIdApi33))
        }

    }

    fun loadLanguages() {
        viewModelScope.launch {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // Null when the app follows the system locale; then the device locale is marked.
                val locale = AppCompatDelegate.getApplicationLocales().get(0) ?: Locale.getDefault()
                if (locale != null) {
                    languageList.value = AppLanguage.entries.map { appLanguage ->
                        // Brazilian Portuguese is matched by its full language tag
                        val isSelected = if (locale.language == "pt") {
                            // Example: for pt-BR, language "pt" and country "BR" give tag "pt-BR",
                            // which is compared with languageIdApi33. For pt-PT, only languageId
                            // "pt" is compared.
                            if (locale.country == "BR") {
                                appLanguage.languageIdApi33 == locale.toLanguageTag()
                            } else {
                                appLanguage.languageId == locale.language
                            }
                        } else {
                            appLanguage.languageId == locale.language
                        }
                        LanguageItem(
                            language = appLanguage,
                            languageName = appLanguage.name,
                            selected = isSelected
                        )
                    }

                }
            } else {
                // The stored id uses the same form as languageId, so the two can be compared
                // directly.
                val selectedLanguage = LanguageStorage.getLanguage(getApplication())
                languageList.value = AppLanguage.entries.map {
                    LanguageItem(
                        language = it,
                        languageName = it.name,
                        selected = it.languageId == selectedLanguage
                    )
                }
            }
        }
    }


    /**
     * Each selection change is wrapped in a fresh Resource and holds one action for the fragment
     * to carry out.
     */
    val languageEvent = MutableLiveData<Resource<LanguageAction>>()

    /**
     * Starts empty, so before the first load currentLanguages() finds no selected row and any tap
     * goes ahead.
     */
    val languageList = MutableLiveData<List<LanguageItem>>(emptyList())

    /**
     * Sealed, so the fragment's when over it covers every action it can receive.
     */
    sealed class LanguageAction {
        class ApplyLanguage(val languageId: String,val languageIdApi33: String) : LanguageAction()
    }
}
