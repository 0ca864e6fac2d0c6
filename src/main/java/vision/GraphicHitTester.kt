package vision

import app.ui.overlay.DetectedObjectGraphic
import com.google.mlkit.vision.face.Face
import face.overlay.FaceOverlayGraphic

/**
 * Finds the detection under a tap; coordinates are those of the processed image.
 */
internal object GraphicHitTester {

    fun findFaceAt(graphics: List<FaceOverlayGraphic>, x: Int, y: Int): Face? =
        graphics.lastOrNull { it.contains(x.toFloat(), y.toFloat()) }?.face

    fun findObjectAt(graphics: List<DetectedObjectGraphic>, x: Int, y: Int): DetectedObjectGraphic? =
        graphics.lastOrNull { it.contains(x.toFloat(), y.toFloat()) }
}
