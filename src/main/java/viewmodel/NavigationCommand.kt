package viewmodel

import androidx.navigation.NavDirections

/**
 * What a view model asks its fragment's navigation to do.
 */
sealed class NavigationCommand {
    data object Back : NavigationCommand()

    data class ToDirections(val directions: NavDirections) : NavigationCommand()
}
