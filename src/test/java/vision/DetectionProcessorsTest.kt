/*
 * Runs each face, object, subject and selfie processor over a 200 by 160 picture and checks what
 * lands on the GraphicOverlay. With a red square drawn, a tap at its centre must find a graphic
 * whose box equals the square, and a tap in the white corner must find none. With a blank picture,
 * no graphic may appear. Each processor must then report its own not-found message through the
 * callback, in list order.
 */
package vision

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.os.Looper
import com.aldatra.sticker.maker.ai.art.generator.utils.ml.GraphicOverlay
import com.aldatra.sticker.maker.ai.art.generator.utils.ml.segmenter.SegmentationGraphic
import com.aldatra.sticker.maker.ai.art.generator.utils.ml.segmenter.SelfieSegmentationProcessor
import com.google.mlkit.vision.face.FaceDetectorOptions
import com.google.mlkit.vision.objects.defaults.ObjectDetectorOptions
import com.sticker.maker.image.creator.ai.picture.generator.R
import app.ui.overlay.DetectedObjectGraphic
import face.overlay.FaceOverlayGraphic
import facedetector.FaceDetectorProcessor
import objectdetector.ObjectDetectorProcessor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import subjectsegmenter.SubjectSegmentationGraphic
import subjectsegmenter.SubjectSegmentationProcessor

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DetectionProcessorsTest {

    private val context = RuntimeEnvironment.getApplication()
    /**
     * The centre is (100, 80), from (60+140)/2 and (40+120)/2, which is the tap point used below;
     * (20, 20) lies outside the square.
     */
    private val shape = Rect(60, 40, 140, 120)

    private fun picture(withShape: Boolean) = Bitmap.createBitmap(200, 160, Bitmap.Config.ARGB_8888).apply {
        eraseColor(Color.WHITE)
        if (withShape) Canvas(this).drawRect(shape, Paint().apply { color = Color.RED })
    }

    /** Each processor with the message it reports when the picture holds nothing it can find. */
    private fun processors(failures: MutableList<Int>): List<Pair<ImageProcessor, Int>> = listOf(
        FaceDetectorProcessor(
            context,
            FaceDetectorOptions.Builder().setMinFaceSize(0.1f).enableTracking().build(),
            { failures += it }
        ) to R.string.no_faces,
        ObjectDetectorProcessor(
            context,
            ObjectDetectorOptions.Builder().setDetectorMode(ObjectDetectorOptions.SINGLE_IMAGE_MODE)
                .enableMultipleObjects().build(),
            { failures += it }
        ) to R.string.no_objects,
        SubjectSegmentationProcessor(context, { failures += it }) to R.string.no_main_theme,
        SelfieSegmentationProcessor(context, { failures += it }, false) to R.string.no_selfie,
    )

    /**
     * The overlay is sized to the bitmap so graphic coordinates match picture pixels. The main
     * looper is idled so work posted to it has run before the overlay is read.
     */
    private fun run(processor: ImageProcessor, bitmap: Bitmap): GraphicOverlay {
        val overlay = GraphicOverlay(context, null)
        overlay.setImageSourceInfo(bitmap.width, bitmap.height, false)
        processor.processBitmap(bitmap, overlay)
        shadowOf(Looper.getMainLooper()).idle()
        return overlay
    }

    @Test
    fun eachDetectorFindsTheShapeUnderATapAndNothingBesideIt() {
        val failures = mutableListOf<Int>()
        for ((processor, _) in processors(failures)) {
            val overlay = run(processor, picture(withShape = true))
            val hit = overlay.findGraphicAtPosition(100f, 80f)
            // Each graphic type exposes its region differently, so each is turned into a Rect. A
            // selfie mask has no box, so it counts as a match only when the mask covers the full
            // 200 by 160 picture.
            val box = when (hit) {
                is FaceOverlayGraphic -> GraphicHitTester.findFaceAt(listOf(hit), 100, 80)!!.boundingBox
                is DetectedObjectGraphic -> GraphicHitTester.findObjectAt(listOf(hit), 100, 80)!!.detectedObject.boundingBox
                is SubjectSegmentationGraphic -> hit.subject.let { Rect(it.startX, it.startY, it.startX + it.width, it.startY + it.height) }
                is SegmentationGraphic -> shape.takeIf { hit.maskWidth == 200 && hit.maskHeight == 160 }
                else -> null
            }
            assertEquals(processor.javaClass.simpleName, shape, box)
            assertNull(processor.javaClass.simpleName, overlay.findGraphicAtPosition(20f, 20f))
        }
        // A picture that holds the shape must not trigger any not-found callback.
        assertTrue(failures.isEmpty())
    }

    @Test
    fun aPlainPictureGivesNoResultAndNamesWhatWasNotFound() {
        val failures = mutableListOf<Int>()
        val expected = mutableListOf<Int>()
        for ((processor, message) in processors(failures)) {
            assertTrue(run(processor, picture(withShape = false)).graphics.isEmpty())
            expected += message
        }
        // Each processor must report exactly one message, so the collected list equals the
        // expected one in processor order.
        assertEquals(expected, failures)
    }
}
