package dialog

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding
import app.viewmodel.base.BaseViewModel
import ui.base.observeNavigation

/**
 * Base of the app's dialogs: the dialog's view binding and view model, whose screen view is
 * reported on resume and whose navigation commands (back closes the dialog) are carried out.
 */
abstract class BaseDialogFragment : DialogFragment() {

    abstract val viewBinding: ViewBinding

    abstract val viewModel: BaseViewModel

    override fun onResume() {
        super.onResume()
        viewModel.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeNavigation(viewModel.navigationCommands)
    }
}
