/*
 * Draws one ML Kit subject as a translucent magenta tint and hit-tests taps against the subject's
 * rectangle. The tint bitmap is built once, at the subject's own size, from its confidence mask.
 * draw maps the subject's corners through translateX and translateY and stretches the bitmap into
 * that box.
 */
package subjectsegmenter

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import com.aldatra.sticker.maker.ai.art.generator.utils.ml.GraphicOverlay
import com.google.mlkit.vision.segmentation.subject.Subject

/**
 * Tints one segmented subject by its confidence mask; a point inside the subject's box hits it.
 */
class SubjectSegmentationGraphic(
    overlay: GraphicOverlay,
    val subject: Subject
) : GraphicOverlay.Graphic(overlay) {

    /**
     * Null when the subject carries no confidence mask; draw then draws nothing.
     */
    private val maskBitmap: Bitmap? = subject.confidenceMask?.let { mask ->
        val colors = IntArray(subject.width * subject.height) { i ->
            val confidence = mask.get(i)
            // Above 0.5, alpha grows with confidence: 0.75 gives alpha 96 and 1.0 gives 128. A
            // confidence of 0.5 or less stays transparent.
            if (confidence > 0.5f) Color.argb((128 * confidence).toInt(), 255, 0, 255) else Color.TRANSPARENT
        }
        Bitmap.createBitmap(colors, subject.width, subject.height, Bitmap.Config.ARGB_8888)
    }

    /**
     * Edges are inclusive image coordinates and the mask is ignored, so a transparent corner of
     * the box still counts as a hit.
     */
    override fun contains(x: Float, y: Float): Boolean =
        x >= subject.startX && x <= subject.startX + subject.width &&
            y >= subject.startY && y <= subject.startY + subject.height

    override fun draw(canvas: Canvas) {
        val bitmap = maskBitmap ?: return
        val left = translateX(subject.startX.toFloat())
        val right = translateX((subject.startX + subject.width).toFloat())
        val top = translateY(subject.startY.toFloat())
        val bottom = translateY((subject.startY + subject.height).toFloat())
        // minOf and maxOf keep the rectangle valid even when translateX maps startX to the larger
        // screen x.
        canvas.drawBitmap(bitmap, null, RectF(minOf(left, right), top, maxOf(left, right), bottom), Paint())
    }
}
