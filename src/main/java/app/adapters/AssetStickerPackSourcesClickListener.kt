package app.adapters

import com.aldatra.sticker.maker.ai.art.generator.model.ui.AssetStickerPackSource

/**
 * A built-in pack's row: the row opens the pack, its button adds it to WhatsApp.
 */
interface AssetStickerPackSourcesClickListener {
    fun onStickerPackClick(source: AssetStickerPackSource)

    fun onAddStickerPackClick(source: AssetStickerPackSource)
}
