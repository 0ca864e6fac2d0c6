/*
 * Builds a Context whose resources use a chosen language, with the device's default locales kept
 * after it as fallbacks. As a side effect it also changes the process-wide default Locale.
 */
package app.locale

import android.content.Context
import android.content.res.Configuration
import android.os.LocaleList
import java.util.Locale

class LocaleContextCreator {

    private fun setConfigurationLocales(configuration: Configuration, locale: Locale) {
        // A linked set keeps insertion order and drops duplicates, so chosen de with defaults
        // [en-US, de] becomes [de, en-US].
        val localeSet = linkedSetOf(locale)
        val defaultLocales = LocaleList.getDefault()
        for (i in 0 until defaultLocales.size()) {
            localeSet.add(defaultLocales[i])
        }
        val locales = localeSet.toTypedArray()
        configuration.setLocales(LocaleList(*locales))
    }

    private fun createLocalizedContext(context: Context?, lang: String): Context? {
        // Any code containing both "pt" and "BR", such as "pt-BR" or "pt_BR", maps to pt-BR. Plain
        // "pt" goes to Locale(lang).
        val locale = if (isPortugueseBrazil(lang)) {
            Locale("pt", "BR")
        } else {
            Locale(lang)
        }
        Locale.setDefault(locale)

        val resources = context?.resources
        // With a null context a configuration is still built, but the function returns null.
        val config = if (resources != null) Configuration(resources.configuration) else Configuration()
        setConfigurationLocales(config, locale)

        return context?.createConfigurationContext(config)
    }

    fun createContext(context: Context?, languageCode: String): Context? {
        return createLocalizedContext(context, languageCode)
    }

    companion object {
        fun isPortugueseBrazil(language: String): Boolean {
            return language.contains("pt") && language.contains("BR")
        }
    }
}
