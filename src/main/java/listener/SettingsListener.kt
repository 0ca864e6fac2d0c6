package listener

import model.SettingItem

/** Receives a tap on a settings row (or on its switch). */
interface SettingsListener {
    fun onItemClicked(item: SettingItem)
}
