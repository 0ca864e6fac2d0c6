package base

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController
import app.viewmodel.base.AndroidViewModel2
import viewmodel.NavigationCommand

/**
 * Base of the app's dialogs. A dialog that may not be dismissed by back or an outside touch says so
 * in isDismissAllowed. A dialog with a view model (AssetStickerDialog) overrides viewModel: its
 * screen view is reported on resume and its navigation commands are carried out; Back dismisses.
 */
abstract class BaseDialog : DialogFragment() {

    open val viewModel: AndroidViewModel2? get() = null

    /** A view model the dialog builds itself; the base never calls it. */
    open fun createViewModel(): AndroidViewModel2? = null

    open fun isDismissAllowed(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCancelable = isDismissAllowed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel?.navigationCommands?.observe(viewLifecycleOwner) { res ->
            when (val command = res?.data) {
                is NavigationCommand.Back -> dismiss()
                is NavigationCommand.ToDirections -> findNavController().navigate(command.directions)
                null -> Unit
            }
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel?.onResume()
    }
}
