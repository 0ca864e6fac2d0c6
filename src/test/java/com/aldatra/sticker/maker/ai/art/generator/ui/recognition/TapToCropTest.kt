package com.aldatra.sticker.maker.ai.art.generator.ui.recognition

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.os.Looper
import com.aldatra.sticker.maker.ai.art.generator.utils.StickerFileManager
import com.aldatra.sticker.maker.ai.art.generator.utils.ml.GraphicOverlay
import com.aldatra.sticker.maker.ai.art.generator.utils.ml.segmenter.SegmentationGraphic
import com.aldatra.sticker.maker.ai.art.generator.utils.ml.segmenter.SelfieSegmentationProcessor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import subjectsegmenter.SubjectSegmentationGraphic
import subjectsegmenter.SubjectSegmentationProcessor
import java.io.File
import vision.ImageProcessor

/**
 * A tap on a detected subject or selfie gives the sticker V2 returns: the area cut out of the
 * picture, centred on a transparent square and saved as a PNG in the cache.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TapToCropTest {

    private val context = RuntimeEnvironment.getApplication()

    // A 100x40 red band on a white 200x160 picture.
    private val picture = Bitmap.createBitmap(200, 160, Bitmap.Config.ARGB_8888).apply {
        eraseColor(Color.WHITE)
        Canvas(this).drawRect(Rect(50, 50, 150, 90), Paint().apply { color = Color.RED })
    }

    private fun detectAndTap(processor: ImageProcessor): GraphicOverlay.Graphic? {
        val overlay = GraphicOverlay(context, null)
        overlay.setImageSourceInfo(picture.width, picture.height, false)
        processor.processBitmap(picture, overlay)
        shadowOf(Looper.getMainLooper()).idle()
        return overlay.findGraphicAtPosition(100f, 70f)
    }

    private fun savedPng(sticker: Bitmap): Bitmap =
        File(StickerFileManager.saveBitmapToCache(context, sticker)!!.path!!).inputStream().use { BitmapFactory.decodeStream(it) }

    @Test
    fun aTappedSubjectIsCutToItsBoxAndPaddedToASquare() {
        val graphic = detectAndTap(SubjectSegmentationProcessor(context, {})) as SubjectSegmentationGraphic
        val png = savedPng(StillImageActivityV2().applySegmentationMask(graphic.subject, picture))

        assertEquals(100, png.width)
        assertEquals(100, png.height)
        // The band sits 30 px down the square; above and below it nothing is drawn.
        assertEquals(Color.RED, png.getPixel(0, 30))
        assertEquals(Color.RED, png.getPixel(99, 69))
        assertEquals(0, Color.alpha(png.getPixel(50, 29)))
        assertEquals(0, Color.alpha(png.getPixel(50, 70)))
    }

    @Test
    fun aTappedSelfieKeepsOnlyThePersonOnTheWholePictureSquared() {
        val graphic = detectAndTap(SelfieSegmentationProcessor(context, {}, false)) as SegmentationGraphic
        val png = savedPng(StillImageActivityV2().applySelfieMask(graphic, picture))

        assertEquals(200, png.width)
        assertEquals(200, png.height)
        // The picture sits 20 px down the square: the band is kept, the white background cleared.
        assertEquals(Color.RED, png.getPixel(100, 90))
        assertEquals(Color.RED, png.getPixel(50, 70))
        assertEquals(0, Color.alpha(png.getPixel(10, 40)))
        assertEquals(0, Color.alpha(png.getPixel(100, 10)))
    }
}
