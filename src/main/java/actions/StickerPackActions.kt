package actions

import com.aldatra.sticker.maker.ai.art.generator.model.ui.AssetStickerPackSource

/**
 * Clicks on a row of a built-in (asset) sticker pack: the row itself and its add-to-WhatsApp button.
 */
interface StickerPackActions {
    fun onAssetStickerPackDetailsClick(assetStickerPackSource: AssetStickerPackSource)

    fun onAddStickerPackClick(assetStickerPackSource: AssetStickerPackSource)
}
