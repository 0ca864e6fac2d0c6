/*
 * Runs ML Kit subject segmentation on images passed in by VisionProcessorBase and adds one
 * SubjectSegmentationGraphic per subject to the overlay. The base class clears the overlay before
 * onSuccess and invalidates it after. onAiJobFailed gets a string resource id: one for an empty
 * result, another for a failed task.
 */
package subjectsegmenter

import android.content.Context
import com.aldatra.sticker.maker.ai.art.generator.utils.ml.GraphicOverlay
import com.google.android.gms.tasks.Task
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.segmentation.subject.SubjectSegmentation
import com.google.mlkit.vision.segmentation.subject.SubjectSegmentationResult
import com.google.mlkit.vision.segmentation.subject.SubjectSegmenterOptions
import com.sticker.maker.image.creator.ai.picture.generator.R
import vision.VisionProcessorBase

/**
 * Segments the image's subjects with a confidence mask each and adds one
 * SubjectSegmentationGraphic per subject. No subject, or a failed segmentation, is reported
 * through onAiJobFailed with the message to show.
 */
class SubjectSegmentationProcessor(
    context: Context,
    private val onAiJobFailed: (Int) -> Unit
) : VisionProcessorBase<SubjectSegmentationResult>() {

    /**
     * The confidence-mask option is what gives each subject the mask its graphic turns into a
     * tint.
     */
    private val segmenter = SubjectSegmentation.getClient(
        SubjectSegmenterOptions.Builder()
            .enableMultipleSubjects(
                SubjectSegmenterOptions.SubjectResultOptions.Builder().enableConfidenceMask().build()
            )
            .build()
    )

    /**
     * super.stop sets the shutdown flag first, so results that arrive after close are ignored by
     * the base class.
     */
    override fun stop() {
        super.stop()
        segmenter.close()
    }

    override fun detectInImage(image: InputImage): Task<SubjectSegmentationResult> = segmenter.process(image)

    override fun onSuccess(results: SubjectSegmentationResult, graphicOverlay: GraphicOverlay) {
        // The empty case is only reported; the loop below then adds nothing and the overlay stays
        // cleared.
        if (results.subjects.isEmpty()) {
            onAiJobFailed(R.string.no_main_theme)
        }
        for (subject in results.subjects) {
            graphicOverlay.add(SubjectSegmentationGraphic(graphicOverlay, subject))
        }
    }

    /**
     * The exception is not passed on; the caller gets only the message resource.
     */
    override fun onFailure(e: Exception) {
        onAiJobFailed(R.string.ai_hasnt_processed_image)
    }
}
