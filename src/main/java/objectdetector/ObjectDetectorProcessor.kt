/*
 * Wraps an ML Kit object detector built from the given options. detectInImage hands each image to
 * it. onSuccess turns every DetectedObject into an overlay graphic, and onFailure sends a generic
 * message resource to onAiJobFailed. stop closes the detector after the base class stops.
 */
package objectdetector

import android.content.Context
import app.ui.overlay.DetectedObjectGraphic
import com.aldatra.sticker.maker.ai.art.generator.utils.ml.GraphicOverlay
import com.google.android.gms.tasks.Task
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.objects.DetectedObject
import com.google.mlkit.vision.objects.ObjectDetection
import com.google.mlkit.vision.objects.defaults.ObjectDetectorOptions
import com.sticker.maker.image.creator.ai.picture.generator.R
import vision.VisionProcessorBase

/**
 * Detects objects and adds one DetectedObjectGraphic per object. No object, or a failed
 * detection, is reported through onAiJobFailed with the message to show.
 */
class ObjectDetectorProcessor(
    context: Context,
    options: ObjectDetectorOptions,
    private val onAiJobFailed: (Int) -> Unit
) : VisionProcessorBase<List<DetectedObject>>() {

    private val detector = ObjectDetection.getClient(options)

    override fun stop() {
        super.stop()
        detector.close()
    }

    override fun detectInImage(image: InputImage): Task<List<DetectedObject>> = detector.process(image)

    override fun onSuccess(results: List<DetectedObject>, graphicOverlay: GraphicOverlay) {
        if (results.isEmpty()) {
            // Reporting no_objects does not end the method; with an empty list the loop adds no
            // graphic.
            onAiJobFailed(R.string.no_objects)
        }
        for (detectedObject in results) {
            // Graphics are added in result order, so GraphicOverlay.findGraphicAtPosition prefers
            // the later object where boxes overlap.
            graphicOverlay.add(DetectedObjectGraphic(graphicOverlay, detectedObject))
        }
    }

    override fun onFailure(e: Exception) {
        onAiJobFailed(R.string.ai_hasnt_processed_image)
    }
}
