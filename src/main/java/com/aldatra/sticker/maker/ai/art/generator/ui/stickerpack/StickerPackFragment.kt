/*
 * Shows one sticker pack as a grid, forwards its buttons to StickerPackViewModel and mirrors that
 * view model's LiveData in the views. Adding a sticker runs as a chain: startCreation picks a path
 * from remote flags, launchPicker stores the creation type in the view model and opens the photo
 * picker, onMediaPicked routes the chosen image by that stored type, and every path ends in
 * startCutout, which opens ImageCropper for this pack. Dialog results delete a sticker or rename
 * the pack, and the activity-scoped MainActivityViewModel receives the added, failed and deleted
 * pack signals. The grid's scroll position is kept in the view model between destroyView and the
 * next setupRecyclerView.
 */
package com.aldatra.sticker.maker.ai.art.generator.ui.stickerpack

import adapters.StickerPackAdapter
import app.analytics.AnalyticsHolder
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.OneShotPreDrawListener
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import app.binding.StickerPackBinding
import by.kirich1409.viewbindingdelegate.viewBinding
import callbacks.ImageEditListener
import callbacks.WhatsAppLauncherCallbacks
import app.view.click.setSafeClickListener
import com.aldatra.sticker.maker.ai.art.generator.base.activities.showToast
import com.aldatra.sticker.maker.ai.art.generator.data.remoteconfig.RemoteConfigFlags
import com.aldatra.sticker.maker.ai.art.generator.model.domain.StickerCreationType
import com.aldatra.sticker.maker.ai.art.generator.model.domain.StickerNameModel
import com.aldatra.sticker.maker.ai.art.generator.model.ui.CustomSticker
import com.aldatra.sticker.maker.ai.art.generator.ui.cutout.ImageCropper
import com.aldatra.sticker.maker.ai.art.generator.ui.main.MainActivity
import com.aldatra.sticker.maker.ai.art.generator.ui.main.MainActivityViewModel
import com.aldatra.sticker.maker.ai.art.generator.utils.ShareUrls
import com.sticker.maker.image.creator.ai.picture.generator.R
import dagger.hilt.android.AndroidEntryPoint
import app.di.NavActions
import analytics.events.ActionEvent
import app.extensions.dpToPx
import app.extensions.shareText
import javax.inject.Inject
import kotlin.math.min
import navargs.StickerPackFragmentArgs
import ui.adapter.submitAdapterItems
import app.util.Resource

@AndroidEntryPoint
class StickerPackFragment : HiltStickerPackFragment(R.layout.fragment_sticker_pack),
    WhatsAppLauncherCallbacks, ImageEditListener {

    /**
     * Assisted factory that lets the view model be built with this pack's identifier, which Hilt
     * alone cannot supply.
     */
    @Inject
    lateinit var viewModelFactory: StickerPackViewModel.AssistedFactory

    private val navArgs: StickerPackFragmentArgs by navArgs()
    val viewBinding: StickerPackBinding by viewBinding(StickerPackBinding::bind)
    /**
     * Lazy and held by the fragment rather than the view, so the same adapter is reattached when
     * the view is recreated; GridColumnUpdater writes its cellSize.
     */
    private val adapter by lazy { StickerPackAdapter(viewModel) }
    /**
     * Fragment-scoped, so it outlives the view and keeps layoutState and stickerCreationType
     * across view recreation and configuration changes.
     */
    override val viewModel: StickerPackViewModel by viewModels {
        StickerPackViewModel.provideFactory(viewModelFactory, navArgs.stickerPackIdentifier)
    }
    private var hasPendingRefresh = false
    /**
     * Set in onCreate; launchPicker must not run before that or the lateinit access throws.
     */
    private lateinit var pickMedia: ActivityResultLauncher<androidx.activity.result.PickVisualMediaRequest>
    /**
     * Both recognition launchers are registered during construction, before the fragment is
     * created, as the Activity Result API requires.
     */
    private val recognitionLauncher =
        registerForActivityResult(com.aldatra.sticker.maker.ai.art.generator.ui.recognition.StillImageContract2()) { uri ->
            onRecognitionImagePicked(uri)
        }
    private val simpleRecognitionLauncher =
        registerForActivityResult(com.aldatra.sticker.maker.ai.art.generator.ui.recognition.StillImageContract()) { uri ->
            onSimpleImagePicked(uri)
        }

    /**
     * Shared with the host activity; this fragment only writes its stickerPackAddedData,
     * addFailedData and deletedPackIdentifier.
     */
    private val mainViewModel: MainActivityViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate, which is still before the fragment starts, so the registration
        // is accepted.
        pickMedia = registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            onMediaPicked(uri)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each handler reads one parcelable from the result bundle and does nothing when it is
        // missing.
        setFragmentResultListener("sticker_dialog_request_key") { requestKey, bundle ->
            onStickerResult(requestKey, bundle)
        }
        setFragmentResultListener("sticker_name_dialog_request_key") { requestKey, bundle ->
            onStickerNameResult(requestKey, bundle)
        }
        observeViewModel()
        setupRecyclerView()
        setupClickListeners()
        // Reloads only after the observers are attached, so the first data reaches the views.
        viewModel.reloadData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Saved into the view model because the layout manager dies with the view;
        // restoreScrollState applies it once the list is rebuilt.
        viewBinding.recyclerView.layoutManager?.onSaveInstanceState()
            ?.let { state: Parcelable ->
                viewModel.layoutState = state
            }
    }

    /**
     * stickerPackAddedData is marked only when loading starts, but the pack is refreshed in both cases.
     */
    override fun setLoadingState(isLoading: Boolean) {
        if (isLoading) {
            mainViewModel.stickerPackAddedData.value = Resource(Unit)
        }
        viewModel.reloadData()
    }

    /**
     * addFailedData is marked here and on resetEvent, and the list is refreshed so it reflects the
     * failed add.
     */
    override fun onAddFailed() {
        mainViewModel.addFailedData.value = Resource(Unit)
        viewModel.reloadData()
    }

    override fun shouldShowError(): Boolean = hasPendingRefresh

    /** The cut-out screen started with 369 saved a new sticker into this pack. */
    override fun onImageEdited() {
        viewModel.reloadData()
    }

    private fun setupClickListeners() {
        with(viewBinding) {
            back.setOnClickListener {
                viewModel.onBackClick()
            }
            addSticker.setOnClickListener {
                viewModel.onAddStickerClick()
            }
            deleteStickerPack.setOnClickListener {
                viewModel.onDeleteStickerPackClick()
            }
            btnAdd.setOnClickListener {
                viewModel.onAddStickerPackClick()
            }
            share.setSafeClickListener({
                viewModel.onShareStickerPackClick()
            })
        }
    }

    private fun observeViewModel() {
        viewModel.inProgressLiveData.observe(viewLifecycleOwner) { visible ->
            viewBinding.progressIndicator.visibility =
                if (visible) View.VISIBLE else View.GONE
        }
        viewModel.addEnabledLiveData.observe(viewLifecycleOwner) { visible ->
            viewBinding.btnAdd.visibility = if (visible) View.VISIBLE else View.GONE
        }
        viewModel.stickersLiveData.observe(viewLifecycleOwner) { items ->
            viewBinding.recyclerView.submitAdapterItems(items)
        }
        viewModel.visibleNameLiveData.observe(viewLifecycleOwner) { title ->
            viewBinding.title.text = title
        }
        viewModel.canAddStickersLiveData.observe(viewLifecycleOwner) { visible ->
            viewBinding.addSticker.visibility = if (visible) View.VISIBLE else View.GONE
        }
        // Each event below is acted on only when its data is non-null.
        viewModel.addStickerLiveData.observe(viewLifecycleOwner) { event ->
            event?.data?.let {
                startCreation()
            }
        }
        viewModel.stickerPackAddedLiveData.observe(viewLifecycleOwner) { event ->
            event?.data?.let { pack ->
                addCustomStickerPack(pack)
            }
        }
        viewModel.errorLiveData.observe(viewLifecycleOwner) { event ->
            event?.data?.let { text ->
                requireActivity().showToast(text)
            }
        }
        // Handed to the profile list, which drops the pack's row when it shows again.
        viewModel.stickerPackDeletedLiveData.observe(viewLifecycleOwner) { event ->
            event?.data?.let { mainViewModel.deletedPackIdentifier = it }
        }
        viewModel.shareLiveData.observe(viewLifecycleOwner) { event ->
            event?.data?.let {
                requireContext().shareText(
                    getString(R.string.app_sharing_stickerpack),
                    ShareUrls.buildShareUrl("stickerpack_custom")
                )
            }
        }
    }

    private fun setupRecyclerView() {
        with(viewBinding.recyclerView) {
            itemAnimator = null
            adapter = this@StickerPackFragment.adapter
            // Runs GridColumnUpdater once, after layout and before the first frame, so the list
            // has real width and height; the list is passed as both the measured view and the
            // recycler.
            OneShotPreDrawListener.add(this, GridColumnUpdater(this, this, this@StickerPackFragment))
        }

        // Posted so the restore runs after the adapter is attached and the pending layout pass has
        // been queued.
        viewBinding.recyclerView.post {
            restoreScrollState()
        }
    }

    private fun restoreScrollState() {
        viewModel.layoutState?.let { savedState ->
            if (isAdded) {
                viewBinding.recyclerView.layoutManager?.onRestoreInstanceState(savedState)
                // Cleared so the saved position is applied only once, not on later view
                // recreations.
                viewModel.layoutState = null
            }
        }
    }

    /**
     * Both recognition results end in the free-style cutout; a null URI, such as a cancelled pick,
     * does nothing.
     */
    private fun onRecognitionImagePicked(uri: Uri?) {
        uri?.let { startCutout(it, freeStyle = true) }
    }

    private fun onSimpleImagePicked(uri: Uri?) {
        uri?.let { startCutout(it, freeStyle = true) }
    }

    private fun startCreation() {
        val config = RemoteConfigFlags
        // The redesign flag wins: it opens the picker with a null type, so onMediaPicked uses
        // simpleRecognitionLauncher. With only detection available, a dialog asks for the type;
        // otherwise Traditional is used and the image goes straight to the auto-zoom cutout.
        when {
            config.isRedesignEnabled -> launchPicker(null)
            config.isAnyDetectionAvailable -> {
                viewModel.navigate(NavActions.toCreationTypeDialog())
            }

            else -> launchPicker(StickerCreationType.Traditional)
        }
    }

    private fun onMediaPicked(uri: Uri?) {
        uri?.let {
            // Tracked only when an image was actually chosen; when no analytics instance is set
            // the call is skipped.
            AnalyticsHolder.analytic
                ?.track(ActionEvent.AddStickerToStickerPackPhotoSelectedEvent.serialize())
            // The type is read from the view model, not from a local value, because the picker
            // result can return after the fragment was recreated.
            when (val type = viewModel.stickerCreationType) {
                is StickerCreationType.Traditional -> startCutout(it, false)
                null -> {
                    simpleRecognitionLauncher.launch(
                        bundleOf("com.google.mlkit.vision.demo.KEY_IMAGE_URI" to it)
                    )
                }

                else -> {
                    // Sends the stored non-Traditional type with the image so the recognition
                    // screen knows what to detect.
                    recognitionLauncher.launch(
                        bundleOf(
                            "com.google.mlkit.vision.demo.KEY_IMAGE_URI" to it,
                            "com.google.mlkit.vision.demo.KEY_RECOGNITION_TYPE" to viewModel.stickerCreationType
                        )
                    )
                }
            }
        }
    }

    private fun onStickerReceived(sticker: CustomSticker) {
        viewModel.removeStickerFromStickerPack(sticker)
    }

    private fun onStickerNameReceived(name: StickerNameModel) {
        viewModel.renameStickerPack(name.name)
    }

    private fun onStickerResult(requestKey: String, bundle: Bundle) {
        // API 33 and later use the type-safe getParcelable; older versions use the deprecated
        // untyped overload.
        val sticker = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getParcelable(
                "sticker_key",
                CustomSticker::class.java
            )
        } else {
            @Suppress("DEPRECATION")
            bundle.getParcelable<CustomSticker>("sticker_key")
        }
        // A sticker returned by the sticker dialog is removed from this pack.
        if (sticker != null) {
            onStickerReceived(sticker)
        }
    }

    private fun onStickerNameResult(requestKey: String, bundle: Bundle) {
        val stickerName = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getParcelable(
                "sticker_name_key",
                StickerNameModel::class.java
            )
        } else {
            @Suppress("DEPRECATION")
            bundle.getParcelable<StickerNameModel>("sticker_name_key")
        }
        if (stickerName != null) {
            onStickerNameReceived(stickerName)
        }
    }

    fun launchPicker(creationType: StickerCreationType?) {
        // Stored before the picker opens so onMediaPicked can read it when the result arrives;
        // null selects the simple recognition path.
        viewModel.stickerCreationType = creationType
        pickMedia.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
    }

    private fun startCutout(uri: Uri, freeStyle: Boolean) {
        // Four cropper setups: free style adds free-style crop mode and a background colour, auto
        // zoom is used otherwise, and each adds a border colour only when the host activity has
        // borders enabled.
        if (freeStyle) {
            // The host must be MainActivity; with any other activity this cast throws.
            if ((requireActivity() as MainActivity).isBorderEnabled()) {
                ImageCropper.getInstance()
                    .setUri(uri)
                    .setFreeStyleCropMode()
                    .setBackgroundColor()
                    .setBorderColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.border_sticker_color
                        )
                    )
                    .setBundle(navArgs.stickerPackIdentifier)
                    .start(requireActivity(), 369)
            } else
                ImageCropper.getInstance()
                    .setUri(uri)
                    .setFreeStyleCropMode()
                    .setBackgroundColor()
                    .setBundle(navArgs.stickerPackIdentifier)
                    .start(requireActivity(), 369)
        } else {
            if ((requireActivity() as MainActivity).isBorderEnabled()) {
                ImageCropper.getInstance()
                    .setUri(uri)
                    .setAutoZoomEnabled()
                    .setBorderColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.border_sticker_color
                        )
                    )
                    .setBundle(navArgs.stickerPackIdentifier)
                    .start(requireActivity(), 369)
            } else {
                ImageCropper.getInstance()
                    .setUri(uri)
                    .setAutoZoomEnabled()
                    .setBundle(navArgs.stickerPackIdentifier)
                    .start(requireActivity(), 369)
            }
        }
    }

    fun refreshStickerItem(imageUri: Uri) {
        // Only the first item whose URI matches is redrawn; an unknown URI leaves the list
        // unchanged.
        val item = adapter.currentList.firstOrNull { it.uri == imageUri }
        item?.let {
            val position = adapter.currentList.indexOf(it)
            if (position >= 0) {
                viewBinding.recyclerView.adapter?.notifyItemChanged(position)
            }
        }
    }

    // Sizes the grid items from the list's smaller side once it has been laid out.
    class GridColumnUpdater(
        private val view: View,
        private val recyclerView: RecyclerView,
        private val fragment: StickerPackFragment
    ) : Runnable {
        /**
         * Fills a square grid of four columns sized from the list's smaller side, so rotation or
         * an unusually wide list does not produce oversized cells.
         */
        override fun run() {
            val width = view.width
            val height = view.height
            // Treated as eight 6dp gaps; if 6dp converts to 18px the total is 144px.
            val spacing = recyclerView.context.dpToPx(6f) * 8
            // Example: a 1080 by 1920 list with 144px of spacing gives (1080 − 144) / 4 = 234px
            // per cell; toInt drops any fraction.
            val size = ((min(width, height) - spacing.toInt()) / 4).toInt()
            fragment.adapter.cellSize = size
        }
    }
}
