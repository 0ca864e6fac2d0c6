/*
 * Draws one ML Kit face on a GraphicOverlay: a white dot at the box centre, a stroked rectangle,
 * and a dot on every contour point. Box edges are mapped from image to view coordinates through
 * the overlay's translateX, translateY and scale. The rectangle is stretched above and below the
 * detected box. Its colour is picked by trackingId, so a tracked face keeps one colour across
 * frames.
 */
package face.overlay

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import com.aldatra.sticker.maker.ai.art.generator.utils.ml.GraphicOverlay
import com.google.mlkit.vision.face.Face

internal class FaceOverlayGraphic(
    overlay: GraphicOverlay?,
    val face: Face
) : GraphicOverlay.Graphic(overlay) {

    private val paletteCount: Int
    private val strokePaints: Array<Paint>
    private val centerPaint: Paint


    init {
        paletteCount = PALETTES.size
        strokePaints = Array(paletteCount) { Paint() }
        centerPaint = Paint()
        centerPaint.color = Color.WHITE

        for (i in 0 until paletteCount) {
            strokePaints[i] = Paint()
            // Only the second colour of each palette pair is used, drawn as an 8-pixel outline.
            strokePaints[i].color = PALETTES[i][1]
            strokePaints[i].style = Paint.Style.STROKE
            strokePaints[i].strokeWidth = 8.0f
        }

    }

    /**
     * Hit-testing uses the raw bounding box in image coordinates, with no translate or scale
     * applied.
     */
    override fun contains(x: Float, y: Float): Boolean =
        face.boundingBox.contains(x.toInt(), y.toInt())

    override fun draw(canvas: Canvas) {
        val x = translateX(face.boundingBox.centerX().toFloat())
        val y = translateY(face.boundingBox.centerY().toFloat())
        canvas.drawCircle(x, y, 8.0f, centerPaint)
        val left = x - scale(face.boundingBox.width() / 2.0f)
        // The box grows by 15% of its height above and 5% below. For a height of 100, top is
        // scale(65) above the centre and bottom is scale(55) below it.
        val top = y - scale(face.boundingBox.height() / 2.0f) - scale(face.boundingBox.height() * 0.15f)
        val right = x + scale(face.boundingBox.width() / 2.0f)
        val bottom = y+ scale(face.boundingBox.height() / 2.0f) + scale(face.boundingBox.height() * 0.05f)
        // With no trackingId, palette 0 is used. abs keeps a negative remainder in range: id 13
        // gives 5 (yellow) and id -3 gives 3 (dark grey).
        val index = if (face.trackingId == null) 0 else Math.abs(face.trackingId!! % paletteCount)
        val paint = strokePaints[index]
        canvas.drawRect(left, top, right, bottom, paint)
        // Contour points use the same translation as the box centre, so they line up with it on
        // the view.
        for (contour in face.allContours) {
            for (point in contour.points) {
                canvas.drawCircle(
                    translateX(point.x), translateY(point.y), 8.0f,
                    centerPaint
                )
            }
        }
    }

    companion object {
        private val PALETTES =
                arrayOf(
                    intArrayOf(Color.WHITE, Color.MAGENTA),
                    intArrayOf(Color.WHITE, Color.RED),
                    intArrayOf(Color.WHITE, Color.BLUE),
                    intArrayOf(Color.WHITE, Color.DKGRAY),
                    intArrayOf(Color.BLACK, Color.CYAN),
                    intArrayOf(Color.BLACK, Color.YELLOW),
                    intArrayOf(Color.WHITE, Color.BLACK),
                    intArrayOf(Color.BLACK, Color.GREEN))
    }

}
