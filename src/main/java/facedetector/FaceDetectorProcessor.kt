/*
 * Wraps an ML Kit face detector built from the caller's options. detectInImage returns the
 * detector's task for an image. onSuccess turns the face list into overlay graphics, and onFailure
 * passes a generic message resource to onAiJobFailed. The detector is closed in stop.
 */
package facedetector

import android.content.Context
import com.aldatra.sticker.maker.ai.art.generator.utils.ml.GraphicOverlay
import com.google.android.gms.tasks.Task
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.face.Face
import com.google.mlkit.vision.face.FaceDetection
import com.google.mlkit.vision.face.FaceDetectorOptions
import com.sticker.maker.image.creator.ai.picture.generator.R
import face.overlay.FaceOverlayGraphic
import vision.VisionProcessorBase

/**
 * Detects faces and adds one FaceOverlayGraphic per face. No face, or a failed detection, is
 * reported through onAiJobFailed with the message to show.
 */
class FaceDetectorProcessor(
    context: Context,
    options: FaceDetectorOptions,
    private val onAiJobFailed: (Int) -> Unit
) : VisionProcessorBase<List<Face>>() {

    private val detector = FaceDetection.getClient(options)

    override fun stop() {
        super.stop()
        // Closes the detector after the base class's stop.
        detector.close()
    }

    override fun detectInImage(image: InputImage): Task<List<Face>> = detector.process(image)

    override fun onSuccess(results: List<Face>, graphicOverlay: GraphicOverlay) {
        if (results.isEmpty()) {
            // Reporting no_faces does not return from the method. With an empty list the loop
            // below adds nothing, so the overlay keeps whatever it already holds.
            onAiJobFailed(R.string.no_faces)
        }
        for (face in results) {
            graphicOverlay.add(FaceOverlayGraphic(graphicOverlay, face))
        }
    }

    override fun onFailure(e: Exception) {
        onAiJobFailed(R.string.ai_hasnt_processed_image)
    }
}
