/*
 * Turns navigation commands from a view model into NavController calls: Back pops the back stack
 * and ToDirections goes through navigateTo.
 */
@file:JvmName("NavigationHelper")

package ui.base

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import app.util.Resource
import viewmodel.NavigationCommand

fun Fragment.observeNavigation(navigationCommands: MutableLiveData<Resource<NavigationCommand>>) {
    // It observes with viewLifecycleOwner, so it must be called once the view exists, as from
    // onViewCreated; commands with null data are ignored.
    navigationCommands.observe(viewLifecycleOwner) { res ->
        res?.data?.let { command ->
            when (command) {
                is NavigationCommand.Back -> findNavController().popBackStack()
                is NavigationCommand.ToDirections -> findNavController().navigateTo(command.directions)
            }
        }
    }
}

// Navigates only if the current destination knows the action
fun NavController.navigateTo(direction: NavDirections) {
    // When the action is unknown, it returns without navigating, so navigate is never called with
    // an action it cannot resolve.
    currentDestination?.getAction(direction.actionId) ?: return
    navigate(direction)
}
