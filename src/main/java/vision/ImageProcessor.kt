package vision

import android.graphics.Bitmap
import com.aldatra.sticker.maker.ai.art.generator.utils.ml.GraphicOverlay

/**
 * Runs one detector on a still image and draws what it finds on the overlay.
 */
interface ImageProcessor {

    fun processBitmap(bitmap: Bitmap?, graphicOverlay: GraphicOverlay)

    /** Stops the detector; results still in flight are dropped. */
    fun stop()
}
