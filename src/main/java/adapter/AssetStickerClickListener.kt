package adapter

import com.aldatra.sticker.maker.ai.art.generator.model.ui.CustomStickerPack

/**
 * Clicks on a row of a user's own sticker pack: the row itself and its add-to-WhatsApp button.
 */
interface AssetStickerClickListener {
    fun onStickerPackDetailsClick(customStickerPack: CustomStickerPack)

    fun onAddStickerPackClick(customStickerPack: CustomStickerPack)
}
