package picking

import com.google.mlkit.vision.face.Face

/**
 * Picks the face whose bounding box holds a point of the processed image; of overlapping faces the
 * last one (drawn on top) wins.
 */
object FaceSelector {

    fun select(faces: List<Face?>, x: Int, y: Int): Face? =
        faces.lastOrNull { it != null && it.boundingBox.contains(x, y) }
}
