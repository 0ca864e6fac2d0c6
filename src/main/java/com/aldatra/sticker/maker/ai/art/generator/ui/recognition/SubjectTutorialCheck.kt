/*
 * Shows the subject-segmentation tutorial at most once. It reads the repository's theme flag,
 * opens the dialog when the flag is false, and then sets the flag.
 */
package com.aldatra.sticker.maker.ai.art.generator.ui.recognition

import com.aldatra.sticker.maker.ai.art.generator.model.domain.StickerCreationType
import com.aldatra.sticker.maker.ai.art.generator.ui.recognition.tutorial.TutorialDialog
import kotlinx.coroutines.flow.first

class SubjectTutorialCheck(private val activity: StillImageActivityV2) {

    suspend fun run() {
        val showTutorial = activity.dataSourceRepository.isThemeTutorialShownFlow.first()
        if (!showTutorial) {
            TutorialDialog.newInstance(StickerCreationType.SubjectSegmentation)
                .show(activity.supportFragmentManager, "TutorialDialog")
            // The flag is set as soon as show() is requested, so a dismissed dialog is never
            // offered again.
            activity.dataSourceRepository.setThemeTutorialShown()
        }
    }


}
