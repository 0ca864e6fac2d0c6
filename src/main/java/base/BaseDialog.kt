package base

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import app.viewmodel.base.BaseViewModel
import ui.base.observeNavigation

/**
 * Base of the app's dialogs. A dialog with a view model (AssetStickerDialog, a navigation
 * destination) overrides viewModel: its navigation is carried out (finish() closes the dialog) and
 * the screen is reported on every resume. A dialog that back or an outside touch may not close says
 * so in isDismissAllowed.
 */
abstract class BaseDialog : DialogFragment() {

    /** Null for a dialog without a view model (TutorialDialog). */
    open val viewModel: BaseViewModel? get() = null

    /** A view model the dialog builds itself; the base never calls it. */
    open fun createViewModel(): BaseViewModel? = null

    open fun isDismissAllowed(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCancelable = isDismissAllowed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel?.let { observeNavigation(it.navigationCommands) }
    }

    override fun onResume() {
        super.onResume()
        viewModel?.onResume()
    }
}
