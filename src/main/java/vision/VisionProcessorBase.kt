/*
 * Runs a subclass's detector on a bitmap and routes the outcome back to that subclass.
 * processBitmap wraps the bitmap as an InputImage, and the task listeners clear the overlay, call
 * onSuccess or onFailure, and ask for a redraw. After stop, later calls do nothing and results
 * still in flight are dropped.
 */
package vision

import android.graphics.Bitmap
import com.aldatra.sticker.maker.ai.art.generator.utils.ml.GraphicOverlay
import com.google.android.gms.tasks.Task
import com.google.mlkit.vision.common.InputImage

/**
 * Common part of the processors: runs detectInImage on the bitmap and, on the main thread, replaces
 * the overlay's graphics with those onSuccess adds.
 */
abstract class VisionProcessorBase<T> : ImageProcessor {

    /**
     * Checked both before the detector starts and again in each listener.
     */
    private var isShutdown = false

    override fun processBitmap(bitmap: Bitmap?, graphicOverlay: GraphicOverlay) {
        if (bitmap == null || isShutdown) return
        // Rotation 0 means the bitmap is taken to be upright already.
        detectInImage(InputImage.fromBitmap(bitmap, 0))
            .addOnSuccessListener { results ->
                if (!isShutdown) {
                    graphicOverlay.clear()
                    onSuccess(results, graphicOverlay)
                    // postInvalidate queues the redraw rather than drawing straight away.
                    graphicOverlay.postInvalidate()
                }
            }
            .addOnFailureListener { e ->
                if (!isShutdown) {
                    graphicOverlay.clear()
                    graphicOverlay.postInvalidate()
                    // The overlay is cleared before onFailure, so graphics from an earlier image
                    // never stay next to an error.
                    onFailure(e)
                }
            }
    }

    override fun stop() {
        isShutdown = true
    }

    protected abstract fun detectInImage(image: InputImage): Task<T>

    protected abstract fun onSuccess(results: T, graphicOverlay: GraphicOverlay)

    protected abstract fun onFailure(e: Exception)
}
