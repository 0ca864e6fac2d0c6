package app.stickers.ui

import com.aldatra.sticker.maker.ai.art.generator.model.domain.AssetSticker

/**
 * A tap on one sticker of a built-in pack's grid.
 */
interface AssetStickerClickListener {
    fun onClick(assetSticker: AssetSticker)
}
