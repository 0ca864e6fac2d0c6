/*
 * Shows the stickers of one asset-based sticker pack in a grid, with back, share and add actions.
 * The view model is built from the navigation arguments through an injected assisted factory.
 * Every visible state comes from its LiveData streams: progress, title, add-button visibility,
 * list items and one-shot events for added packs, errors and sharing. The grid's scroll position
 * is saved into the view model when the view is destroyed and restored once the recreated list has
 * been posted.
 */
package com.aldatra.sticker.maker.ai.art.generator.ui.details

import app.stickers.ui.AssetStickerAdapter
import android.os.Bundle
import android.view.View
import androidx.core.view.doOnPreDraw
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import app.asset.args.AssetSourceDetailsArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import app.view.click.setSafeClickListener
import com.aldatra.sticker.maker.ai.art.generator.base.activities.showToast
import app.binding.LoadingListBinding
import com.aldatra.sticker.maker.ai.art.generator.utils.ShareUrls
import com.sticker.maker.image.creator.ai.picture.generator.R
import dagger.hilt.android.AndroidEntryPoint
import app.extensions.LiveDataObserver
import app.extensions.dpToPx
import app.extensions.shareText
import javax.inject.Inject
import kotlin.math.min
import ui.adapter.submitAdapterItems

@AndroidEntryPoint
class AssetSourceDetailsFragment :
    HiltAssetSourceDetailsFragmentBase(R.layout.fragment_asset_details) {
    /**
     * Injected by Hilt, then read by createViewModelFactory the first time viewModel is accessed.
     */
    @Inject
    lateinit var viewModelFactory: AssetSourceDetailsViewModel.AssistedFactory

    private val args: AssetSourceDetailsArgs by navArgs()

    val viewBinding: LoadingListBinding by viewBinding(LoadingListBinding::bind)

    /**
     * The factory is built lazily on first access, so navigation args and the injected factory
     * must already be available by then.
     */
    override val viewModel: AssetSourceDetailsViewModel by viewModels(
        factoryProducer = ::createViewModelFactory
    )

    /**
     * Created on first use in setupRecyclerView and handed the view model, so item actions go to
     * the same instance the fragment observes.
     */
    private val adapter by lazy {
        AssetStickerAdapter(viewModel)
    }

    /**
     * The isLoading flag is ignored, and any loading-state change simply triggers a fresh reload.
     */
    override fun setLoadingState(isLoading: Boolean) {
        viewModel.reloadData()
    }

    private fun setupClickListeners() {
        viewBinding.backButton.setOnClickListener(::onBackClick)
        viewBinding.shareButton.setSafeClickListener(::onShareClick)
    }

    private fun onBackClick(view: View) {
        viewModel.navigateBack()
    }

    private fun onShareClick(view: View) {
        viewModel.onShareClick()
    }

    private fun observeViewModel() {
        viewModel.lockedState.observe(viewLifecycleOwner, LiveDataObserver { inProgress ->
            viewBinding.progressIndicator.isVisible = inProgress
        })
        // Each emitted pack replaces the add button's listener, so a click always acts on the
        // latest pack.
        viewModel.stickerPack.observe(viewLifecycleOwner, LiveDataObserver { stickerPack ->
            viewBinding.addButton.setOnClickListener {
                viewModel.onAddStickerPackClick(stickerPack!!)
            }
        })
        viewModel.addButtonVisible.observe(viewLifecycleOwner, LiveDataObserver { visible ->
            viewBinding.addButton.isVisible = visible
        })
        viewModel.stickers.observe(viewLifecycleOwner, LiveDataObserver { list ->
            viewBinding.recyclerView.submitAdapterItems(list)
        })
        viewModel.packTitle.observe(viewLifecycleOwner, LiveDataObserver { title ->
            viewBinding.titleText.text = title
        })
        // Event wrappers whose data is null are skipped.
        viewModel.addedEvent.observe(viewLifecycleOwner, LiveDataObserver { event ->
            event?.data?.let { pack ->
                addStickerPack(pack)
            }
        })
        viewModel.errorMessage.observe(viewLifecycleOwner, LiveDataObserver { event ->
            event?.data?.let { message ->
                requireActivity().showToast(message)
            }
        })
        // The event's payload is not used; a fixed sharing text and a URL for the asset sticker
        // pack are always shared.
        viewModel.shareEvent.observe(viewLifecycleOwner, LiveDataObserver { openShare ->
            openShare?.data?.let {
                requireContext().shareText(
                    getString(R.string.app_sharing_stickerpack),
                    ShareUrls.buildShareUrl("stickerpack_asset")
                )
            }
        })
    }

    private fun setupRecyclerView() {
        with(viewBinding.recyclerView) {
            itemAnimator = null
            adapter = this@AssetSourceDetailsFragment.adapter
            // Runs before the first draw, once the size is known. Example: 1080×1920 px at density
            // 3 gives spacing 6×3×8 = 144, so the image size is (1080 − 144) / 4 = 234 px.
            doOnPreDraw {
                val width = it.width
                val height = it.height
                // Four items per row, minus 6dp spacing on both sides of each
                val spacing = context.dpToPx(6f) * 8
                this@AssetSourceDetailsFragment.adapter.setImageSize(
                    (min(width, height) - spacing.toInt()) / 4
                )
            }

            // Posting defers the restore until after the adapter and callbacks above are in place.
            post { restoreListState() }
        }
    }

    /**
     * The saved state is applied at most once and then cleared. The isAdded check skips it if the
     * fragment is detached before the posted call runs.
     */
    private fun restoreListState() {
        val state = viewModel.listState
        if (state != null && isAdded) {
            viewBinding.recyclerView.layoutManager?.onRestoreInstanceState(state)
            viewModel.listState = null
        }
    }

    private fun createViewModelFactory(): ViewModelProvider.Factory {
        return AssetSourceDetailsViewModel.provideFactory(viewModelFactory, args.assetConfig)
    }

    /**
     * The view model outlives the view, so the scroll position survives a back-stack return. A
     * null state leaves any earlier saved state untouched.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        val state = viewBinding.recyclerView.layoutManager?.onSaveInstanceState()
        if (state != null) {
            viewModel.listState = state
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        observeViewModel()
        setupClickListeners()
        // Data is reloaded on every view creation, after the observers are attached.
        viewModel.reloadData()
    }


}
