/*
 * Shows a dialog whose two buttons call an InterstitialViewModel and then react only when that
 * model posts a result carrying data. Exit calls loadPrimary, and the host activity finishes once
 * primaryLiveData delivers such a result. Continue calls loadSecondary, and only the dialog is
 * dismissed once secondaryLiveData does. Both observers and both click listeners are set up in
 * onViewCreated.
 */
package com.aldatra.sticker.maker.ai.art.generator.ui.back

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import dialog.BaseDialogFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import app.binding.ContinueDialogBinding
import com.sticker.maker.image.creator.ai.picture.generator.R
import app.viewmodel.ads.InterstitialViewModel

class BackDialogFragment : BaseDialogFragment() {
    companion object {
        fun newInstance(): BackDialogFragment = BackDialogFragment()
    }

    override val viewBinding: ContinueDialogBinding by viewBinding(ContinueDialogBinding::bind)
    /**
     * A factory is needed because the view model's constructor takes the Application, obtained
     * here from the application context rather than the dialog.
     */
    override val viewModel: InterstitialViewModel by viewModels {
        viewModelFactory {
            initializer {
                InterstitialViewModel(requireContext().applicationContext as Application)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.dialog_back, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observers are attached before the buttons get listeners, so any result a click produces
        // already has an observer to receive it.
        observeViewModel()
        bindClickListeners()
    }

    private fun bindClickListeners() {
        val binding = viewBinding
        binding.exitButton.setOnClickListener { viewModel.loadPrimary() }
        binding.continueButton.setOnClickListener { viewModel.loadSecondary() }
    }

    private fun observeViewModel() {
        // The observer is tied to viewLifecycleOwner, so it stops once the dialog's view is
        // destroyed. A null result, or one with null data, leaves the activity open.
        viewModel.primaryLiveData.observe(
            viewLifecycleOwner,
            Observer { result ->
                if (result != null && result.data != null) {
                    requireActivity().finish()
                }
            }
        )
        viewModel.secondaryLiveData.observe(
            viewLifecycleOwner,
            Observer { result ->
                if (result != null && result.data != null) {
                    // Continue closes only the dialog and leaves the activity running.
                    dismiss()
                }
            }
        )
    }
}
