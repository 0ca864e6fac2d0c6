package storage

import android.content.Context
import java.util.Locale

/**
 * The language the user chose, kept in plain preferences so that it can be read synchronously
 * while a context is attached; before any choice it is the device's language.
 */
object LanguageStorage {
    private const val PREFERENCES = "language"
    private const val KEY_LANGUAGE = "language_id"

    fun saveLanguage(context: Context, languageId: String) {
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().putString(KEY_LANGUAGE, languageId).apply()
    }

    fun getLanguage(context: Context): String =
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getString(KEY_LANGUAGE, null)
            ?: Locale.getDefault().language
}
