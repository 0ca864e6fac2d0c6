/*
 * Shows one asset sticker in a dialog. The sticker comes from the navigation arguments and is
 * handed to an AssetStickerViewModel, which a local initializer factory builds with the
 * application context. The view model's sticker data is loaded into the image view as it arrives.
 * Closing goes through the view model's submitSticker rather than dismissing here.
 */
package com.aldatra.sticker.maker.ai.art.generator.ui.details

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import androidx.navigation.fragment.navArgs
import app.asset.args.AssetStickerDialogArgs
import app.asset.args.AssetStickerViewModel
import app.binding.StickerPreviewBinding
import by.kirich1409.viewbindingdelegate.viewBinding
import com.aldatra.sticker.maker.ai.art.generator.utils.loadAssetSticker
import com.sticker.maker.image.creator.ai.picture.generator.R
import base.BaseDialog

class AssetStickerDialog : BaseDialog() {

    private val args by navArgs<AssetStickerDialogArgs>()

    val viewBinding: StickerPreviewBinding by viewBinding(StickerPreviewBinding::bind)

    /**
     * Created lazily on first access through createViewModelFactory, so args and the context are
     * only read once the fragment is attached.
     */
    override val viewModel: AssetStickerViewModel by viewModels { createViewModelFactory() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.dialog_asset_sticker, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeStickers()
        setupClickListeners()
    }

    private fun setupClickListeners() {
        viewBinding.closeButton.setOnClickListener(::onCloseClick)
    }

    private fun onCloseClick(view: View) {
        viewModel.submitSticker()
    }

    private fun observeStickers() {
        // Every emission reloads the image; the value must be non-null because it is
        // force-unwrapped.
        viewModel.assetStickerData.observe(viewLifecycleOwner) { sticker ->
            viewBinding.stickerImage.loadAssetSticker(sticker!!)
        }
    }

    private fun createViewModelFactory(): ViewModelProvider.Factory =
        InitializerViewModelFactoryBuilder().apply {
            // Registers the only initializer, so this factory can create just
            // AssetStickerViewModel.
            addInitializer(AssetStickerViewModel::class) { createViewModel(this) }
        }.build()

    private fun createViewModel(extras: CreationExtras): AssetStickerViewModel {
        val context = requireContext().applicationContext
        return AssetStickerViewModel(
            context as Application,
            args.assetSticker
        )
    }

}
