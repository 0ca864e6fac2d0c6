package app.listener

import com.aldatra.sticker.maker.ai.art.generator.model.ui.CustomSticker

/**
 * The actions of a user's sticker pack screen: its buttons and a tap on one of its stickers.
 */
interface StickerClickListener {
    fun onAddStickerClick()

    fun onAddStickerPackClick()

    fun onBackClick()

    fun onDeleteStickerPackClick()

    fun onStickerClick(customSticker: CustomSticker)
}
