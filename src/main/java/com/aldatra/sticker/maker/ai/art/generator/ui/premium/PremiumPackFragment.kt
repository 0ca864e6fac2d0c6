/*
 * Shows one premium sticker pack taken from the navigation arguments and drives its purchase. The
 * view model is built through an assisted factory with that pack. The fragment binds the view
 * model's LiveData to the title, icons, button text and recycler, then asks it to reload. Tapping
 * the add button calls requestClose, and the resulting closeEvent starts the purchase with the
 * host activity. A preferences result with data is handed to handleSuccessPurchase, and a
 * purchaseEvent with data switches MainActivity to its profile tab.
 */
package com.aldatra.sticker.maker.ai.art.generator.ui.premium

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.aldatra.sticker.maker.ai.art.generator.ui.main.MainActivity
import com.aldatra.sticker.maker.ai.art.generator.utils.setCompoundIcons
import com.aldatra.utils.extensions.EventResumedObserver
import com.sticker.maker.image.creator.ai.picture.generator.R
import g1.PremiumPackFragmentArgs
import h1.PremiumPackAdapter
import javax.inject.Inject
import app.binding.StickerPackListBinding
import ui.adapter.submitAdapterItems

class PremiumPackFragment : Hilt_PremiumPackFragment(R.layout.fragment_premium_pack) {
    @Inject
    lateinit var viewModelFactory: PremiumPackViewModel.AssistedFactory
    /**
     * The view model is created lazily on first access, so args must already be readable at that
     * point.
     */
    override val viewModel: PremiumPackViewModel by viewModels {
        PremiumPackViewModel.provideFactory(viewModelFactory, args.premiumStickerPack)
    }
    val viewBinding: StickerPackListBinding by viewBinding(StickerPackListBinding::bind)
    private val args: PremiumPackFragmentArgs by navArgs()
    /**
     * The adapter is built once from the nav args on first use and then kept for the fragment's
     * lifetime.
     */
    private val adapter by lazy { createAdapter() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
        setupRecycler()
        bindClickListeners()
        // This is called after all observers are attached, so every value it publishes has a
        // receiver.
        viewModel.reloadData()
    }

    private fun bindClickListeners() {
        viewBinding.addButton.setOnClickListener {
            onAddClick(it)
        }
    }

    private fun onAddClick(view: View) {
        viewModel.requestClose()
    }

    private fun observeViewModel() {
        viewModel.specialText.observe(viewLifecycleOwner) {
            viewBinding.addButton.text = it
        }
        viewModel.loading.observe(viewLifecycleOwner) { isLoading ->
            viewBinding.addButton.isVisible = isLoading
        }
        viewModel.imageList.observe(viewLifecycleOwner) {
            viewBinding.recyclerView.run {
                submitAdapterItems(it)
                // The recycler is hidden whenever the submitted list is empty.
                isVisible = it.isNotEmpty()
            }
        }
        viewModel.titleText.observe(viewLifecycleOwner) {
            viewBinding.stickerPackNameText.text = it
        }
        viewModel.imagesDrawable.observe(viewLifecycleOwner) {
            setCompoundIcons(viewBinding.stickerPackNameText, it.first, it.second)
        }
        viewModel.closeEvent.observe(viewLifecycleOwner) {
            // A null event, or one with null data, does not start a purchase.
            if (it?.data != null) {
                viewModel.startPurchase(requireActivity())
            }
        }
        viewModel.preferences.observe(viewLifecycleOwner) {
            val purchase = it?.data
            if (purchase != null) {
                viewModel.handleSuccessPurchase(purchase)
            }
        }
        // EventResumedObserver is tied to the view lifecycle, and only events carrying data move
        // the app to the profile tab.
        viewModel.purchaseEvent.observe(viewLifecycleOwner, EventResumedObserver(viewLifecycleOwner) {
            if (it.data != null) {
                setMainActivityState()
            }
        })
    }

    private fun setMainActivityState() {
        // The cast throws ClassCastException if the host activity is not MainActivity.
        val activity = requireActivity() as MainActivity
        activity.navigateToProfileTab(true)
    }

    private fun setupRecycler() {
        viewBinding.recyclerView.run {
            // Clearing the item animator makes resubmitted lists redraw without change animations.
            itemAnimator = null
            adapter = this@PremiumPackFragment.adapter
        }
    }

    private fun createAdapter() = PremiumPackAdapter(args.premiumStickerPack)
}
