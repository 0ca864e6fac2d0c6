package picking

import com.google.mlkit.vision.objects.DetectedObject

/**
 * Picks the detected object whose bounding box holds a point of the processed image; of overlapping
 * objects the last one (drawn on top) wins.
 */
object DetectedObjectPicker {

    fun pick(objects: List<DetectedObject>, x: Int, y: Int): DetectedObject? =
        objects.lastOrNull { it.boundingBox.contains(x, y) }
}
