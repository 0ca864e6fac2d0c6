/*
 * Turns a tap on the overlay into a sticker for the activity's current creation type. run takes
 * the tap point and picks the overlay graphics that match the type. If there are none, it shows a
 * no-detection message. Otherwise it passes the detections and the activity's current bitmap to a
 * processing function on the IO dispatcher. Face and object modes pass the tap point along with
 * every detection. Selfie mode passes the whole mask graphic. Subject mode checks the tap against
 * the subject's bounds itself. Any other creation type leaves the tap ignored.
 */
package com.aldatra.sticker.maker.ai.art.generator.ui.recognition

import android.view.MotionEvent
import android.view.View
import com.aldatra.sticker.maker.ai.art.generator.model.domain.StickerCreationType
import face.overlay.FaceOverlayGraphic
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.ui.overlay.DetectedObjectGraphic
import com.aldatra.sticker.maker.ai.art.generator.utils.ml.segmenter.SegmentationGraphic
import subjectsegmenter.SubjectSegmentationGraphic

class TouchSelectionTask(val event: MotionEvent, val activity: StillImageActivityV2) {

    suspend fun run() {
        // The raw event coordinates are used unscaled. Only subject mode compares them with
        // graphic bounds here.
        val x = event.x
        val y = event.y
        when (activity.creationType) {
            is StickerCreationType.FaceDetection -> {
                val faceGraphics = activity.viewBinding.graphicOverlay.graphics
                    .filterIsInstance<FaceOverlayGraphic>()

                if (faceGraphics.isEmpty()) {
                    // Returning here means no IO work starts when the overlay holds no faces.
                    activity.showNoDetectionMessage()
                    return
                } else {
                    // The bitmap is read before switching to IO, so processing uses the bitmap
                    // that was current at tap time.
                    val bitmap = activity.currentBitmap
                    withContext(Dispatchers.IO) {
                        processFaces(
                            faces = faceGraphics.map { it.face },
                            x = x,
                            y = y,
                            activity = activity,
                            image = bitmap
                        )
                    }
                }
            }

            is StickerCreationType.SelfieDetection -> {
                // find returns only the first SegmentationGraphic, and any later ones on the
                // overlay are ignored.
                val selfieSegmentationGraphic = activity.viewBinding.graphicOverlay.graphics
                    .find { it is SegmentationGraphic } as? SegmentationGraphic

                if (selfieSegmentationGraphic == null) {
                    activity.showNoDetectionMessage()
                    return
                } else {
                    // The indicator is shown while still on the calling thread, before the IO
                    // block. Face and object modes show no indicator here.
                    activity.viewBinding.progressIndicator.visibility = View.VISIBLE
                    val bitmap = activity.currentBitmap
                    withContext(Dispatchers.IO) {
                        processSegmentation(
                            graphic = selfieSegmentationGraphic,
                            activity = activity,
                            image = bitmap
                        )
                    }
                }
            }

            is StickerCreationType.ObjectsDetection -> {
                // Every detected object goes to processing, not just the one under the tap.
                val detectedObjectGraphics = activity.viewBinding.graphicOverlay.graphics
                    .filterIsInstance<DetectedObjectGraphic>()

                if (detectedObjectGraphics.isEmpty()) {
                    activity.showNoDetectionMessage()
                    return
                } else {
                    // As in face mode, the bitmap reference is taken before the dispatcher switch.
                    val bitmap = activity.currentBitmap
                    withContext(Dispatchers.IO) {
                        processDetectedObjects(
                            objects = detectedObjectGraphics.map { it.detectedObject },
                            x = x,
                            y = y,
                            activity = activity,
                            bitmap = bitmap
                        )
                    }
                }
            }

            is StickerCreationType.SubjectSegmentation -> {
                // Only the first SubjectSegmentationGraphic is used, even if the overlay holds
                // more than one.
                val subjectSegmentationGraphic =
                    activity.viewBinding.graphicOverlay.graphics.find { it is SubjectSegmentationGraphic } as? SubjectSegmentationGraphic

                if (subjectSegmentationGraphic == null) {
                    activity.showNoDetectionMessage()
                    return
                } else {
                    // Edges are inclusive after x and y are truncated to Int: startX 10 with width
                    // 50 accepts x from 10 to 60.
                    subjectSegmentationGraphic.subject.let {
                        // only react to taps inside the subject's bounds
                        if (it.startX <= x.toInt() && it.startX + it.width >= x.toInt() &&
                            it.startY <= y.toInt() && it.startY + it.height >= y.toInt()
                        ) {
                            activity.viewBinding.progressIndicator.visibility = View.VISIBLE
                            // A tap outside the subject's bounds skips this block silently, with
                            // no message and no indicator.
                            val bitmap = activity.currentBitmap
                            withContext(Dispatchers.IO) {
                                // Only the single subject is passed, together with the bitmap
                                // captured at tap time.
                                saveCroppedBoundingBox(
                                    subject = it,
                                    activity = activity,
                                    bitmap = bitmap
                                )
                            }
                        }
                    }
                }
            }

            else -> {}
        }
    }
}
