/*
 * Shows one sticker in a dialog and forwards delete, edit and close clicks to a view model built
 * from the navigation argument. The clicks only call view-model methods, and the dialog reacts
 * through observed values: it shows or hides the edit and delete buttons, loads the image, and
 * handles two events. On removal it posts a fragment result and dismisses. On an edit event it
 * opens the host activity's image editor on the sticker's uri and dismisses.
 */
package com.aldatra.sticker.maker.ai.art.generator.ui.stickerpack

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.fragment.navArgs
import app.binding.StickerEditBinding
import dialog.BaseDialogFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.aldatra.sticker.maker.ai.art.generator.ui.main.MainActivity
import com.aldatra.sticker.maker.ai.art.generator.utils.loadUriImage
import com.sticker.maker.image.creator.ai.picture.generator.R
import sticker.StickerDialogArgs
import sticker.StickerDialogViewModel

class StickerDialog : BaseDialogFragment() {

    private val navArgs by navArgs<StickerDialogArgs>()
    override val viewBinding: StickerEditBinding by viewBinding(StickerEditBinding::bind)
    /**
     * The factory lambda runs on first access, which happens in onViewCreated, so navArgs and
     * requireContext are usable by then.
     */
    override val viewModel by viewModels<StickerDialogViewModel> { provideFactory() }

    private fun provideFactory(): ViewModelProvider.Factory =
        viewModelFactory {
            // The view model receives the application context and the sticker taken from the
            // navigation arguments.
            addInitializer(StickerDialogViewModel::class) {
                StickerDialogViewModel(
                    requireContext().applicationContext as Application,
                    navArgs.sticker
                )
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.dialog_sticker, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeViewModel()
        setupClickListeners()
    }

    private fun setupClickListeners() = with(viewBinding) {
        deleteButton.setOnClickListener {
            viewModel.removeSticker()
        }
        editButton.setOnClickListener {
            viewModel.editSticker()
        }
        closeButton.setOnClickListener {
            viewModel.closeSticker()
        }
    }

    private fun observeViewModel() {
        // Observers are tied to viewLifecycleOwner, so they stop when the dialog's view is
        // destroyed.
        viewModel.showModifyButtons.observe(viewLifecycleOwner) { visible ->
            viewBinding.editButton.isVisible = visible
            viewBinding.deleteButton.isVisible = visible
        }
        viewModel.stickerImage.observe(viewLifecycleOwner) {
            viewBinding.stickerImage.loadUriImage(it)
        }

        viewModel.eventStickerRemoved.observe(viewLifecycleOwner) { resource ->
            val removedSticker = resource?.data
            // An event whose data is null is ignored, and the dialog stays open.
            if (removedSticker != null) {
                // The result carries the sticker from the navigation arguments, not the removed
                // value from the event.
                setFragmentResult(STICKER_DIALOG_REQUEST_KEY, bundleOf(
                    STICKER_KEY to navArgs.sticker
                ))
                dismiss()
            }
        }

        viewModel.eventOpenStickerEditor.observe(viewLifecycleOwner) { resource ->
            val shouldOpen = resource?.data
            if (shouldOpen != null) {
                (requireActivity() as? MainActivity)?.openImageEditor(navArgs.sticker.uri)
                dismiss()
            }
        }
    }

    /**
     * A listener for the result must use this request key and read the sticker under STICKER_KEY.
     */
    companion object {
        const val STICKER_DIALOG_REQUEST_KEY = "sticker_dialog_request_key"
        const val STICKER_KEY = "sticker_key"
    }
}
