/*
 * Runs the main screen: it hosts the navigation graph under a bottom bar with a create button, and
 * routes a chosen image to recognition, the cropper or a type dialog depending on remote-config
 * flags. An image enters from the launch intent extra, the gallery or files picker, or a
 * recognition result. From there it reaches ImageCropper, and the crop result is handled in
 * onActivityResult. The view model carries the chosen creation type and image URI between
 * launching a picker and handling its result. navController is set in onCreate, so the routing
 * methods work only after that.
 */
package com.aldatra.sticker.maker.ai.art.generator.ui.main

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.aldatra.sticker.maker.ai.art.generator.base.activities.RootViewProvider
import com.aldatra.sticker.maker.ai.art.generator.model.domain.StickerCreationType
import com.aldatra.sticker.maker.ai.art.generator.ui.common.base.BaseWhatsAppLauncherFragment
import com.aldatra.sticker.maker.ai.art.generator.ui.cutout.ImageCropper
import com.aldatra.sticker.maker.ai.art.generator.ui.profile.ProfileFragment
import com.aldatra.sticker.maker.ai.art.generator.ui.recognition.StillImageContract
import com.aldatra.sticker.maker.ai.art.generator.ui.recognition.StillImageContract2
import com.aldatra.sticker.maker.ai.art.generator.ui.stickerpack.StickerPackFragment
import com.aldatra.sticker.maker.ai.art.generator.utils.TriangleEdgeTreatment
import com.aldatra.sticker.maker.ai.art.generator.worker.DeleteCacheFilesWorker
import app.binding.ActivityMainBinding
import com.google.android.material.shape.MaterialShapeDrawable
import com.sticker.maker.image.creator.ai.picture.generator.R
import dagger.hilt.android.AndroidEntryPoint
import extensions.observe
import app.analytics.AnalyticsHolder
import com.aldatra.sticker.maker.ai.art.generator.base.activities.showToast
import analytics.events.ActionEvent
import analytics.events.MonitoringEvent
import callbacks.ImageEditListener
import app.di.NavActions
import kotlinx.coroutines.launch

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity(R.layout.activity_main), RootViewProvider {

    /**
     * Binds against the view with id root rather than the content root, so the layout must contain
     * that id.
     */
    private val viewBinding: ActivityMainBinding by viewBinding(ActivityMainBinding::bind, R.id.root)
    private val viewModel by viewModels<MainActivityViewModel>()
    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var navController: NavController

    /**
     * Reads the optional image_uri_extra from the launch intent and returns early when it is
     * absent. The redesign flag wins: it sends the URI to untyped recognition. Otherwise, with
     * detection available, the URI is stored in the view model for the type dialog to pick up.
     * Failing both, it goes straight to the cropper with cutout. runCatching swallows any failure
     * from these launches.
     */
    private fun analyzeImageUriExtra() {
        // Android 13 and later need the typed getParcelableExtra overload; older versions use the
        // deprecated one with a safe cast.
        val extra = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("image_uri_extra", android.net.Uri::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra("image_uri_extra") as? android.net.Uri
        } ?: return
        lifecycleScope.launch {
            runCatching {
                when {
                    com.aldatra.sticker.maker.ai.art.generator.data.remoteconfig.RemoteConfigFlags.isRedesignEnabled -> untypedRecognitionLauncher.launch(bundleOf(KEY_IMAGE_URI to extra))
                    com.aldatra.sticker.maker.ai.art.generator.data.remoteconfig.RemoteConfigFlags.isAnyDetectionAvailable -> {
                        viewModel.imageUri = extra
                        navController.navigate(NavActions.toCreationTypeDialog())
                    }
                    else -> openCropScreen(extra, false)
                }
            }
        }
    }
    /**
     * A null type launches the untyped contract with only the URI. A concrete type goes through
     * the second contract with both URI and type keys in the bundle.
     */
    fun launchRecognition(imageUri: Uri, type: StickerCreationType?) {
        if (type == null) {
            untypedRecognitionLauncher.launch(bundleOf(KEY_IMAGE_URI to imageUri))
        } else {
            recognitionLauncher.launch(
                bundleOf(
                    KEY_IMAGE_URI to imageUri,
                    KEY_RECOGNITION_TYPE to type
                )
            )
        }
    }

    /**
     * A null result, such as a cancelled recognition, does nothing; a returned URI is cropped with
     * scaleUp, skipping cutout.
     */
    private val recognitionLauncher = registerForActivityResult(StillImageContract2()) { imageUri ->
        imageUri?.let { openCropScreen(it, scaleUp = true) }
    }
    private val untypedRecognitionLauncher =
        registerForActivityResult(StillImageContract()) { imageUri ->
            imageUri?.let { openCropScreen(it, scaleUp = true) }
        }

    /**
     * Uses REQUEST_CODE_EDIT_STICKER_ITEM, so the result reaches the branch of onActivityResult
     * that refreshes a sticker in StickerPackFragment.
     */
    fun openImageEditor(fileToEditUri: Uri) {
        ImageCropper.builder().source(fileToEditUri).skipCutout().scaleUp().editMode().start(this, REQUEST_CODE_EDIT_STICKER_ITEM)
    }

    /**
     * Registered as a field initializer because registerForActivityResult must run before the
     * activity reaches STARTED.
     */
    private val pickMediaLauncher =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            uri?.let {
                handleSelectedImage(it)
            }
        }

    private val getContentLauncher =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            uri?.let {
                handleSelectedImage(it)
            }
        }


    /**
     * Stores the type before launching, because the picker callback reads it back from the view
     * model in handleSelectedImage. The files-picker flag chooses GetContent with an image MIME
     * filter over the photo picker. A device with no handler shows a toast instead of crashing.
     */
    fun pickImage(type: StickerCreationType?) {

        try {
            viewModel.creationType = type
            if (com.aldatra.sticker.maker.ai.art.generator.data.remoteconfig.RemoteConfigFlags.isFilesPickerEnabled) {
                getContentLauncher.launch("image/*")
            } else {
                pickMediaLauncher.launch(
                    PickVisualMediaRequest(
                        ActivityResultContracts.PickVisualMedia.ImageOnly
                    )
                )
            }
        } catch (e: ActivityNotFoundException) {
            showToast(getString(R.string.error_no_gallery))
        }

    }

    /**
     * Dialog destinations are skipped so the bar, back callback and margin keep the state of the
     * screen underneath.
     */
    private val destinationChangedListener =
        NavController.OnDestinationChangedListener { _, destination: NavDestination, arguments: Bundle? ->

            if (destination.id != R.id.stickerCreationTypeDialog && destination.id != R.id.stickerNameDialog) {

                // Only home and profile show the bottom bar; every other destination hides it and
                // drops the bottom margin to 0.
                val needBottomBar =
                    destination.id == R.id.homeFragment || destination.id == R.id.profileFragment

                viewBinding.bottomNavigationViewParentRL.isVisible = needBottomBar
                // The exit dialog back callback is active only on the home screen.
                exitDialogCallback.isEnabled = destination.id == R.id.homeFragment

                val margin = resources.getDimensionPixelSize(R.dimen.margin_for_content_with_bottom_nav_view)

                viewBinding.contentContainer.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    setMargins(
                        0,
                        0,
                        0,
                        if (needBottomBar) {
                            margin
                        } else {
                            0
                        }
                    )
                }
            }
        }

    /**
     * Traditional goes to the cropper with cutout. Any other type, including null from the
     * redesign flow, goes to recognition, and null selects the untyped contract.
     */
    private fun handleSelectedImage(uri: Uri) {
        AnalyticsHolder.analytic?.track(ActionEvent.CreateStickerPackPhotoSelectedEvent.serialize())
        if (viewModel.creationType is StickerCreationType.Traditional) {
            openCropScreen(uri, false)
        } else {
           launchRecognition(uri, viewModel.creationType)
        }
    }

    /**
     * Onto the existing shape it adds a TriangleEdgeTreatment top edge and rounds the top corners
     * to 20f.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Schedules the cache cleanup worker on each activity creation.
        DeleteCacheFilesWorker.schedule(this)
        // The cast throws if the bottom navigation background is not a MaterialShapeDrawable.
        val bottomNavBackground = viewBinding.bottomNav.background as MaterialShapeDrawable
        bottomNavBackground.setShapeAppearanceModel(
            bottomNavBackground.shapeAppearanceModel
                .toBuilder()
                .setTopEdge(TriangleEdgeTreatment(resources, 68f, 16f))
                .setTopLeftCornerSize(20f)
                .setTopRightCornerSize(20f)
                .build()
        )

        val navHost =
            supportFragmentManager.findFragmentById(R.id.nav_host_container) as NavHostFragment

        navController = navHost.navController
        navController.addOnDestinationChangedListener(destinationChangedListener)
        viewBinding.bottomNav.setupWithNavController(navController)
        viewBinding.createButton.setOnClickListener {

            AnalyticsHolder.analytic?.track(MonitoringEvent.HomeStickerPackCreate.serialize())
            // With redesign on, the button opens the picker directly with a null type, so the
            // picked image goes to untyped recognition.
            if (com.aldatra.sticker.maker.ai.art.generator.data.remoteconfig.RemoteConfigFlags.isRedesignEnabled) {
                pickImage(null)
                return@setOnClickListener
            }
            if (com.aldatra.sticker.maker.ai.art.generator.data.remoteconfig.RemoteConfigFlags.isAnyDetectionAvailable) {
                // Only the first child fragment of the nav host is checked; unless it is a
                // BaseWhatsAppLauncherFragment, the click does nothing.
                val currentFragment = navHost.getChildFragmentManager().fragments[0]
                if (currentFragment is BaseWhatsAppLauncherFragment) {
                    currentFragment.viewModel.navigate(NavActions.toCreationTypeDialog())
                }
            } else {
                pickImage(StickerCreationType.Traditional)
            }
        }
        // The handler ignores each value; isBorderEnabled reads the current value directly.
        observe(viewModel.whiteBorderEnabled) { _: Boolean -> }
        // This runs last because its branches use navController, which is only set earlier in
        // onCreate. A recreated activity keeps its launch intent, whose image was already handled.
        if (savedInstanceState == null) analyzeImageUriExtra()
    }
    /**
     * Satisfies RootViewProvider by returning the bottom navigation view.
     */
    override fun getRootView(): View {
        return viewBinding.bottomNav
    }

    override fun onResume() {
        super.onResume()
        // Activates the controller on each resume unless it is already active.
        adController?.let { adController ->
            if (!adController.isActive()) {
                adController.activate("")
            }
        }
    }

    /**
     * On the home tab it first pops back to homeFragment, keeping it. It then selects the profile
     * tab, pops profileFragment inclusively and navigates to profile_graph again. That last step
     * makes the profile screen get the fresh openChristmasTab argument instead of reusing the old
     * instance.
     */
    fun navigateToProfileTab(openChristmasTab: Boolean) {
        val selectedItem = viewBinding.bottomNav.getSelectedItemId()
        if (selectedItem == R.id.home_graph) {
            navController.popBackStack(R.id.homeFragment, false)
        }
        viewBinding.bottomNav.setSelectedItemId(R.id.profile_graph)
        navController.popBackStack(R.id.profileFragment, true)
        navController.navigate(R.id.profile_graph, bundleOf("openChristmasTab" to openChristmasTab))
    }

    /**
     * Builds the intent WhatsApp uses to add a pack. The authority must match the app's sticker
     * content provider, and the identifier must match a pack that provider serves.
     */
    fun createEnableStickerPackIntent(
        identifier: String,
        stickerPackName: String,
    ): Intent {
        val enableIntent = Intent()
        enableIntent.setAction("com.whatsapp.intent.action.ENABLE_STICKER_PACK")
        enableIntent.putExtra("sticker_pack_id", identifier)
        enableIntent.putExtra(
            "sticker_pack_authority",
            "com.sticker.maker.image.creator.ai.picture.generator.stickercontentprovider"
        )
        enableIntent.putExtra("sticker_pack_name", stickerPackName)
        return enableIntent
    }

    /**
     * A null value counts as disabled.
     */
    fun isBorderEnabled(): Boolean {
        return viewModel.whiteBorderEnabled.value == true
    }

    /**
     * Each request code handles RESULT_OK and RESULT_ERROR; any other result code, such as a
     * cancel, is ignored. On error the cropper's message is shown only when it is non-null.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_CODE_CROP_IMAGE -> {
                if (resultCode == android.app.Activity.RESULT_OK) {
                    val navDestination: NavDestination? = navController.currentDestination
                    // With no current destination, a successful crop is dropped.
                    if (navDestination == null) return

                    val navHostFragment =
                        supportFragmentManager.findFragmentById(R.id.nav_host_container) as NavHostFragment
                    val currentFragment =
                        navHostFragment.getChildFragmentManager().fragments[0]

                    // Already on profile, it only sets the ProfileFragment's loading state. That
                    // check uses the first child fragment, not the primary one. From anywhere else
                    // it switches to the profile tab.
                    if (navDestination.id == R.id.profileFragment) {
                        if (currentFragment is ProfileFragment) {
                            currentFragment.setLoadingState(true)
                            return
                        }
                    }

                    navigateToProfileTab(openChristmasTab = false)

                } else if (resultCode == RESULT_ERROR) {
                    val error = ImageCropper.getError(data)

                    error.message?.let {
                        showToast(it)
                    }
                }
            }
            REQUEST_CODE_EDIT_IMAGE -> {
                if (resultCode == android.app.Activity.RESULT_OK) {
                    val navHostFragment =
                        supportFragmentManager.findFragmentById(R.id.nav_host_container) as NavHostFragment
                    val currentFragment =
                        navHostFragment.getChildFragmentManager().primaryNavigationFragment
                    if (currentFragment is ImageEditListener) {
                        currentFragment.onImageEdited()
                    }
                } else if (resultCode == RESULT_ERROR) {
                    val error = ImageCropper.getError(data)

                    error.message?.let {
                        showToast(it)
                    }
                }
            }
            REQUEST_CODE_EDIT_STICKER_ITEM -> {
                if (resultCode == android.app.Activity.RESULT_OK) {
                    val navHostFragment =
                        supportFragmentManager.findFragmentById(R.id.nav_host_container) as NavHostFragment
                    val currentFragment =
                        navHostFragment.getChildFragmentManager().primaryNavigationFragment
                    // The edited sticker's URI comes back as the result intent's data; without it,
                    // or outside StickerPackFragment, nothing is refreshed.
                    val result = data?.data
                    if (currentFragment is StickerPackFragment && result != null) {
                        currentFragment.refreshStickerItem(result)
                    }
                } else if (resultCode == RESULT_ERROR) {
                    val error = ImageCropper.getError(data)

                    error.message?.let {
                        showToast(it)
                    }
                }
            }
        }
    }

    /**
     * scaleUp true skips cutout and scales up, which is the recognition path; false runs cutout,
     * which is the traditional and no-detection path. Either way the border color is added only
     * when isBorderEnabled is true. A Traditional pick therefore gives source, cutout and start
     * with REQUEST_CODE_CROP_IMAGE.
     */
    fun openCropScreen(imageUri: Uri, scaleUp: Boolean) {
        if (scaleUp) {
            if (isBorderEnabled()) {
                ImageCropper.builder().source(imageUri)
                    .skipCutout()
                    .scaleUp()
                    .borderColor(ContextCompat.getColor(this, R.color.border_sticker_color))
                    .start(this, REQUEST_CODE_CROP_IMAGE)
            } else {
                ImageCropper.builder().source(imageUri)
                    .skipCutout()
                    .scaleUp()
                    .start(this, REQUEST_CODE_CROP_IMAGE)
            }
        } else {
            if (isBorderEnabled()) {
                ImageCropper.builder().source(imageUri)
                    .cutout()
                    .borderColor(ContextCompat.getColor(this, R.color.border_sticker_color))
                    .start(this, REQUEST_CODE_CROP_IMAGE)
            } else ImageCropper.builder().source(imageUri)
                .cutout()
                .start(this, REQUEST_CODE_CROP_IMAGE)
        }
    }

    companion object {
        /**
         * These codes must stay distinct so onActivityResult can tell the cropper's three uses
         * apart.
         */
        private const val REQUEST_CODE_CROP_IMAGE = 368
        private const val REQUEST_CODE_EDIT_IMAGE = 369
        private const val REQUEST_CODE_EDIT_STICKER_ITEM = 370
        /**
         * A custom result code compared against resultCode to detect cropper failures.
         */
        private const val RESULT_ERROR = 3680
        /**
         * The recognition contracts must read the same bundle keys that launchRecognition writes.
         */
        private const val KEY_IMAGE_URI = "com.google.mlkit.vision.demo.KEY_IMAGE_URI"
        private const val KEY_RECOGNITION_TYPE = "com.google.mlkit.vision.demo.KEY_RECOGNITION_TYPE"
    }
}
