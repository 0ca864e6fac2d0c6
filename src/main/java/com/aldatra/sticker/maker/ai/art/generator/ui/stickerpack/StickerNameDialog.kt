/*
 * Shows a dialog for naming a sticker pack and, once the typed name passes a length check, hands
 * it back to the caller as a fragment result. The pack identifier arrives through navigation
 * arguments and goes into an assisted-injected view model, whose factory has to be injected in
 * onAttach before the view model is first read. The view model preloads the stored name into the
 * input field and supplies the title string. A save signal from it makes this fragment validate
 * the field, publish a StickerNameModel under a fixed request key and dismiss.
 */
package com.aldatra.sticker.maker.ai.art.generator.ui.stickerpack

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import app.binding.RenameDialogBinding
import app.stickerpack.StickerNameDialogGeneratedInjector
import by.kirich1409.viewbindingdelegate.viewBinding
import com.aldatra.sticker.maker.ai.art.generator.base.activities.showToast
import com.aldatra.sticker.maker.ai.art.generator.model.domain.StickerNameModel
import com.sticker.maker.image.creator.ai.picture.generator.R
import dagger.hilt.android.AndroidEntryPoint
import dialog.BaseDialogFragment
import dialog.StickerNameDialogArgs
import javax.inject.Inject

@AndroidEntryPoint
class StickerNameDialog : BaseDialogFragment() {

    @Inject
    lateinit var viewModelFactory: StickerNameDialogViewModel.AssistedFactory

    /**
     * Read lazily, so the identifier is taken from the arguments only when the view model is first
     * built.
     */
    private val navArgs: StickerNameDialogArgs by navArgs()
    override val viewBinding by viewBinding(RenameDialogBinding::bind)
    /**
     * Built lazily through the injected assisted factory, so it must not be touched before
     * onAttach has run the injection; onViewCreated is the first place that reads it.
     */
    override val viewModel by viewModels<StickerNameDialogViewModel> { createViewModelFactory() }

    private fun createViewModelFactory(): ViewModelProvider.Factory {
        return StickerNameDialogViewModel.provideFactory(viewModelFactory, navArgs.packageIdentifier)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The factory comes from the fragment component, as in the Hilt fragment bases.
        (q9.f(this).generatedComponent() as StickerNameDialogGeneratedInjector).inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_sticker_name, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
        bindClickListeners()
    }

    private fun bindClickListeners() {
        with(viewBinding) {
            // Both handlers only forward to the view model: cancel logs an event and finishes,
            // save logs an event and posts to saveResult, which the observer below handles.
            closeButton.setOnClickListener(::handleCancelClick)
            cancelButton.setOnClickListener(::handleSaveClick)
        }
    }

    private fun handleCancelClick(view: View) {
        viewModel.onCancelClicked()
    }

    private fun handleSaveClick(view: View) {
        viewModel.onSaveClicked()
    }

    private fun observeViewModel() {
        viewModel.nameText.observe(viewLifecycleOwner) {
            viewBinding.titleText.setText(it)
        }
        viewModel.saveResult.observe(viewLifecycleOwner) {
            if (it == null) {
                return@observe
            }
            // Only a result that carries data goes on to validation; the view model posts
            // Resource(Unit) on each save click, so every click reaches this check.
            if (it.data != null) {
                val name = viewBinding.nameInput.text.toString()
                // A pack name must be non-empty and at most 128 characters long
                if (name.isNotEmpty() && name.length <= 128) {
                    // The bundle pairs the pack identifier from the arguments with the typed name,
                    // so the listener knows which pack to rename.
                    with(navArgs) {
                        setFragmentResult(
                            "sticker_name_dialog_request_key", bundleOf(
                                "sticker_name_key" to StickerNameModel(packageIdentifier, name)
                            )
                        )
                    }
                    dismiss()
                } else {
                    // The message follows the failed rule: a 129-character name gets the length
                    // error, while an empty field gets the general validation error.
                    val errorMessage =
                        if (name.length > 128) getString(R.string.error_sticker_pack_name_length_validation) else getString(R.string.error_sticker_pack_name_validation)
                    requireActivity().showToast(errorMessage)
                }
            }
        }
        viewModel.packNameUpdates.observe(viewLifecycleOwner) {
            if (it == null) {
                return@observe
            }
            // The input is filled only when the view model found a non-empty stored name, so the
            // user starts from the current one.
            val name = it.data
            if (name != null) {
                viewBinding.nameInput.setText(name)
            }
        }
    }

    companion object
}
