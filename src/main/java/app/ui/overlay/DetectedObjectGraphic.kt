/*
 * Draws an ML Kit detected object's bounding box as a stroked rectangle on a GraphicOverlay,
 * mapping image coordinates to view coordinates, and answers hit tests on the box.
 */
package app.ui.overlay

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import com.google.mlkit.vision.objects.DetectedObject
import com.aldatra.sticker.maker.ai.art.generator.utils.ml.GraphicOverlay
import kotlin.math.max
import kotlin.math.min

class DetectedObjectGraphic(overlay: GraphicOverlay,
    val detectedObject: DetectedObject
) : GraphicOverlay.Graphic(overlay) {

    companion object{
        private val BOX_COLORS = intArrayOf(
            Color.MAGENTA, Color.RED, Color.BLUE,
            Color.CYAN, Color.YELLOW, Color.BLACK, Color.GREEN
        )
    }

    private val boxPaints: Array<Paint> = Array(size = BOX_COLORS.size) {
        Paint()
    }

    /**
     * Replaces the blank Paints with 8-pixel strokes, one per colour in BOX_COLORS.
     */
    init {
        for (i in BOX_COLORS.indices) {
            boxPaints[i] = Paint()
            boxPaints[i].color = BOX_COLORS[i]
            boxPaints[i].style = Paint.Style.STROKE
            boxPaints[i].strokeWidth = 8.0f
        }
    }


    /**
     * Tests the raw image-space box, not the translated one, with coordinates truncated to whole
     * pixels.
     */
    override fun contains(x: Float, y: Float): Boolean =
        detectedObject.boundingBox.contains(x.toInt(), y.toInt())

    override fun draw(canvas: Canvas) {
        val box = RectF(detectedObject.boundingBox)
        val left = translateX(box.left)
        val right = translateX(box.right)
        // If translateX reverses order, left and right are swapped back so the rectangle stays
        // valid.
        box.left = min(left, right)
        box.right = max(left, right)
        box.top = translateY(box.top)
        box.bottom = translateY(box.bottom)
        // A paint is picked at random on each draw, so the box colour can change from frame to
        // frame.
        canvas.drawRect(box, boxPaints.random())
    }

}
