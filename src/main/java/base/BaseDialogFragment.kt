package base

import androidx.fragment.app.DialogFragment
import app.viewmodel.base.AndroidViewModel2

/**
 * Base of the app's dialogs: each resume is handed to the dialog's view model, which reports the
 * dialog's screen view.
 */
abstract class BaseDialogFragment : DialogFragment() {

    abstract val viewModel: AndroidViewModel2

    override fun onResume() {
        super.onResume()
        viewModel.onResume()
    }
}
