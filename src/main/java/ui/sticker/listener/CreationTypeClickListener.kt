package ui.sticker.listener

import com.aldatra.sticker.maker.ai.art.generator.model.domain.StickerCreationType

/**
 * A row of the creation-type chooser.
 */
interface CreationTypeClickListener {
    fun onCreationTypeClick(type: StickerCreationType)
}
