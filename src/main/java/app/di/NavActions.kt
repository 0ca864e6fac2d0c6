/*
 * Builds global navigation directions for the creation-type dialog and the settings screen. Each
 * one carries only an action id and no arguments.
 */
package app.di

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.sticker.maker.image.creator.ai.picture.generator.R

abstract class NavActions {
    companion object {
        fun toCreationTypeDialog(): NavDirections =
            ActionOnlyNavDirections(
                R.id.action_global_to_creationTypeDialog,
            )

        fun toSettingsFragment(): NavDirections =
            ActionOnlyNavDirections(
                R.id.action_global_to_settingsFragment,
            )
    }
}
