package base

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import app.viewmodel.base.AndroidViewModel2
import ui.base.observeNavigation

/**
 * Base of the dialogs that are navigation destinations: carries out their view model's navigation
 * (finish() closes the dialog) and reports the screen on every resume.
 */
abstract class BaseDialog : DialogFragment() {

    abstract val viewModel: AndroidViewModel2

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeNavigation(viewModel.navigationCommands)
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResume()
    }
}
