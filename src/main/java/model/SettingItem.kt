package model

import com.aldatra.sticker.maker.ai.art.generator.ui.settings.models.SettingItemType

/**
 * One row of the settings list: its type, its title and, for the border row, the switch state.
 */
data class SettingItem(
    val type: SettingItemType,
    val titleResId: Int,
    val checked: Boolean,
)
