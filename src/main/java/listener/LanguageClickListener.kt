package listener

import model.LanguageItem

/** Receives the language row the user picked. */
interface LanguageClickListener {
    fun onLanguageSelected(item: LanguageItem)
}
