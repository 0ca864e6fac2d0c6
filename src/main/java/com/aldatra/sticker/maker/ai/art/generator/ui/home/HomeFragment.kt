/*
 * Shows the home list of sticker packs, promo game slots and a premium banner, plus a settings
 * button, all driven by HomeViewModel. onViewCreated attaches observers first, then the
 * RecyclerView and click handling, and only then asks the view model to reload, so the first list
 * emission already has its observer. The view model is passed as all three listeners of the
 * adapter, so item clicks go straight back to it. Its LiveData events return here as toasts, pack
 * additions or store pages.
 */
package com.aldatra.sticker.maker.ai.art.generator.ui.home

import app.adapters.StickerPackAdapter
import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import com.aldatra.sticker.maker.ai.art.generator.base.activities.showToast
import app.binding.MainListBinding
import com.aldatra.sticker.maker.ai.art.generator.ui.home.adapter.promo.LanviTecGameType
import com.sticker.maker.image.creator.ai.picture.generator.R
import ui.adapter.submitAdapterItems
import app.util.IntentHelper.openInPlayStore

class HomeFragment : HiltHomeFragmentBase(R.layout.fragment_home) {

    val viewBinding: MainListBinding by viewBinding(MainListBinding::bind)

    override val viewModel by viewModels<HomeViewModel>()
    /**
     * Lazy, so the view model is first read when the adapter is first attached in
     * setupRecyclerView.
     */
    private val adapter by lazy {
        StickerPackAdapter(viewModel, viewModel, viewModel)
    }

    private fun setupClickListeners() {
        viewBinding.settingsButton.setOnClickListener {
            viewModel.openSettings()
        }
    }

    private fun observeViewModel() {
        viewModel.packsLiveData.observe(viewLifecycleOwner) {
            viewBinding.recyclerView.isGone = it.isEmpty()
            viewBinding.recyclerView.submitAdapterItems(it)
        }
        viewModel.addedPackLiveData.observe(viewLifecycleOwner) { info ->
            info?.data?.let { addStickerPack(it) }
        }
        viewModel.errorLiveData.observe(viewLifecycleOwner) { info ->
            info?.data?.let { requireActivity().showToast(it) }
        }
        viewModel.promoClickLiveData.observe(viewLifecycleOwner) { info ->
            info?.data?.let { openLanviTecGame(it) }
        }
    }

    private fun setupRecyclerView() {
        viewBinding.recyclerView.apply {
            // With no animator, a swapped list, such as one where only a pack's inProgress flag
            // changed, redraws without change animations.
            itemAnimator = null
            adapter = this@HomeFragment.adapter
        }
    }

    private fun openLanviTecGame(type: LanviTecGameType) {
        openInPlayStore(requireContext(), type.url)
    }

    override fun setLoadingState(state: Boolean) {
        // The flag is not read; any loading-state change triggers a fresh reload.
        viewModel.reloadData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
        setupRecyclerView()
        setupClickListeners()
        viewModel.reloadData()
    }
}
