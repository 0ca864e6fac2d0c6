/*
 * Shows a bottom sheet listing sticker creation types and passes the chosen one back to the
 * caller. The view model supplies the list through creationTypes, and the adapter is built with
 * that same view model. Once selectedType emits an item with non-null data, the dialog posts it as
 * a fragment result under REQUEST_KEY, stored under CREATION_TYPE_KEY, and then closes itself. A
 * listener must be registered for REQUEST_KEY on the parent fragment manager to receive the
 * result.
 */
package com.aldatra.sticker.maker.ai.art.generator.ui.creation_type

import ui.sticker.creation.CreationTypeAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import app.binding.RecyclerListBinding
import com.aldatra.sticker.maker.ai.art.generator.model.domain.StickerCreationType
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.sticker.maker.image.creator.ai.picture.generator.R
import ui.adapter.submitAdapterItems
import viewmodel.StickerCreationTypeViewModel

class StickerCreationTypeDialog : BottomSheetDialogFragment() {
    private val viewBinding: RecyclerListBinding by viewBinding(RecyclerListBinding::bind)
    private val viewModel: StickerCreationTypeViewModel by viewModels()
    /**
     * The adapter is lazy, so it is built on first use in setUpRecyclerView, after the view model
     * can be reached.
     */
    private val adapter: CreationTypeAdapter by lazy {
        CreationTypeAdapter(viewModel)
    }

    private fun observeState() {
        viewModel.selectedType.observe(viewLifecycleOwner) {
            // A null value or null data is ignored, so the sheet stays open until a real item
            // arrives. bundleOf accepts the item only if StickerCreationType is a type a Bundle
            // can hold; otherwise it throws.
            it?.data?.let { item: StickerCreationType ->
                setFragmentResult(
                    REQUEST_KEY, bundleOf(
                        CREATION_TYPE_KEY to item
                    )
                )
                // Closing right after posting the result means the sheet goes away as soon as a
                // choice is delivered.
                dismiss()
            }
        }
        viewModel.creationTypes.observe(viewLifecycleOwner) {
            viewBinding.recyclerView.submitAdapterItems(it)
        }
    }

    private fun setUpRecyclerView() {
        with(viewBinding.recyclerView) {
            // With no item animator, resubmitted lists replace rows without change animations.
            itemAnimator = null
            adapter = this@StickerCreationTypeDialog.adapter
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.dialog_creation_type, container)

    override fun onViewCreated(
        view: View, savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        observeState()
        setUpRecyclerView()
    }

    companion object {
        /**
         * These keys are shared with whoever reads the result, so renaming them on one side only
         * breaks the exchange.
         */
        const val REQUEST_KEY = "sticker_creation_type_dialog_request_key"
        const val CREATION_TYPE_KEY = "creation_type_key"
    }
}
