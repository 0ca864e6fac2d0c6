package com.aldatra.sticker.maker.ai.art.generator.utils.ml.segmenter

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import com.aldatra.sticker.maker.ai.art.generator.utils.ml.GraphicOverlay
import com.google.mlkit.vision.segmentation.SegmentationMask
import java.nio.ByteBuffer

/**
 * Tints the segmented person by the mask's foreground confidence. The mask has the size of the
 * processed image, one 4-byte float per pixel; a point hits where that value is at least 0.5.
 */
class SegmentationGraphic(
    overlay: GraphicOverlay,
    segmentationMask: SegmentationMask
) : GraphicOverlay.Graphic(overlay) {

    val mask: ByteBuffer = segmentationMask.buffer
    val maskWidth: Int = segmentationMask.width
    val maskHeight: Int = segmentationMask.height

    override fun contains(x: Float, y: Float): Boolean {
        val maskX = x.toInt()
        val maskY = y.toInt()
        if (maskX !in 0 until maskWidth || maskY !in 0 until maskHeight) return false
        return mask.getFloat((maskY * maskWidth + maskX) * Float.SIZE_BYTES) >= 0.5f
    }

    override fun draw(canvas: Canvas) {
        val colors = IntArray(maskWidth * maskHeight) { i ->
            val confidence = mask.getFloat(i * Float.SIZE_BYTES)
            if (confidence > 0.5f) Color.argb((128 * confidence).toInt(), 255, 0, 255) else Color.TRANSPARENT
        }
        val bitmap = Bitmap.createBitmap(colors, maskWidth, maskHeight, Bitmap.Config.ARGB_8888)
        canvas.drawBitmap(
            bitmap,
            null,
            RectF(translateX(0f), translateY(0f), translateX(maskWidth.toFloat()), translateY(maskHeight.toFloat())),
            Paint()
        )
    }
}
