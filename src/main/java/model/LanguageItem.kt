package model

import com.aldatra.sticker.maker.ai.art.generator.common.language.AppLanguage

/**
 * One row of the language list; selected marks the language in use.
 */
data class LanguageItem(
    val language: AppLanguage,
    val languageName: String,
    val selected: Boolean,
)
