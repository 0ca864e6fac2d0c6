/*
 * Shows the user's sticker packs in a paged list with a my-stickers tab and a Christmas tab,
 * driven by the view model's live data. On view creation it sets up the list, then the observers,
 * then the click listeners. The list asks for further pages as it reaches its end, while several
 * callbacks and activity events reload from the start through loadNextPage(true). The tab buttons
 * switch a filter, and the tab highlight follows the view model's toggle state. It also consumes a
 * rename dialog result and a deleted pack identifier left on the activity-scoped view model, and
 * scrolls to the top on a finish event.
 */
package com.aldatra.sticker.maker.ai.art.generator.ui.profile

import ui.adapter.StickerPackAdapter
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import args.ProfileFragmentArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import callbacks.ProfileCallbacks
import com.aldatra.sticker.maker.ai.art.generator.base.activities.showToast
import app.binding.HomeBinding
import com.aldatra.sticker.maker.ai.art.generator.model.domain.StickerNameModel
import com.aldatra.sticker.maker.ai.art.generator.ui.main.MainActivityViewModel
import com.sticker.maker.image.creator.ai.picture.generator.R
import extensions.canScrollDown
import app.view.click.setRoundedBackground
import ui.adapter.submitAdapterItems

class ProfileFragment : Hilt_ProfileFragment(R.layout.fragment_profile), ProfileCallbacks {

    private val navArgs by navArgs<ProfileFragmentArgs>()
    /**
     * Public so ScrollToTopRunnable can reach the recycler view after a posted delay.
     */
    val viewBinding: HomeBinding by viewBinding(HomeBinding::bind)
    override val viewModel: ProfileViewModel by viewModels()
    private val mainViewModel by activityViewModels<MainActivityViewModel>()

    /**
     * Created on first access, which is in setupRecyclerView, so the view model is ready by then.
     */
    private val adapter by lazy(::createAdapter)

    private fun observeViewModel() {
        viewModel.getStickerPacks().observe(viewLifecycleOwner) { items ->
            viewBinding.recyclerView.isVisible = items.isNotEmpty()
            viewBinding.recyclerView.submitAdapterItems(items)
            viewBinding.emptyLayout.isVisible = items.isEmpty()
        }

        // Only the selected tab gets the selected text colour and btn_color; the other gets a
        // transparent background. For example, true highlights myButton and clears
        // christmasButton.
        viewModel.getToggleState().observe(viewLifecycleOwner) { isMyStickers ->
            with(viewBinding) {
                myButton.setTextColor(ContextCompat.getColor(requireContext(), if (isMyStickers) R.color.profile_tab_text_color_selected else R.color.profile_tab_text_color))
                myButton.setRoundedBackground(
                    radius = R.dimen.profile_tab_corner_radius,
                    colorId = if (isMyStickers) R.color.btn_color else android.R.color.transparent
                )
                christmasButton.setTextColor(ContextCompat.getColor(requireContext(), if (!isMyStickers) R.color.profile_tab_text_color_selected else R.color.profile_tab_text_color))
                christmasButton.setRoundedBackground(
                    radius = R.dimen.profile_tab_corner_radius,
                    colorId = if (isMyStickers.not()) R.color.btn_color else android.R.color.transparent
                )
            }
        }

        // The switcher, and with it the Christmas tab, is for those who bought the Christmas pack.
        dataSourceRepository.isChristmasStickersPurchased.asLiveData().observe(viewLifecycleOwner, viewModel.getFlagState()::setValue)
        // The switcher is shown only while the flag state is true.
        viewModel.getFlagState().observe(viewLifecycleOwner) { isVisible ->
            viewBinding.switcher.isVisible = isVisible
        }
        // Events without data are skipped; any other event reloads the list from the first page.
        mainViewModel.eventData.observe(viewLifecycleOwner) { result ->
            result?.data ?: return@observe
            viewModel.loadNextPage(true)
        }
        viewModel.getAddedCustomPack().observe(viewLifecycleOwner) { result ->
            val stickerPack = result?.data ?: return@observe
            addCustomStickerPack(stickerPack)
        }
        viewModel.getAddedAssetPack().observe(viewLifecycleOwner) { result ->
            val stickerPack = result?.data ?: return@observe
            addStickerPack(stickerPack)
        }
        viewModel.getErrorMessage().observe(viewLifecycleOwner) { result ->
            val message = result?.data ?: return@observe
            requireActivity().showToast(message)
        }
        viewModel.getFinishEvent().observe(viewLifecycleOwner) { result ->
            if (result?.data == null) return@observe
            // Posted so the scroll runs after the recycler handles the new list; the runnable
            // checks the fragment is still added.
            viewBinding.recyclerView.post(ScrollToTopRunnable(this@ProfileFragment))
        }
    }

    private fun setupRecyclerView() = with(viewBinding) {
        with(recyclerView) {
            // Item animations are turned off, so resubmitted lists redraw without animating each
            // change.
            itemAnimator = null
            adapter = this@ProfileFragment.adapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                // This fires on every scroll event while the list sits at its end, so loadNextPage
                // can be called several times in a row.
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Request more packs once the list can't scroll further
                    if (!recyclerView.canScrollDown()) {
                        viewModel.loadNextPage()
                    }
                }
            })
            switcher.setRoundedBackground(
                radius = R.dimen.profile_tab_corner_radius,
                colorId = R.color.profile_tab_background_color
            )
            // Clips each button's drawing to its outline, so it follows the rounded background set
            // from the toggle observer.
            myButton.clipToOutline = true
            christmasButton.clipToOutline = true
        }
    }

    private fun createAdapter(): StickerPackAdapter {
        return StickerPackAdapter(viewModel, viewModel)
    }

    /**
     * The changed value is ignored; any state change reloads from the first page.
     */
    override fun onStateChanged(changed: Boolean) {
        viewModel.loadNextPage(true)
    }

    /** The WhatsApp add result: the list is reloaded so the pack shows its new state. */
    override fun setLoadingState(isLoading: Boolean) = onStateChanged(isLoading)

    override fun onRetry() {
        viewModel.loadNextPage(true, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on first creation, so a recreated fragment keeps the tab the user last picked
        // instead of the navigation argument.
        if (savedInstanceState == null) {
            viewModel.setToggleState(navArgs.openChristmasTab)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The dialog result comes back under this request key, and its bundle carries the new
        // name.
        setFragmentResultListener("sticker_name_dialog_request_key") { _, bundle -> parseStickerNameResult(bundle) }
        setupRecyclerView()
        observeViewModel()
        setupClickListeners()
        // Consume a pack identifier left by the main view model
        mainViewModel.deletedPackIdentifier?.let { identifier ->
            viewModel.removeDeletedPack(identifier)
            // Cleared after use, so a later view recreation does not remove the same pack again.
            mainViewModel.deletedPackIdentifier = null
        }
    }

    private fun renameStickerPackResult(result: StickerNameModel) {
        viewModel.renameStickerPack(result.stickerIdentifier, result.name)
    }

    private fun parseStickerNameResult(bundle: Bundle) {
        // From API 33 (TIRAMISU) the typed getParcelable overload is used; older versions need the
        // deprecated untyped call.
        val result = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            bundle.getParcelable("sticker_name_key", StickerNameModel::class.java)
        } else {
            @Suppress("DEPRECATION")
            bundle.getParcelable<StickerNameModel>("sticker_name_key")
        }
        // A missing or unreadable result is ignored, and no rename happens.
        result?.let(::renameStickerPackResult)
    }

    /**
     * The my-stickers tab turns the filter off, while the Christmas tab below turns it on.
     */
    private fun onMyStickersClick(v: View) {
        viewModel.turnOffFilter()
    }

    private fun onSettingsClick(v: View) {
        viewModel.onSettingsClick()
    }

    private fun onChristmasClick(v: View) {
        viewModel.turnOnFilter()
    }

    private fun setupClickListeners() = with(viewBinding) {
        myButton.setOnClickListener { v -> onMyStickersClick(v) }
        settingsButton.setOnClickListener { v -> onSettingsClick(v) }
        christmasButton.setOnClickListener { v -> onChristmasClick(v) }
    }

    companion object
}
