/*
 * Lists the supported languages. Each entry pairs an id compared against Locale.language with a
 * language tag used for API 33 application locales, and has a display-name string resource.
 * fromCurrentLocale resolves the active language in order: the first application locale, then the
 * default locale's Brazilian Portuguese check, then the default language code. It falls back to
 * ENGLISH when none of these match.
 */
package com.aldatra.sticker.maker.ai.art.generator.common.language

import androidx.appcompat.app.AppCompatDelegate
import com.sticker.maker.image.creator.ai.picture.generator.R
import java.util.Locale
import app.locale.LocaleContextCreator

enum class AppLanguage(val languageId: String, val languageIdApi33: String) {
    ENGLISH("en", "en"),
    SPAIN("es", "es"),
    UKRAINIAN("uk", "uk"),
    /**
     * pt-rBR is the resource-qualifier form, and pt-BR is the tag form passed to
     * setApplicationLocales.
     */
    BRAZILIAN("pt-rBR", "pt-BR"),
    /**
     * Indonesian is matched by the code "in" against Locale.language, but it is set as the "id"
     * tag.
     */
    INDONESIAN("in", "id"),
    TURKISH("tr", "tr"),
    RUSSIAN("ru", "ru"),
    ;

    val nameRes: Int
        get() = when (this) {
            ENGLISH -> R.string.settings_language_english
            SPAIN -> R.string.settings_language_spain
            UKRAINIAN -> R.string.settings_language_ukrainian
            INDONESIAN -> R.string.settings_language_indonesian
            TURKISH -> R.string.settings_language_turkish
            BRAZILIAN -> R.string.settings_language_brazilian
            RUSSIAN -> R.string.settings_language_russian
        }

    companion object {
        fun fromCurrentLocale(): AppLanguage {
            // Returns null when no application locale is set. The match compares the full tag, so
            // "pt-BR" gives BRAZILIAN, while "es-MX" matches nothing and gives ENGLISH.
            val storedLocale = AppCompatDelegate.getApplicationLocales()[0]
            if (storedLocale != null) {
                val locale = AppLanguage.entries.firstOrNull { it.languageIdApi33 == storedLocale.toLanguageTag() }
                return locale ?: AppLanguage.ENGLISH
            }
            val currentLocaleTag = Locale.getDefault().toLanguageTag()
            if (LocaleContextCreator.isPortugueseBrazil(currentLocaleTag)) {
                return AppLanguage.BRAZILIAN
            }
            val currentLanguage = Locale.getDefault().language
            // Only the language part is compared here; for example, a default of "uk-UA" has
            // language "uk", which gives UKRAINIAN.
            return AppLanguage.entries.firstOrNull {
                it.languageId == currentLanguage
            } ?: AppLanguage.ENGLISH
        }
    }
}
