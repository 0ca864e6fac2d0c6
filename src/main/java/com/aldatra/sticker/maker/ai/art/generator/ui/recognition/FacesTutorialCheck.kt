/*
 * Shows the face-detection tutorial at most once. It reads the first value of the repository's
 * faces flag. When that value is false, it opens the dialog and sets the flag.
 */
package com.aldatra.sticker.maker.ai.art.generator.ui.recognition

import com.aldatra.sticker.maker.ai.art.generator.model.domain.StickerCreationType
import com.aldatra.sticker.maker.ai.art.generator.ui.recognition.tutorial.TutorialDialog
import kotlinx.coroutines.flow.first

class FacesTutorialCheck(private val activity: StillImageActivityV2) {

    suspend fun run() {
        val showTutorial = activity.dataSourceRepository.isFacesTutorialShownFlow.first()
        if (!showTutorial) {
            TutorialDialog
                .newInstance(StickerCreationType.FaceDetection)
                .show(activity.supportFragmentManager, "TutorialDialog")
            // The flag is set right after show() is requested, not when the dialog closes, so
            // dismissing the dialog still counts as shown.
            activity.dataSourceRepository.setFacesTutorialShown()
        }
    }


}
