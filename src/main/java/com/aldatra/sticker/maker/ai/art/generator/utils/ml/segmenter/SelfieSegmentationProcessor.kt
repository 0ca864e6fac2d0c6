/*
 * Runs ML Kit selfie segmentation. detectInImage returns the segmenter's task for an image.
 * onSuccess checks the resulting mask and then either adds a graphic to the overlay or passes a
 * string resource id to onAiJobFailed. onFailure passes a different id. One segmenter client lives
 * for the whole processor.
 */
package com.aldatra.sticker.maker.ai.art.generator.utils.ml.segmenter

import android.content.Context
import com.aldatra.sticker.maker.ai.art.generator.utils.ml.GraphicOverlay
import com.google.android.gms.tasks.Task
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.segmentation.Segmentation
import com.google.mlkit.vision.segmentation.SegmentationMask
import com.google.mlkit.vision.segmentation.selfie.SelfieSegmenterOptions
import com.sticker.maker.image.creator.ai.picture.generator.R
import vision.VisionProcessorBase

/**
 * Segments the person from the background and adds a SegmentationGraphic holding the mask. A mask
 * with no foreground pixel, or a failed segmentation, is reported through onAiJobFailed.
 */
class SelfieSegmentationProcessor(
    context: Context,
    private val onAiJobFailed: (Int) -> Unit,
    isStreamMode: Boolean
) : VisionProcessorBase<SegmentationMask>() {

    /**
     * STREAM_MODE is used when isStreamMode is true and SINGLE_IMAGE_MODE otherwise; the mode
     * cannot change afterwards.
     */
    private val segmenter = Segmentation.getClient(
        SelfieSegmenterOptions.Builder()
            .setDetectorMode(
                if (isStreamMode) SelfieSegmenterOptions.STREAM_MODE else SelfieSegmenterOptions.SINGLE_IMAGE_MODE
            )
            .build()
    )

    override fun stop() {
        super.stop()
        // Releases the segmenter once the base class's stop has run.
        segmenter.close()
    }

    override fun detectInImage(image: InputImage): Task<SegmentationMask> = segmenter.process(image)

    override fun onSuccess(results: SegmentationMask, graphicOverlay: GraphicOverlay) {
        val buffer = results.buffer
        // Reads one 4-byte float per pixel and stops at the first value of at least 0.5. For
        // example, a 2x2 mask of 0.1, 0.3, 0.6, 0.2 hits at index 2 (byte offset 8). A zero-size
        // mask gives false. Absolute getFloat leaves the buffer position untouched, so the graphic
        // can read the same buffer.
        val hasForeground = (0 until results.width * results.height).any { buffer.getFloat(it * Float.SIZE_BYTES) >= 0.5f }
        if (hasForeground) {
            // The same 0.5 cut-off as SegmentationGraphic.contains applies, so a kept mask has at
            // least one pixel that graphic counts as a hit.
            graphicOverlay.add(SegmentationGraphic(graphicOverlay, results))
        } else {
            onAiJobFailed(R.string.no_selfie)
        }
    }

    override fun onFailure(e: Exception) {
        // The exception is dropped; only the generic message id reaches the callback.
        onAiJobFailed(R.string.ai_hasnt_processed_image)
    }
}
