/*
 * Lets the user turn an image, passed in by URI, into a sticker, either by cropping a fixed-aspect
 * rectangle by hand or by tapping a region that an ML Kit detector found (objects, faces, subject
 * segmentation or selfie segmentation); it hands back the saved PNG's URI as the activity result.
 * onCreate reads the URI, records the crop view's laid-out size and starts the async load, and
 * onSetImageUriComplete marks the image as loaded. Each tab button sets creationType, then calls
 * either showCropMode or switchToDetectionMode, and onResume re-applies the current mode every
 * time the screen returns. Detection snapshots the crop view into a bitmap, shows it in previewAI
 * and passes it with graphicOverlay to the processor; a tap on previewAI looks up the graphic
 * under the finger, cuts the sticker from previewAI's bitmap, saves it and returns. creationType,
 * imageProcessor, currentJob (one job at a time) and hasDetectionError are the state these paths
 * share.
 */
package com.aldatra.sticker.maker.ai.art.generator.ui.recognition

import app.analytics.AnalyticsHolder
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.enableEdgeToEdge
import androidx.core.content.ContextCompat
import androidx.core.graphics.createBitmap
import androidx.core.graphics.drawable.toBitmap
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.view.click.setRoundedBackground
import by.kirich1409.viewbindingdelegate.viewBinding
import com.aldatra.sticker.maker.ai.art.generator.base.activities.RootViewProvider
import com.aldatra.sticker.maker.ai.art.generator.base.activities.showSnackbar
import com.aldatra.sticker.maker.ai.art.generator.base.activities.showToast
import com.aldatra.sticker.maker.ai.art.generator.data.datastore.DataSourceRepository
import com.aldatra.sticker.maker.ai.art.generator.data.remoteconfig.RemoteConfigFlags
import com.aldatra.sticker.maker.ai.art.generator.utils.StickerFileManager
import app.binding.CropEditorBinding
import com.aldatra.sticker.maker.ai.art.generator.model.domain.StickerCreationType
import com.aldatra.sticker.maker.ai.art.generator.ui.recognition.tutorial.TutorialDialog
import com.sticker.maker.image.creator.ai.picture.generator.R
import com.theartofdev.edmodo.cropper.CropImageOptions
import com.theartofdev.edmodo.cropper.CropImageView
import analytics.events.ActionEvent
import analytics.events.MonitoringEvent
import analytics.events.ScreenEvent
import com.google.mlkit.vision.face.Face
import com.google.mlkit.vision.face.FaceDetectorOptions
import facedetector.FaceDetectorProcessor
import face.overlay.FaceOverlayGraphic
import app.util.enableEdgeToEdgeCompat
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.logging.Logger as AppLogger
import app.ui.overlay.DetectedObjectGraphic
import objectdetector.ObjectDetectorProcessor
import com.google.mlkit.vision.objects.DetectedObject
import com.google.mlkit.vision.objects.defaults.ObjectDetectorOptions
import vision.ImageProcessor
import subjectsegmenter.SubjectSegmentationGraphic
import subjectsegmenter.SubjectSegmentationProcessor
import com.aldatra.sticker.maker.ai.art.generator.utils.ml.segmenter.SegmentationGraphic
import com.aldatra.sticker.maker.ai.art.generator.utils.ml.segmenter.SelfieSegmentationProcessor
import com.google.mlkit.vision.segmentation.subject.Subject
import java.io.File
import javax.inject.Inject

/**
 * Receives the crop view's load and crop callbacks, but only between onStart and onStop, because
 * that is when this activity is registered as their listener.
 */
class StillImageActivityV2 : Hilt_StillImageActivityV2(R.layout.activity_still_image_v2),
    CropImageView.OnCropImageCompleteListener,
    CropImageView.OnSetImageUriCompleteListener,
    RootViewProvider {

    @Inject
    lateinit var dataSourceRepository: DataSourceRepository

    /**
     * Set once in onCreate from the launching intent's KEY_IMAGE_URI extra; any access before that
     * throws, since the property is lateinit.
     */
    private lateinit var imageUri: Uri
    /**
     * Null until the first onResume, which turns any type it does not match into Traditional. It
     * picks the processor, the highlighted tab, the no-detection message and whether taps on
     * previewAI do anything.
     */
    internal var creationType: StickerCreationType? = null
    /**
     * Becomes true only in onSetImageUriComplete when there is no error, and nothing sets it back.
     * Until then the crop, rotate, flip and tab-switch actions do nothing.
     */
    private var isImageLoaded = false
    /**
     * Holds the crop view's own width and height once laid out, not the decoded image's size. Zero
     * means layout has not happened yet, and detection is skipped in that case.
     */
    private var imageWidth = 0
    private var imageHeight = 0

    /**
     * Replaced by each createImageProcessor call. It is stopped on pause, on destroy, on entering
     * crop mode and before a replacement is built.
     */
    private var imageProcessor: ImageProcessor? = null
    /**
     * Holds the last crop or sticker job launched. A new one starts only when this is null or
     * already completed.
     */
    private var currentJob: Job? = null

    internal val viewBinding by viewBinding(CropEditorBinding::bind, R.id.root)

    /** The bitmap previewAI shows, the one the processor saw. */
    internal val currentBitmap: Bitmap get() = viewBinding.previewAI.drawable.toBitmap()

    /**
     * Serves only as a holder of crop settings (output format, quality, size, initial rect and
     * rotation) that cropImage and onSetImageUriComplete read. validate() runs once when the
     * activity object is created.
     */
    private val cropOptions = CropImageOptions().apply {
        outputCompressFormat = Bitmap.CompressFormat.PNG  // CompressFormat.PNG supports transparency
        validate()
    }

    /**
     * Reset to false whenever a processor is built and in onCreate. It becomes true when a
     * processor reports an error or cannot be created, and showNoDetectionMessage reads it to pick
     * its text.
     */
    private var hasDetectionError = false

    /**
     * Each processor gets this as its error callback, so any reported error also switches later
     * no-detection messages to the type-specific text.
     */
    internal fun showErrorSnackbar(messageRes: Int) {
        hasDetectionError = true
        showSnackbar(
            text = getString(messageRes),
            view = viewBinding.bottomBar
        )
    }

    /**
     * Shown when a tapped region cannot be turned into a saved sticker. It also hides the progress
     * indicator.
     */
    internal fun showCropError() {
        showToast(
            text = getString(R.string.failed_to_cut_selected_area),
            anchorToRootView = true
        )
        viewBinding.progressIndicator.setVisibility(View.GONE)
    }

    /**
     * Example: on the Face tab after a processor error this shows no_faces; with no error it shows
     * ai_hasnt_processed_image whatever the tab is. SubjectSegmentation and Traditional both fall
     * to no_main_theme.
     */
    internal fun showNoDetectionMessage() {
        val message = if (hasDetectionError) {
            when {
                creationType is StickerCreationType.SelfieDetection -> R.string.no_selfie
                creationType is StickerCreationType.FaceDetection -> R.string.no_faces
                creationType is StickerCreationType.ObjectsDetection -> R.string.no_objects
                else -> R.string.no_main_theme
            }
        } else {
            R.string.ai_hasnt_processed_image
        }

        showSnackbar(
            text = getString(message),
            view = viewBinding.bottomBar
        )
    }

    /**
     * Centres the source on a transparent square canvas whose side is the larger dimension.
     * Example: 200x100 gives 200x200 with the source drawn at (0, 50); 201x100 gives 201x201 at
     * (0, 50), because the offset uses integer division.
     */
    private fun createSquareBitmap(source: Bitmap): Bitmap {
        // Find the maximum dimension
        val maxDimension = maxOf(source.width, source.height)

        // Create a new square bitmap
        val squareBitmap =
            Bitmap.createBitmap(
                maxDimension,
                maxDimension,
                Bitmap.Config.ARGB_8888
            )

        // Calculate the position to place the source bitmap
        val xOffset = (maxDimension - source.width) / 2
        // Only one of the two offsets can be non-zero, because the side equals the larger
        // dimension.
        val yOffset = (maxDimension - source.height) / 2

        // Draw the source bitmap onto the square bitmap
        val canvas = Canvas(squareBitmap)
        canvas.drawBitmap(source, xOffset.toFloat(), yOffset.toFloat(), null)

        return squareBitmap
    }

    // Reusable function to rotate crop image
    private fun rotateCropImage(degrees: Int) {
        viewBinding.preview.rotateImage(degrees)
    }

    /**
     * Stops the old processor first so it can no longer deliver results. For Traditional or null
     * nothing new is assigned, and the stopped instance stays in imageProcessor.
     */
    private fun createImageProcessor() {
        imageProcessor?.stop()
        try {
            when (creationType) {
                is StickerCreationType.SelfieDetection -> {
                    hasDetectionError = false
                    imageProcessor = SelfieSegmentationProcessor(
                        this,
                        { messageRes -> showErrorSnackbar(messageRes) },
                        false
                    )
                }

                is StickerCreationType.FaceDetection -> {
                    AppLogger.info("Using Face Detector Processor")
                    val faceDetectorOptions = createFaceDetectorOptions()
                    hasDetectionError = false
                    imageProcessor = FaceDetectorProcessor(
                        this,
                        faceDetectorOptions,
                        { messageRes -> showErrorSnackbar(messageRes) }
                    )
                }

                is StickerCreationType.ObjectsDetection -> {
                    hasDetectionError = false
                    AppLogger.info("Using Object Detector Processor")
                    val objectOptions = createObjectDetectorOptions()
                    imageProcessor =
                        ObjectDetectorProcessor(
                            this,
                            objectOptions,
                            { messageRes -> showErrorSnackbar(messageRes) }
                        )
                }

                is StickerCreationType.SubjectSegmentation -> {
                    AppLogger.info("Using Subject Segmentation Processor")
                    hasDetectionError = false
                    imageProcessor =
                        SubjectSegmentationProcessor(this, { messageRes -> showErrorSnackbar(messageRes) })
                }

                else -> {}
            }
        } catch (e: Exception) {
            // If construction throws, the flag is set and imageProcessor still points to the
            // previous, stopped processor, which runDetectionOnPreview will then call.
            hasDetectionError = true
            AppLogger.error(null, "Can not create image processor: ${e.message}")
        }
    }

    private fun setClickListeners() {
        // Leaves without calling setResult, so the caller gets no image.
        viewBinding.back.setOnClickListener {
            AnalyticsHolder.analytic?.track(MonitoringEvent.StickerCreateBack.serialize())
            finish()
        }

        // Switches to manual crop mode. Clicks before the image has loaded are ignored.
        viewBinding.btnCrop.setOnClickListener {
            if (isImageLoaded) {
                creationType = StickerCreationType.Traditional
                showCropMode()
                AnalyticsHolder.analytic?.track(ActionEvent.StickerCreateTabCutShownEvent.serialize())
            }
        }

        // The tab's first-run tutorial shows even while the image is still loading; the tab
        // switches only once it has loaded.
        viewBinding.btnObjects.setOnClickListener {
            // Started before the loaded check, so it runs on every click, and it does not hold up
            // the tab switch below.
            lifecycleScope.launch {
                ObjectsTutorialCheck(this@StillImageActivityV2).run()
            }
            if (isImageLoaded) {
                creationType = StickerCreationType.ObjectsDetection
                switchToDetectionMode()
                AnalyticsHolder.analytic?.track(ActionEvent.StickerCreateTabObjectsShownEvent.serialize())
            }
        }

        viewBinding.btnFace.setOnClickListener {
            lifecycleScope.launch {
                FacesTutorialCheck(this@StillImageActivityV2).run()
            }
            if (isImageLoaded) {
                creationType = StickerCreationType.FaceDetection
                switchToDetectionMode()
                AnalyticsHolder.analytic?.track(ActionEvent.StickerCreateTabFaceShownEvent.serialize())
            }
        }

        viewBinding.btnTheme.setOnClickListener {
            lifecycleScope.launch {
                SubjectTutorialCheck(this@StillImageActivityV2).run()
            }
            if (isImageLoaded) {
                creationType = StickerCreationType.SubjectSegmentation
                switchToDetectionMode()
                AnalyticsHolder.analytic?.track(ActionEvent.StickerCreateTabSegmentationShownEvent.serialize())
            }
        }

        viewBinding.btnSelfie.setOnClickListener {
            lifecycleScope.launch {
                SelfieTutorialCheck(this@StillImageActivityV2).run()
            }
            if (isImageLoaded) {
                creationType = StickerCreationType.SelfieDetection
                switchToDetectionMode()
                AnalyticsHolder.analytic?.track(ActionEvent.StickerCreateTabSelfieShownEvent.serialize())
            }
        }

        // Starts saving the current crop rectangle; the URI comes back later through
        // onCropImageComplete.
        viewBinding.crop.setOnClickListener {
            if (isImageLoaded) {
                cropImage()
                AnalyticsHolder.analytic?.track(MonitoringEvent.StickerCreateCrop.serialize())
            }
        }

        viewBinding.rotate.setOnClickListener {
            if (isImageLoaded) {
                // Rotates by the negated cropOptions.rotationDegrees degrees.
                rotateCropImage(-cropOptions.rotationDegrees)
                AnalyticsHolder.analytic?.track(MonitoringEvent.StickerCreateRotate.serialize())
            }
        }

        // Only detection mode shows this button. With creationType still null, nothing is shown.
        viewBinding.howItWorks.setOnClickListener {
            creationType?.let { type ->
                TutorialDialog.newInstance(type)
                    .show(supportFragmentManager, "TutorialDialog")
            }
        }

        // Flips the image inside the crop view. Like rotate, this is offered only in crop mode.
        viewBinding.flipHorizontal.setOnClickListener {
            if (isImageLoaded) {
                viewBinding.preview.flipImageHorizontally()
                AnalyticsHolder.analytic?.track(MonitoringEvent.StickerCreateFlipHorizontally.serialize())
            }
        }

        viewBinding.flipVertical.setOnClickListener {
            if (isImageLoaded) {
                viewBinding.preview.flipImageVertically()
                AnalyticsHolder.analytic?.track(MonitoringEvent.StickerCreateFlipVertically.serialize())
            }
        }

    }

    /**
     * KEY_IMAGE_URI names both the incoming extra and the returned result, so the caller reads the
     * same key it sent.
     */
    private fun returnResult(uri: Uri) {
        val resultIntent = Intent().apply {
            putExtra(KEY_IMAGE_URI, uri)
        }
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }

    /**
     * Stopping the processor keeps late detection results from reaching the cleared overlay while
     * crop mode is shown.
     */
    private fun showCropMode() {
        imageProcessor?.stop()

        viewBinding.preview.setShowCropOverlay(true)
        viewBinding.preview.setCropShape(CropImageView.CropShape.RECTANGLE)
        // The crop window keeps a fixed aspect ratio, set from the crop view's own settings.
        viewBinding.preview.setFixedAspectRatio(true)
        viewBinding.graphicOverlay.clear()

        viewBinding.crop.isVisible = true
        viewBinding.rotate.isVisible = true
        viewBinding.howItWorks.isVisible = false
        viewBinding.flipHorizontal.isVisible = true
        viewBinding.flipVertical.isVisible = true

        viewBinding.previewAI.isVisible = false
        viewBinding.preview.isVisible = true

        updateBottomBarSelection()
    }

    /**
     * The crop view must have been measured before it can be snapshotted. If it has not, the tab
     * still changes visually but no processor is built and nothing is detected.
     */
    private fun startDetection() {
        if (imageWidth > 0) {
            createImageProcessor()
            runDetectionOnPreview()
        }
    }

    /**
     * Order matters: the crop UI is hidden and the overlay cleared before detection starts, and
     * the tab highlight follows the new creationType.
     */
    private fun switchToDetectionMode() {
        hideCropMode()
        startDetection()
        updateBottomBarSelection()
    }

    /**
     * Does not stop the processor; startDetection replaces it right after.
     */
    private fun hideCropMode() {
        viewBinding.preview.setShowCropOverlay(false)

        viewBinding.graphicOverlay.clear()
        viewBinding.crop.isVisible = false
        viewBinding.rotate.isVisible = false
        viewBinding.howItWorks.isVisible = true
        viewBinding.flipHorizontal.isVisible = false
        viewBinding.flipVertical.isVisible = false

        viewBinding.previewAI.isVisible = true
        viewBinding.preview.isVisible = false

    }

    /**
     * Draws the crop view as it looks now into a bitmap, scales it back to the size recorded at
     * first layout and sends it to the processor. previewAI and the processor see the same bitmap,
     * so detected coordinates match its pixels.
     */
    private fun runDetectionOnPreview() {
        if (imageWidth == 0) return

        viewBinding.graphicOverlay.clear()

        val cropPreview = captureCropPreview()

        val imageViewWidth = cropPreview.width
        val imageViewHeight = cropPreview.height

        // Both values are 1 while the view keeps its first-layout size. Example: recorded 1000x800
        // and now 1200x800 gives scaleX 1.2, scaleY 1.0, scale 1.2, so display is 1000x666 (800 /
        // 1.2 truncated).
        val scaleX = imageViewWidth.toFloat() / imageWidth.toFloat()
        val scaleY = imageViewHeight.toFloat() / imageHeight.toFloat()
        val scale = maxOf(scaleX, scaleY)

        // Dividing both sides by the larger ratio keeps the snapshot's aspect ratio and fits it
        // within the recorded size.
        val displayWidth = (imageViewWidth / scale).toInt()
        val displayHeight = (imageViewHeight / scale).toInt()

        val scaledPreview =
            Bitmap.createScaledBitmap(cropPreview, displayWidth, displayHeight, true)

        viewBinding.previewAI.setImageBitmap(scaledPreview)

        viewBinding.previewAI.isVisible = true
        viewBinding.preview.isVisible = false

        imageProcessor?.let { processor ->
            val isImageFlipped = false

            // The overlay maps image coordinates using the scaled bitmap's size; no mirroring is
            // applied.
            viewBinding.graphicOverlay.setImageSourceInfo(scaledPreview.width, scaledPreview.height, isImageFlipped)

            processor.processBitmap(scaledPreview, viewBinding.graphicOverlay)
        } ?: AppLogger.error(null, "Null imageProcessor, please check adb logs for imageProcessor creation error")
    }

    /**
     * Highlights exactly one tab background and resets the other four. When creationType is null,
     * no branch matches and the backgrounds stay as they were.
     */
    private fun updateBottomBarSelection() {
        when {
            creationType is StickerCreationType.Traditional -> {
                viewBinding.btnCropImage.setRoundedBackground(
                    radius = R.dimen.bottom_bar_corner,
                    colorId = R.color.bottom_bar_item_selected_background_color
                )
                viewBinding.btnFaceImage.setRoundedBackground(
                    radius = R.dimen.bottom_bar_corner,
                    colorId = R.color.bottom_bar_item_background_color
                )
                viewBinding.btnObjectsImage.setRoundedBackground(
                    radius = R.dimen.bottom_bar_corner,
                    colorId = R.color.bottom_bar_item_background_color
                )
                viewBinding.btnThemeImage.setRoundedBackground(
                    radius = R.dimen.bottom_bar_corner,
                    colorId = R.color.bottom_bar_item_background_color
                )
                viewBinding.btnSelfieImage.setRoundedBackground(
                    radius = R.dimen.bottom_bar_corner,
                    colorId = R.color.bottom_bar_item_background_color
                )
            }

            creationType is StickerCreationType.FaceDetection -> {
                viewBinding.btnCropImage.setRoundedBackground(
                    radius = R.dimen.bottom_bar_corner,
                    colorId = R.color.bottom_bar_item_background_color
                )
                viewBinding.btnFaceImage.setRoundedBackground(
                    radius = R.dimen.bottom_bar_corner,
                    colorId = R.color.bottom_bar_item_selected_background_color
                )
                viewBinding.btnObjectsImage.setRoundedBackground(
                    radius = R.dimen.bottom_bar_corner,
                    colorId = R.color.bottom_bar_item_background_color
                )
                viewBinding.btnThemeImage.setRoundedBackground(
                    radius = R.dimen.bottom_bar_corner,
                    colorId = R.color.bottom_bar_item_background_color
                )
                viewBinding.btnSelfieImage.setRoundedBackground(
                    radius = R.dimen.bottom_bar_corner,
                    colorId = R.color.bottom_bar_item_background_color
                )
            }

            creationType is StickerCreationType.SubjectSegmentation -> {
                viewBinding.btnCropImage.setRoundedBackground(
                    radius = R.dimen.bottom_bar_corner,
                    colorId = R.color.bottom_bar_item_background_color
                )
                viewBinding.btnFaceImage.setRoundedBackground(
                    radius = R.dimen.bottom_bar_corner,
                    colorId = R.color.bottom_bar_item_background_color
                )
                viewBinding.btnObjectsImage.setRoundedBackground(
                    radius = R.dimen.bottom_bar_corner,
                    colorId = R.color.bottom_bar_item_background_color
                )
                viewBinding.btnThemeImage.setRoundedBackground(
                    radius = R.dimen.bottom_bar_corner,
                    colorId = R.color.bottom_bar_item_selected_background_color
                )
                viewBinding.btnSelfieImage.setRoundedBackground(
                    radius = R.dimen.bottom_bar_corner,
                    colorId = R.color.bottom_bar_item_background_color
                )
            }

            creationType is StickerCreationType.ObjectsDetection -> {
                viewBinding.btnCropImage.setRoundedBackground(
                    radius = R.dimen.bottom_bar_corner,
                    colorId = R.color.bottom_bar_item_background_color
                )
                viewBinding.btnFaceImage.setRoundedBackground(
                    radius = R.dimen.bottom_bar_corner,
                    colorId = R.color.bottom_bar_item_background_color
                )
                viewBinding.btnObjectsImage.setRoundedBackground(
                    radius = R.dimen.bottom_bar_corner,
                    colorId = R.color.bottom_bar_item_selected_background_color
                )
                viewBinding.btnThemeImage.setRoundedBackground(
                    radius = R.dimen.bottom_bar_corner,
                    colorId = R.color.bottom_bar_item_background_color
                )
                viewBinding.btnSelfieImage.setRoundedBackground(
                    radius = R.dimen.bottom_bar_corner,
                    colorId = R.color.bottom_bar_item_background_color
                )
            }

            creationType is StickerCreationType.SelfieDetection -> {
                viewBinding.btnCropImage.setRoundedBackground(
                    radius = R.dimen.bottom_bar_corner,
                    colorId = R.color.bottom_bar_item_background_color
                )
                viewBinding.btnFaceImage.setRoundedBackground(
                    radius = R.dimen.bottom_bar_corner,
                    colorId = R.color.bottom_bar_item_background_color
                )
                viewBinding.btnObjectsImage.setRoundedBackground(
                    radius = R.dimen.bottom_bar_corner,
                    colorId = R.color.bottom_bar_item_background_color
                )
                viewBinding.btnThemeImage.setRoundedBackground(
                    radius = R.dimen.bottom_bar_corner,
                    colorId = R.color.bottom_bar_item_background_color
                )
                viewBinding.btnSelfieImage.setRoundedBackground(
                    radius = R.dimen.bottom_bar_corner,
                    colorId = R.color.bottom_bar_item_selected_background_color
                )
            }
        }
    }

    /**
     * Succeeds only when the error is null and a URI exists; any other result shows a toast and closes
     * the screen without a result.
     */
    override fun onCropImageComplete(view: CropImageView, result: CropImageView.CropResult) {
        if (result.error == null && result.uri != null) {
            returnResult(result.uri)
        } else {
            showToast(
                text = getString(R.string.failed_to_crop_image),
                anchorToRootView = true
            )
            finish()
        }
    }

    /**
     * enableEdgeToEdge is called before super.onCreate, and the compat helper runs on the content
     * view after it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        enableEdgeToEdgeCompat(findViewById<View>(android.R.id.content) as ViewGroup, false)

        findViewById<View>(android.R.id.content)
            .setBackgroundColor(
                ContextCompat.getColor(
                    this,
                    R.color.colorPrimary
                )
            )

        // From TIRAMISU on, the typed getParcelableExtra overload is used; older versions use the
        // untyped one. In both cases the cast to the non-null Uri throws if the extra is missing,
        // so the launcher must always supply KEY_IMAGE_URI.
        imageUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(
                KEY_IMAGE_URI,
                Uri::class.java
            ) as Uri
        } else {
            intent.getParcelableExtra<Parcelable>(KEY_IMAGE_URI) as Uri
        }

        // Registered before the image loads; the handler itself checks creationType and the job
        // guard on every touch.
        initMLViewTouchListener()

        setClickListeners()

        // The crop view's size is needed before detection. If it is already laid out it is read
        // now; otherwise a one-shot listener records it after the first layout and removes itself
        // so later layouts do not overwrite it.
        viewBinding.preview.apply {

            if (isLaidOut && !isLayoutRequested) {
                imageWidth = width
                imageHeight = height
            } else {
                addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View,
                        left: Int, top: Int, right: Int, bottom: Int,
                        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int,
                    ) {
                        v.removeOnLayoutChangeListener(this)
                        imageWidth = v.width
                        imageHeight = v.height
                    }
                })
            }

            // Inside apply the crop view's own imageUri (still null) would win over the activity's.
            setImageUriAsync(this@StillImageActivityV2.imageUri)

        }

        // Remote config flags decide which detection tabs can be seen; the crop tab is always
        // shown.
        viewBinding.btnSelfie.isVisible =
            RemoteConfigFlags.isSelfieDetectionAvailable
        viewBinding.btnTheme.isVisible =
            RemoteConfigFlags.isSubjectSegmentationAvailable
        viewBinding.btnFace.isVisible =
            RemoteConfigFlags.isFaceDetectionAvailable
        viewBinding.btnObjects.isVisible =
            RemoteConfigFlags.isObjectsDetectionAvailable

        hasDetectionError = false
    }

    /**
     * Stops the processor for good; nothing recreates it after destroy.
     */
    override fun onDestroy() {
        super.onDestroy()
        imageProcessor?.stop()
    }

    /**
     * The processor is stopped on every pause. onResume builds a new one through
     * switchToDetectionMode when a detection tab is active.
     */
    override fun onPause() {
        super.onPause()
        imageProcessor?.stop()
    }

    /**
     * Sends the screen event and the current tab's event on each resume, then re-applies the mode.
     * A detection tab therefore re-runs detection on a fresh snapshot each time the activity comes
     * back.
     */
    override fun onResume() {
        super.onResume()
        AnalyticsHolder.analytic?.track(ScreenEvent.StickerCreateScreen.serialize())
        when (creationType) {
            is StickerCreationType.ObjectsDetection -> {
                AnalyticsHolder.analytic?.track(
                    ActionEvent.StickerCreateTabObjectsShownEvent.serialize()
                )
            }

            is StickerCreationType.FaceDetection -> {
                AnalyticsHolder.analytic?.track(
                    ActionEvent.StickerCreateTabFaceShownEvent.serialize()
                )
            }

            is StickerCreationType.SubjectSegmentation -> {
                AnalyticsHolder.analytic?.track(
                    ActionEvent.StickerCreateTabSegmentationShownEvent.serialize()
                )
            }

            is StickerCreationType.SelfieDetection -> {
                AnalyticsHolder.analytic?.track(
                    ActionEvent.StickerCreateTabSelfieShownEvent.serialize()
                )
            }

            else -> {
                // The first resume lands here with creationType null, so the screen opens in
                // manual crop mode.
                creationType = StickerCreationType.Traditional
                AnalyticsHolder.analytic?.track(
                    ActionEvent.StickerCreateTabCutShownEvent.serialize()
                )
            }
        }


        if (creationType is StickerCreationType.Traditional) {
            showCropMode()
        } else {
            switchToDetectionMode()
        }
    }


    /**
     * The listeners exist only while the activity is started. A load or crop that finishes while
     * stopped has no listener set on the crop view.
     */
    override fun onStart() {
        super.onStart()
        viewBinding.preview.setOnCropImageCompleteListener(this)
        viewBinding.preview.setOnSetImageUriCompleteListener(this)
    }

    override fun onStop() {
        super.onStop()
        viewBinding.preview.setOnCropImageCompleteListener(null)
        viewBinding.preview.setOnSetImageUriCompleteListener(null)
    }

    /**
     * Clamps the rect to the bitmap before cutting. Example: rect (-10, 20, 150, 300) on a 100x200
     * bitmap gives left 0, top 20, width 100, height 180. A rect that lies wholly outside gives a
     * non-positive size, and createBitmap throws.
     */
    private fun cropBitmap(rect: Rect, sourceBitmap: Bitmap): Bitmap {
        val left = rect.left.coerceAtLeast(0)
        val top = rect.top.coerceAtLeast(0)
        val width = rect.right.coerceAtMost(sourceBitmap.width) - left
        val height = rect.bottom.coerceAtMost(sourceBitmap.height) - top

        val croppedBitmap = Bitmap.createBitmap(
            sourceBitmap,
            left,
            top,
            width,
            height
        )

        return croppedBitmap
    }

    /**
     * The bitmap matches the crop view's current size and holds whatever the view draws, including
     * any space around the image. The view must have a non-zero size or createBitmap throws.
     */
    private fun captureCropPreview(): Bitmap {
        val view = viewBinding.preview
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        view.draw(canvas)
        return bitmap
    }

    /**
     * Face bounding boxes are in the coordinates of the bitmap the detector saw, which is why the
     * caller passes previewAI's bitmap here.
     */
    internal fun cropFace(face: Face, sourceBitmap: Bitmap): Bitmap {
        val rect = face.boundingBox
        val croppedBitmap = cropBitmap(rect, sourceBitmap)
        return createSquareBitmap(croppedBitmap)
    }

    /**
     * Detects bounding boxes only, with landmarks, contours and classification turned off, fast
     * mode, a minimum face size of 0.1 and tracking enabled.
     */
    private fun createFaceDetectorOptions(): FaceDetectorOptions {
        val builder = FaceDetectorOptions.Builder()
            .setPerformanceMode(FaceDetectorOptions.PERFORMANCE_MODE_FAST)
            .setLandmarkMode(FaceDetectorOptions.LANDMARK_MODE_NONE)
            .setContourMode(FaceDetectorOptions.CONTOUR_MODE_NONE)
            .setClassificationMode(FaceDetectorOptions.CLASSIFICATION_MODE_NONE)
            .setMinFaceSize(0.1f)

        builder.enableTracking()

        return builder.build()
    }

    /**
     * Same cut and square padding as cropFace, using the box of the graphic's detected object.
     */
    private fun cropObject(
        obj: DetectedObjectGraphic,
        sourceBitmap: Bitmap
    ): Bitmap {
        val rect = obj.detectedObject.boundingBox
        val croppedBitmap = cropBitmap(rect, sourceBitmap)
        return createSquareBitmap(croppedBitmap)
    }

    /**
     * Same result as cropObject, but takes the raw DetectedObject instead of its overlay graphic.
     */
    internal fun cropToDetectedObject(obj: DetectedObject, sourceBitmap: Bitmap): Bitmap =
        createSquareBitmap(cropBitmap(obj.boundingBox, sourceBitmap))

    /**
     * Built for single still images, reporting multiple objects with classification.
     */
    private fun createObjectDetectorOptions(): ObjectDetectorOptions {
        return ObjectDetectorOptions.Builder().setDetectorMode(ObjectDetectorOptions.SINGLE_IMAGE_MODE).enableMultipleObjects().enableClassification().build()
    }

    /**
     * Crops through the crop view into a new temp PNG; the result arrives in onCropImageComplete(). Ignored while an
     * earlier job is still running per isCompleted.
     */
    private fun cropImage() {
        val pendingGlobalJob = currentJob
        if (pendingGlobalJob != null && !pendingGlobalJob.isCompleted) return

        currentJob = lifecycleScope.launch {

            // A fresh uniquely named file is made in cacheDir for each crop. The crop view writes
            // the PNG there asynchronously and reports through onCropImageComplete, which returns
            // this URI.
            val cropUri: Uri = createTempCropUri()
            viewBinding.preview.saveCroppedImageAsync(
                cropUri,
                cropOptions.outputCompressFormat,
                cropOptions.outputCompressQuality,
                cropOptions.outputRequestWidth, cropOptions.outputRequestHeight, cropOptions.outputRequestSizeOptions
            )

        }
    }

    private fun createTempCropUri(): Uri {
        val file = File.createTempFile("cropped", ".png", cacheDir)
        return Uri.fromFile(file)
    }

    /**
     * Masks the source with a float-per-pixel selfie mask (4 bytes each, row-major), sampled by
     * nearest neighbour. Example: source 600x400 and mask 300x200 give scale 2, so pixel (101, 51)
     * reads mask (50, 25) at byte (25 * 300 + 50) * 4.
     */
    internal fun applySelfieMask(selfieMask: SegmentationGraphic, sourceBitmap: Bitmap): Bitmap {
        val width = sourceBitmap.width
        val height = sourceBitmap.height
        val outputBitmap = createBitmap(width, height)

        val maskBuffer = selfieMask.mask
        val maskWidth = selfieMask.maskWidth
        val maskHeight = selfieMask.maskHeight

        val scaleX = width.toFloat() / maskWidth
        val scaleY = height.toFloat() / maskHeight

        val pixels = IntArray(width * height)
        sourceBitmap.getPixels(pixels, 0, width, 0, 0, width, height)

        for (y in 0 until height) {
            for (x in 0 until width) {
                val maskX = (x / scaleX).toInt()
                val maskY = (y / scaleY).toInt()

                // Absolute positioning means the buffer's position left from earlier reads does
                // not matter.
                maskBuffer.position((maskY * maskWidth + maskX) * 4)

                // The mask value is foreground confidence. A value of 0.7 gives 0.3 here, so the
                // pixel is kept; a value of exactly 0.5 is also kept.
                val backgroundConfidence = 1.0f - maskBuffer.float

                val pixel = if (backgroundConfidence <= 0.5f) pixels[y * width + x] else Color.TRANSPARENT
                outputBitmap.setPixel(x, y, pixel)
            }
        }

        return createSquareBitmap(outputBitmap)
    }

    /**
     * Cuts the subject's box out of the source, then clears each pixel whose mask confidence is
     * 0.5 or less. The mask buffer is read in order, one float per pixel, row by row across the
     * box.
     */
    internal fun applySegmentationMask(segmentedObject: Subject, sourceBitmap: Bitmap): Bitmap {
        val rect = Rect(
            segmentedObject.startX,
            segmentedObject.startY,
            segmentedObject.startX + segmentedObject.width,
            segmentedObject.startY + segmentedObject.height
        )

        // The subset createBitmap returns an immutable bitmap, so it is drawn onto a mutable copy
        // before setPixel is used.
        val boundsBitmap = cropBitmap(rect, sourceBitmap)
        val maskBitmap = createBitmap(boundsBitmap.width, boundsBitmap.height)
        val canvas = Canvas(maskBitmap)
        canvas.drawBitmap(boundsBitmap, 0f, 0f, null)

        val maskBuffer = segmentedObject.confidenceMask
        for (y in 0 until maskBitmap.height) {
            for (x in 0 until maskBitmap.width) {

                // This is a relative get, so each call moves on to the next pixel's confidence. A
                // null mask throws here, and the touch handler catches it and shows the crop
                // error.
                val maskConfidence = maskBuffer!!.get()
                if (maskConfidence <= 0.5f) {
                    maskBitmap.setPixel(x, y, Color.TRANSPARENT)
                }
            }
        }

        // Rewinding resets the shared mask buffer so a later tap on the same subject reads it from
        // the start again.
        maskBuffer!!.rewind()

        return createSquareBitmap(maskBitmap)
    }

    /**
     * Touches act only outside Traditional mode and only on ACTION_DOWN. At most one sticker or
     * crop job runs at a time; taps during a running job are dropped.
     */
    private fun initMLViewTouchListener() {
        viewBinding.previewAI.setOnTouchListener { _, event ->
            if (creationType != StickerCreationType.Traditional) {

                if (event.action == MotionEvent.ACTION_DOWN) {

                    val pendingGlobalJob = currentJob
                    // At most one generation or crop job runs at a time: a new one starts only
                    // when there is none or isCompleted is true for the previous one.
                    if (pendingGlobalJob == null || pendingGlobalJob.isCompleted) {
                        currentJob = lifecycleScope.launch {
                            try {
                                // Touch coordinates are in previewAI's view space, and the overlay
                                // resolves them to the graphic drawn under that point.
                                val graphic = viewBinding.graphicOverlay.findGraphicAtPosition(
                                    event.x,
                                    event.y
                                )
                                if (graphic == null) {
                                    showNoDetectionMessage()
                                    return@launch
                                }

                                // The same scaled snapshot the processor analysed, so each
                                // graphic's box or mask lines up with these pixels.
                                val sourceImage = viewBinding.previewAI.drawable.toBitmap()

                                // An unrecognised graphic type ends the job silently, with no
                                // message.
                                val generatedSticker: Bitmap = when (graphic) {
                                    is DetectedObjectGraphic -> cropObject(graphic, sourceImage)
                                    is FaceOverlayGraphic -> cropFace(graphic.face, sourceImage)
                                    is SubjectSegmentationGraphic -> applySegmentationMask(graphic.subject, sourceImage)
                                    is SegmentationGraphic -> applySelfieMask(graphic, sourceImage)
                                    else -> return@launch
                                }

                                // checkNotNull turns a null URI from the cache save into a
                                // failure, so both a throw and a null lead to showCropError.
                                val saveResult = runCatching {
                                    checkNotNull(StickerFileManager.saveBitmapToCache(this@StillImageActivityV2, generatedSticker))
                                }

                                saveResult.fold(
                                    onSuccess = { uri -> returnResult(uri) },
                                    onFailure = {
                                        showCropError()
                                    }
                                )
                            } catch (throwable: Throwable) {
                                showCropError()
                            }
                        }
                    }

                }
            }
            // Always consumes the event, in every mode, so previewAI gets no default touch
            // handling.
            true
        }
    }

    /**
     * Called when the image has loaded. The crop rect and rotation from cropOptions apply only
     * when set, initialCropWindowRectangle non-null and initialRotation above -1. A load error shows a toast and closes the screen.
     */
    override fun onSetImageUriComplete(view: CropImageView?, uri: Uri?, error: Exception?) {
        if (error == null) {
            // Detection does not start here. It runs from the tab clicks and onResume, which check
            // only the view size, not this flag.
            isImageLoaded = true
            if (cropOptions.initialCropWindowRectangle != null) {
                viewBinding.preview.setCropRect(cropOptions.initialCropWindowRectangle)
            }
            if (cropOptions.initialRotation > -1) {
                viewBinding.preview.setRotatedDegrees(cropOptions.initialRotation)
            }

        } else {
            showToast(
                text = getString(R.string.failed_to_open_image),
                anchorToRootView = true
            )
            finish()
        }
    }

    /**
     * Gives RootViewProvider the bottom bar as this screen's root view.
     */
    override fun getRootView(): View = viewBinding.bottomBar

    companion object {
        /**
         * Serves as both the incoming extra and the outgoing result key.
         */
        const val KEY_IMAGE_URI = "com.google.mlkit.vision.demo.KEY_IMAGE_URI"
    }

}
