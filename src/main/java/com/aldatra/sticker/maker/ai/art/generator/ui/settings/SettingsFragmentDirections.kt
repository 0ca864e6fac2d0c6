/*
 * Holds the navigation action from the settings screen to the language settings screen. The action
 * carries no arguments, only the destination action id.
 */
package com.aldatra.sticker.maker.ai.art.generator.ui.settings

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.sticker.maker.image.creator.ai.picture.generator.R

class SettingsFragmentDirections private constructor() {
    companion object {
        fun actionSettingsToLanguage(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_settingsFragment_to_settingsLanguageFragment)
        }
    }
}
