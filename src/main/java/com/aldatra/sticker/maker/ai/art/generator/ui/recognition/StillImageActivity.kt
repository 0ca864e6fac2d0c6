/*
 * Shows one picture, runs the detector or segmenter that matches the requested recognition type
 * over a screen-sized copy of it, and lets the user tap a result to turn it into a square sticker
 * bitmap. The image URI and the type come from saved state or from intent extras. Once the root
 * view's size is known, the bitmap is scaled to fit, shown in the preview and passed to the
 * current ImageProcessor, which draws its results into the graphic overlay. A tap reads those
 * overlay graphics back and cuts pixels out of a snapshot of the preview on a background
 * dispatcher. The cut-out is saved to cache, and its URI goes back to the caller with RESULT_OK.
 */
package com.aldatra.sticker.maker.ai.art.generator.ui.recognition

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
import androidx.core.graphics.set
import androidx.lifecycle.lifecycleScope
import app.analytics.AnalyticsHolder
import analytics.events.ScreenEvent
import by.kirich1409.viewbindingdelegate.viewBinding
import com.aldatra.sticker.maker.ai.art.generator.base.activities.showSnackbar
import com.aldatra.sticker.maker.ai.art.generator.base.activities.showToast
import com.aldatra.sticker.maker.ai.art.generator.databinding.ActivityStillImageBinding
import com.aldatra.sticker.maker.ai.art.generator.model.domain.StickerCreationType
import com.aldatra.sticker.maker.ai.art.generator.utils.StickerFileManager
import com.aldatra.sticker.maker.ai.art.generator.utils.ml.segmenter.SegmentationGraphic
import com.aldatra.sticker.maker.ai.art.generator.utils.ml.segmenter.SelfieSegmentationProcessor
import com.sticker.maker.image.creator.ai.picture.generator.R
import com.google.mlkit.vision.face.Face
import com.google.mlkit.vision.face.FaceDetectorOptions
import com.google.mlkit.vision.objects.defaults.ObjectDetectorOptions
import com.google.mlkit.vision.segmentation.subject.Subject
import facedetector.FaceDetectorProcessor
import face.overlay.FaceOverlayGraphic
import app.util.enableEdgeToEdgeCompat
import app.ui.overlay.DetectedObjectGraphic
import objectdetector.ObjectDetectorProcessor
import subjectsegmenter.SubjectSegmentationGraphic
import subjectsegmenter.SubjectSegmentationProcessor
import vision.BitmapUtils
import vision.GraphicHitTester
import vision.ImageProcessor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.logging.Logger
import java.io.IOException
import kotlin.math.max

/**
 * Screen where the user picks a sticker area from detection results on a single still image; the
 * layout is passed to the base constructor and the view binding is bound to it afterwards.
 */
class StillImageActivity : Hilt_StillImageActivity(R.layout.activity_still_image) {

    /**
     * Bound lazily to the view with id root, so it is only touched after setContentView has run in
     * the base class.
     */
    private val binding by viewBinding(ActivityStillImageBinding::bind, R.id.root)

    /**
     * Source image; the caller supplies it under KEY_IMAGE_URI. It is set back to null when
     * loading fails with an IOException, so later load attempts skip it.
     */
    private var imageUri: Uri? = null

    // Max width available for the image
    private var imageMaxWidth = 0

    // Max height available for the image
    private var imageMaxHeight = 0
    /**
     * Chooses both which processor createImageProcessor builds and which branch handleTouch takes;
     * null or any other value leads to no processor and no tap handling.
     */
    private var recognitionType: StickerCreationType? = null
    /**
     * Rebuilt on every onResume and stopped on pause and destroy; it stays null if construction
     * threw or the type matched no branch.
     */
    private var imageProcessor: ImageProcessor? = null
    /**
     * The coroutine that handles the latest tap; a new tap is only accepted when this is null or
     * completed, so two cut-outs never run at once.
     */
    private var processingJob: Job? = null
    /**
     * Set when a processor fails to build or reports a failure through onAiJobFailed, and reset
     * whenever a processor is built; showNoResultsMessage uses it to choose its text.
     */
    private var hasDetectionError = false

    public override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        enableEdgeToEdgeCompat(
            findViewById<ViewGroup>(android.R.id.content),
            isLightStatusBars = false
        )

        findViewById<View>(android.R.id.content).setBackgroundColor(
            ContextCompat.getColor(this, R.color.colorPrimary)
        )

        // Saved state wins over the launching intent so a recreated activity keeps its image; API
        // 33 and later use the typed getter, older versions fall back to the deprecated untyped
        // one plus a safe cast.
        imageUri = savedInstanceState?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(KEY_IMAGE_URI, Uri::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable<Parcelable>(KEY_IMAGE_URI) as? Uri
            }
        } ?: run {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra(KEY_IMAGE_URI, Uri::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getParcelableExtra<Parcelable>(KEY_IMAGE_URI) as? Uri
            }
        }

        // Same lookup order as the URI: saved state first, then the intent extra, with the typed
        // getter from API 33 onward.
        recognitionType = savedInstanceState?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable(KEY_RECOGNITION_TYPE, StickerCreationType::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getSerializable(KEY_RECOGNITION_TYPE) as? StickerCreationType
            }
        } ?: run {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getSerializableExtra(KEY_RECOGNITION_TYPE, StickerCreationType::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getSerializableExtra(KEY_RECOGNITION_TYPE) as? StickerCreationType
            }
        }

        // finish() only schedules closing; execution still runs through the rest of onCreate.
        if (imageUri == null || recognitionType == null) {
            finish()
        }

        hasDetectionError = false

        // Taps on the preview are routed to handleTouch, which returns true and so consumes every
        // event.
        binding.imagePreview.setOnTouchListener { view, motionEvent ->
            return@setOnTouchListener handleTouch(view, motionEvent)
        }

        val rootView = binding.root

        // Image scaling needs the root view's size. If layout has already happened, the size is
        // read now; otherwise a one-shot listener waits for the first layout pass.
        if (rootView.isLaidOut && !rootView.isLayoutRequested) {
            imageMaxWidth = rootView.width
            imageMaxHeight = rootView.height
            loadAndProcessImage()
        } else {
            rootView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // Removed on its first call so later layout changes, such as insets changing,
                    // do not reload and re-run detection.
                    v.removeOnLayoutChangeListener(this)
                    imageMaxWidth = v.width
                    imageMaxHeight = v.height
                    loadAndProcessImage()
                }
            })
        }
    }

    override fun onPause() {
        super.onPause()
        // Stopping here and rebuilding in onResume means a processor is never left running while
        // the screen is in the background.
        imageProcessor?.stop()
    }

    override fun onDestroy() {
        super.onDestroy()
        imageProcessor?.stop()
    }

    override fun onResume() {
        super.onResume()

        // Reported on each resume, not just on first creation.
        AnalyticsHolder.analytic?.track(ScreenEvent.FaceRecognitionScreen.serialize())

        // The processor has to exist before loading, because loadAndProcessImage only runs
        // detection when imageProcessor is non-null. On a first launch, the width is often still 0
        // here, so this load returns at once and the layout listener performs the real one.
        createImageProcessor()
        loadAndProcessImage()
    }

    public override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(KEY_IMAGE_URI, imageUri)
        outState.putSerializable(KEY_RECOGNITION_TYPE, recognitionType)
    }

    /**
     * Builds the processor for the current type and passes onAiJobFailed as its failure callback.
     * Any exception while building sets the error flag and leaves imageProcessor as it was.
     */
    private fun createImageProcessor() {
        try {
            when (recognitionType) {
                StickerCreationType.FaceDetection -> {
                    Logger.info("Using Face Detector Processor")
                    hasDetectionError = false
                    val faceDetectorOptions = createFaceDetectorOptions()
                    imageProcessor = FaceDetectorProcessor(this, faceDetectorOptions, ::onAiJobFailed)
                }

                StickerCreationType.SubjectSegmentation -> {
                    Logger.info("Using Subject Segmentation Processor")
                    hasDetectionError = false
                    imageProcessor = SubjectSegmentationProcessor(this, ::onAiJobFailed)
                }

                StickerCreationType.ObjectsDetection -> {
                    Logger.info("Using Object Detector Processor")
                    val objectDetectorOptions = createObjectDetectorOptions()
                    hasDetectionError = false
                    imageProcessor = ObjectDetectorProcessor(this, objectDetectorOptions, ::onAiJobFailed)
                }

                StickerCreationType.SelfieDetection -> {
                    hasDetectionError = false
                    imageProcessor = SelfieSegmentationProcessor(this, ::onAiJobFailed, false)
                }

                else -> {}
            }
        } catch (e: Exception) {
            // Flags the failure so a later tap shows the type-specific message; the processor from
            // the previous resume, if any, is kept.
            hasDetectionError = true
            Logger.error(null, "Can not create image processor: ${e.message}")
        }
    }

    /**
     * Receives a string resource id from a processor, records the failure and shows that text.
     */
    private fun onAiJobFailed(message: Int) {
        hasDetectionError = true
        showSnackbar(getString(message))
    }

    /**
     * Starts at most one cut-out job per ACTION_DOWN. All other actions, and taps made while a job
     * is still running, are consumed without effect.
     */
    private fun handleTouch(view: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            if (processingJob == null || processingJob?.isCompleted == true) {
                // тут событие начала процесса обработки нажатия,
                processingJob = lifecycleScope.launch {
                    // Coordinates are relative to the preview view, the same space as the bitmap
                    // captureImagePreview draws.
                    val x = event.x.toInt()
                    val y = event.y.toInt()
                    when (recognitionType) {
                        is StickerCreationType.SelfieDetection -> {
                            // Selfie mode ignores the tap position and uses the first segmentation
                            // graphic's mask over the whole image.
                            val selfieGraphic = binding.graphicOverlay.graphics
                                .firstOrNull { it is SegmentationGraphic } as? SegmentationGraphic

                            if (selfieGraphic != null) {
                                // Captured on the main dispatcher before switching threads,
                                // because drawing a view has to happen on the UI thread.
                                val fullBitmap = captureImagePreview()

                                // Masking walks every pixel, so it runs on Dispatchers.Default;
                                // setting the result and finishing are switched back to Main.
                                withContext(Dispatchers.Default) {
                                    val resultBitmap = applySegmentationMask(selfieGraphic, fullBitmap)
                                    val uri = StickerFileManager.saveBitmapToCache(
                                        this@StillImageActivity,
                                        resultBitmap
                                    )

                                    // A null URI means the bitmap could not be saved; the screen
                                    // stays open and a toast is shown.
                                    if (uri != null) {
                                        withContext(Dispatchers.Main) {
                                            val resultIntent = Intent()
                                            resultIntent.putExtra(KEY_IMAGE_URI, uri)
                                            // Returned under the same key the caller used to pass
                                            // the input image.
                                            setResult(RESULT_OK, resultIntent)
                                            finish()
                                        }
                                    } else {
                                        withContext(Dispatchers.Main) {
                                            showFailedToCutArea()
                                        }
                                    }
                                }
                            } else {
                                showNoResultsMessage()
                            }
                        }

                        is StickerCreationType.FaceDetection -> {
                            // Faces are hit-tested against the tap point; if no graphics exist at
                            // all, the no-results message is shown and no snapshot is taken.
                            val faceGraphics = binding.graphicOverlay.graphics.filterIsInstance<FaceOverlayGraphic>()

                            if (faceGraphics.isEmpty()) {
                                showNoResultsMessage()
                                return@launch
                            }

                            val fullBitmap = captureImagePreview()

                            withContext(Dispatchers.Default) {
                                // When the tap misses every face, nothing happens and the job just
                                // ends, so the user can tap again.
                                val face = GraphicHitTester.findFaceAt(faceGraphics, x, y)
                                if (face != null) {
                                    val resultBitmap = cropToFaceBox(face, fullBitmap)
                                    val uri = StickerFileManager.saveBitmapToCache(
                                        this@StillImageActivity,
                                        resultBitmap
                                    )

                                    if (uri != null) {
                                        withContext(Dispatchers.Main) {
                                            val resultIntent = Intent()
                                            resultIntent.putExtra(KEY_IMAGE_URI, uri)
                                            setResult(RESULT_OK, resultIntent)
                                            finish()
                                        }
                                    } else {
                                        withContext(Dispatchers.Main) {
                                            showFailedToCutArea()
                                        }
                                    }
                                }
                            }
                        }

                        is StickerCreationType.SubjectSegmentation -> {
                            // Only the first subject graphic is considered, and the tap must land
                            // inside its box, edges included.
                            val subjectGraphic = binding.graphicOverlay.graphics
                                .firstOrNull { it is SubjectSegmentationGraphic } as? SubjectSegmentationGraphic
                            val box = subjectGraphic?.subject

                            if (box == null) {
                                showNoResultsMessage()
                            } else {
                                // Example: a box with startX 100 and width 200 accepts x from 100
                                // to 300. A tap outside the box ends the job silently.
                                if (box.startX <= x && (box.startX + box.width) >= x &&
                                    box.startY <= y && (box.startY + box.height) >= y
                                ) {
                                    // The snapshot is taken only after the hit test passes, unlike
                                    // the face and object paths, which capture it before
                                    // hit-testing.
                                    val fullBitmap = captureImagePreview()

                                    withContext(Dispatchers.Default) {
                                        val resultBitmap = cutOutSubject(box, fullBitmap)
                                        val uri = StickerFileManager.saveBitmapToCache(
                                            this@StillImageActivity,
                                            resultBitmap
                                        )

                                        if (uri != null) {
                                            withContext(Dispatchers.Main) {
                                                val resultIntent = Intent()
                                                resultIntent.putExtra(KEY_IMAGE_URI, uri)
                                                setResult(RESULT_OK, resultIntent)
                                                finish()
                                            }
                                        } else {
                                            withContext(Dispatchers.Main) {
                                                showFailedToCutArea()
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        is StickerCreationType.ObjectsDetection -> {
                            // Same flow as the face path, but with detected-object graphics and
                            // their bounding boxes.
                            val objectGraphics = binding.graphicOverlay.graphics.filterIsInstance<DetectedObjectGraphic>()
                            if (objectGraphics.isEmpty()) {
                                showNoResultsMessage()
                                return@launch
                            }

                            val fullBitmap = captureImagePreview()

                            withContext(Dispatchers.Default) {
                                // A null result means the tap hit no object box, and the job ends
                                // without any message.
                                val graphic = GraphicHitTester.findObjectAt(objectGraphics, x, y)
                                if (graphic != null) {
                                    val resultBitmap = cropToObjectBox(graphic, fullBitmap)
                                    val uri = StickerFileManager.saveBitmapToCache(
                                        this@StillImageActivity,
                                        resultBitmap
                                    )

                                    if (uri != null) {
                                        withContext(Dispatchers.Main) {
                                            val resultIntent = Intent()
                                            resultIntent.putExtra(KEY_IMAGE_URI, uri)
                                            setResult(RESULT_OK, resultIntent)
                                            finish()
                                        }
                                    } else {
                                        withContext(Dispatchers.Main) {
                                            showFailedToCutArea()
                                        }
                                    }
                                }
                            }
                        }

                        else -> {}
                    }
                }
            }
        }

        // Returning true claims the whole gesture, including moves and ups that are otherwise
        // ignored.
        return true
    }

    private fun showFailedToCutArea() {
        showToast(getString(R.string.failed_to_cut_selected_area))
    }

    private fun showNoResultsMessage() {
        // The flag picks the message: when set, the text is specific to the type (subject
        // segmentation falls through to the generic no_main_theme string); when clear, it is the
        // text saying the image was not processed.
        val message = if (hasDetectionError) {
            getString(
                when (recognitionType) {
                    is StickerCreationType.SelfieDetection -> R.string.no_selfie
                    is StickerCreationType.FaceDetection -> R.string.no_faces
                    is StickerCreationType.ObjectsDetection -> R.string.no_objects
                    else -> R.string.no_main_theme
                }
            )
        } else {
            getString(R.string.ai_hasnt_processed_image)
        }
        showSnackbar(message)
    }

    private fun loadAndProcessImage() {
        try {
            val uri = imageUri
            // A zero width means the root size is not known yet, so the call does nothing. The
            // layout listener calls it again once a size exists.
            if (uri != null && imageMaxWidth != 0) {
                val imageBitmap = BitmapUtils.getBitmapFromContentUri(contentResolver, uri)
                if (imageBitmap != null) {
                    // Old detection results are cleared before the new bitmap is processed, so a
                    // reload never mixes graphics.
                    binding.graphicOverlay.clear()
                    val targetBitmap = run {
                        // Get the maximum size the image may take
                        val targetedSize = Pair(imageMaxWidth, imageMaxHeight)

                        // Determine how much to scale down the image
                        val scaleFactor = max(
                            imageBitmap.width.toFloat() / targetedSize.first.toFloat(),
                            imageBitmap.height.toFloat() / targetedSize.second.toFloat()
                        )
                        // The larger ratio is used so both sides fit. Example: a 4000×3000 image
                        // in a 1080×1920 area gives max(3.70, 1.56) = 3.70, and the result is
                        // 1080×810. A smaller image is scaled up the same way: 540×405 becomes
                        // 1080×810.
                        imageBitmap.let {
                            Bitmap.createScaledBitmap(
                                it,
                                (it.width / scaleFactor).toInt(),
                                (it.height / scaleFactor).toInt(),
                                true
                            )
                        }
                    }
                    binding.imagePreview.setImageBitmap(targetBitmap)

                    // The overlay is told the scaled bitmap's size so it can map processor results
                    // onto the view.
                    if (imageProcessor != null) {
                        binding.graphicOverlay.setImageSourceInfo(
                            targetBitmap.width,
                            targetBitmap.height,
                            false
                        )
                        imageProcessor!!.processBitmap(targetBitmap, binding.graphicOverlay)
                    } else {
                        Logger.error(null, "Null imageProcessor, please check adb logs for imageProcessor creation error")
                    }
                }
            }
        } catch (e: IOException) {
            Logger.error(null, "Error retrieving saved image: ${e.message}")
            // Clearing the URI makes every later load, including the one on the next resume, skip
            // this image.
            imageUri = null
        }
    }

    /**
     * Settings for one static image, with multiple objects and classification enabled, so every
     * object in the picture can produce a tappable box.
     */
    private fun createObjectDetectorOptions(): ObjectDetectorOptions =
        ObjectDetectorOptions.Builder()
            .setDetectorMode(ObjectDetectorOptions.SINGLE_IMAGE_MODE)
            .enableMultipleObjects()
            .enableClassification()
            .build()

    /**
     * Keeps the pixels of the snapshot that the selfie mask marks as foreground, makes all others
     * transparent, then pads the result to a square. The mask is a float buffer with a different
     * resolution, so each output pixel reads the mask cell it scales down to.
     */
    private fun applySegmentationMask(
        graphic: SegmentationGraphic,
        fullBitmap: Bitmap
    ): Bitmap {
        val fullWidth = fullBitmap.width
        val fullHeight = fullBitmap.height
        val outputBitmap = createBitmap(fullWidth, fullHeight)

        val mask = graphic.mask
        val maskWidth = graphic.maskWidth
        val maskHeight = graphic.maskHeight

        // Example: a 1080×810 snapshot with a 540×405 mask gives scale 2 on both axes, so pixel
        // (101, 51) reads mask cell (50, 25).
        val scaleX = fullWidth.toFloat() / maskWidth
        val scaleY = fullHeight.toFloat() / maskHeight

        val pixels = IntArray(fullWidth * fullHeight)
        fullBitmap.getPixels(pixels, 0, fullWidth, 0, 0, fullWidth, fullHeight)

        for (y in 0 until fullHeight) {
            for (x in 0 until fullWidth) {
                val maskX = (x / scaleX).toInt()
                val maskY = (y / scaleY).toInt()

                val index = maskY * maskWidth + maskX
                // Absolute positioning in bytes, because each float takes 4 bytes; the relative
                // float read that follows then returns exactly that cell.
                mask.position(index * 4)

                // The mask value is flipped here, so a pixel stays opaque when the raw mask value
                // is at least 0.5. Example: a raw value of 0.8 gives 0.2, which keeps the pixel,
                // while a raw 0.3 gives 0.7, which clears it.
                val confidence = 1 - mask.float

                if (confidence <= 0.5) {
                    outputBitmap[x, y] = pixels[y * fullWidth + x]
                } else {
                    outputBitmap[x, y] = Color.TRANSPARENT
                }
            }
        }
        // The square padding keeps the masked subject at its original position, centred within the
        // larger square.
        return padToSquare(outputBitmap)
    }

    /**
     * Fast face detection limited to bounding boxes, with no landmarks, classification or
     * contours, since only face.boundingBox is used for cropping. Tracking is enabled and the
     * smallest face size is set to 0.1.
     */
    private fun createFaceDetectorOptions(): FaceDetectorOptions {
        val optionsBuilder = FaceDetectorOptions.Builder()
            .setPerformanceMode(FaceDetectorOptions.PERFORMANCE_MODE_FAST)
            .setLandmarkMode(FaceDetectorOptions.LANDMARK_MODE_NONE)
            .setClassificationMode(FaceDetectorOptions.CLASSIFICATION_MODE_NONE)
            .setContourMode(FaceDetectorOptions.CONTOUR_MODE_NONE)
            .setMinFaceSize(0.1f)
            .enableTracking()

        return optionsBuilder.build()
    }

    /**
     * Crops the snapshot to the subject's box and then clears every pixel whose confidence is at
     * most 0.5. This assumes the confidence mask holds one float per pixel of the crop, in row
     * order.
     */
    private fun cutOutSubject(box: Subject, fullBitmap: Bitmap): Bitmap {
        val rect = Rect(
            box.startX,
            box.startY,
            box.startX + box.width,
            box.startY + box.height
        )

        val croppedBitmap = cropBitmap(rect, fullBitmap)
        // The crop from Bitmap.createBitmap(source, …) is immutable, so it is drawn into a new
        // mutable bitmap that can be written pixel by pixel.
        val resultBitmap = createBitmap(croppedBitmap.width, croppedBitmap.height)
        Canvas(resultBitmap).drawBitmap(croppedBitmap, 0f, 0f, null)

        val mask = box.confidenceMask

        for (maskY in 0 until resultBitmap.height) {
            for (maskX in 0 until resultBitmap.width) {
                // A relative get advances the buffer by one float per pixel, which is why the
                // loops must run row by row in exactly this order.
                val maskValue = mask!!.get()
                if (maskValue <= 0.5) {
                    resultBitmap[maskX, maskY] = Color.TRANSPARENT
                }
            }
        }

        // Puts the buffer position back to the start so the same subject mask can be read again on
        // a later tap.
        mask!!.rewind()
        return padToSquare(resultBitmap)
    }

    /**
     * The object's bounding box is cropped from the snapshot as is, with its background, and
     * padded to a square.
     */
    private fun cropToObjectBox(graphic: DetectedObjectGraphic, fullBitmap: Bitmap): Bitmap {
        val rect = graphic.detectedObject.boundingBox
        return padToSquare(cropBitmap(rect, fullBitmap))
    }

    /**
     * Crops the face bounding box from the snapshot, keeping the background, then pads the crop to
     * a square.
     */
    private fun cropToFaceBox(
        face: Face,
        fullBitmap: Bitmap
    ): Bitmap {
        return padToSquare(cropBitmap(face.boundingBox, fullBitmap))
    }

    /**
     * Clamps the rectangle to the bitmap edges before cropping. Example: a rect (-20, 10, 300,
     * 900) on a 1080×810 bitmap becomes left 0, top 10, width 300, height 800.
     */
    private fun cropBitmap(rect: Rect, fullBitmap: Bitmap): Bitmap {
        val left = rect.left.coerceAtLeast(0)
        val top = rect.top.coerceAtLeast(0)
        // A rectangle lying wholly outside the bitmap gives a width or height of zero or less, and
        // Bitmap.createBitmap rejects that with an exception.
        val cropWidth = rect.right.coerceAtMost(fullBitmap.width) - left
        val cropHeight = rect.bottom.coerceAtMost(fullBitmap.height) - top
        return Bitmap.createBitmap(fullBitmap, left, top, cropWidth, cropHeight)
    }

    /**
     * Centres the bitmap on a transparent square whose side equals its longer edge.
     */
    private fun padToSquare(
        resultBitmap: Bitmap
    ): Bitmap {
        val originalWidth = resultBitmap.width
        val originalHeight = resultBitmap.height
        val size = max(originalWidth, originalHeight)
        val paddedBitmap = createBitmap(size, size)
        val canvas = Canvas(paddedBitmap)
        // Integer division puts any odd extra pixel on the right or bottom. Example: 301×800
        // becomes 800×800 with left 249, top 0.
        val left = (size - originalWidth) / 2
        val top = (size - originalHeight) / 2
        canvas.drawBitmap(resultBitmap, left.toFloat(), top.toFloat(), null)
        return paddedBitmap
    }

    /**
     * Draws the preview ImageView, at the view's own size and with its current scaling, into a new
     * bitmap. That snapshot is the image that all cut-outs are taken from, in the same coordinates
     * as the touch.
     */
    private fun captureImagePreview(): Bitmap {
        val imagePreview = binding.imagePreview
        return createBitmap(imagePreview.width, imagePreview.height).apply {
            val canvas = Canvas(this)
            imagePreview.draw(canvas)
        }
    }

    companion object {
        /**
         * Used for the incoming intent extra, the saved instance state and the result intent, so
         * the caller reads the sticker URI back under the key it sent the source image with.
         */
        private const val KEY_IMAGE_URI = "com.google.mlkit.vision.demo.KEY_IMAGE_URI"
        private const val KEY_RECOGNITION_TYPE =
            "com.google.mlkit.vision.demo.KEY_RECOGNITION_TYPE"
    }
}
