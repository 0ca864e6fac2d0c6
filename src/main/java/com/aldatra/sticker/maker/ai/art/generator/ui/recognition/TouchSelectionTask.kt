package com.aldatra.sticker.maker.ai.art.generator.ui.recognition

import android.view.MotionEvent
import android.view.View
import com.aldatra.sticker.maker.ai.art.generator.model.domain.StickerCreationType
import face.overlay.FaceOverlayGraphic
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.ui.overlay.DetectedObjectGraphic
import selfieoverlay.SelfieSegmentationGraphic
import subjectoverlay.SubjectSegmentationGraphic

/**
 * Routes one tap to the picker for the activity's sticker type. A type with no detected graphic
 * shows the "nothing detected" message instead.
 */
class TouchSelectionTask(val event: MotionEvent, val activity: StillImageActivityV2) {

    suspend fun run() {
        // Coordinates are read from the event before any suspension, so the pickers get the tap
        // position as it was.
        val x = event.x
        val y = event.y
        when (activity.stickerType) {
            is StickerCreationType.FaceDetection -> {
                // All face graphics are passed along so pickFace can choose among them by the tap
                // position.
                val facesPositions = activity.binding.graphicOverlay.graphics
                    .filterIsInstance<FaceOverlayGraphic>()

                if (facesPositions.isEmpty()) {
                    activity.showNothingDetected()
                    return
                } else {
                    // The bitmap is captured before switching to IO, so the picker works on the
                    // bitmap that was current at tap time.
                    val bitmap = activity.currentBitmap
                    withContext(Dispatchers.IO) {
                        pickFace(
                            faces = facesPositions,
                            x = x,
                            y = y,
                            activity = activity,
                            bitmap = bitmap
                        )
                    }
                }
            }

            is StickerCreationType.SelfieDetection -> {
                // Only the first SelfieSegmentationGraphic is used. The result is null when the
                // overlay holds none.
                val selfieSegmentationGraphic = activity.binding.graphicOverlay.graphics
                    .find { it is SelfieSegmentationGraphic } as? SelfieSegmentationGraphic

                if (selfieSegmentationGraphic == null) {
                    activity.showNothingDetected()
                    return
                } else {
                    // Shown before the switch to IO, so the view is updated on the caller's
                    // thread.
                    activity.binding.progressIndicator.visibility = View.VISIBLE
                    val updatedBitmap = activity.currentBitmap
                    withContext(Dispatchers.IO) {
                        showSelfieSegmentation(
                            selfieSegmentationGraphic = selfieSegmentationGraphic,
                            activity = activity,
                            bitmap = updatedBitmap
                        )
                    }
                }
            }

            is StickerCreationType.ObjectsDetection -> {
                val detectedObjectGraphics = activity.binding.graphicOverlay.graphics
                    .filterIsInstance<DetectedObjectGraphic>()

                if (detectedObjectGraphics.isEmpty()) {
                    activity.showNothingDetected()
                    return
                } else {
                    val bitmap = activity.currentBitmap
                    withContext(Dispatchers.IO) {
                        pickObject(
                            detectedObjectGraphics = detectedObjectGraphics,
                            x = x,
                            y = y,
                            activity = activity,
                            bitmap = bitmap
                        )
                    }
                }
            }

            is StickerCreationType.SubjectSegmentation -> {
                val subjectSegmentationGraphic =
                    activity.binding.graphicOverlay.graphics.find { it is SubjectSegmentationGraphic } as? SubjectSegmentationGraphic

                if (subjectSegmentationGraphic == null) {
                    activity.showNothingDetected()
                    return
                } else {
                    // A null subjectBounds is treated like a missing graphic. Edges are inclusive
                    // after x and y are truncated to Int: startX 10 with width 50 accepts x from
                    // 10 to 60.
                    subjectSegmentationGraphic.subjectBounds?.let {
                        activity.binding.progressIndicator.visibility = View.VISIBLE
                        // only react to taps inside the subject's bounds
                        if (it.startX <= x.toInt() && it.startX + it.width >= x.toInt() &&
                            it.startY <= y.toInt() && it.startY + it.height >= y.toInt()
                        ) {
                            val bitmap = activity.currentBitmap
                            withContext(Dispatchers.IO) {
                                pickSubject(
                                    bounds = it,
                                    activity = activity,
                                    bitmap = bitmap
                                )
                            }
                        }
                    } ?: run {
                        activity.showNothingDetected()
                        return
                    }
                }
            }

            else -> {}
        }
    }
}
