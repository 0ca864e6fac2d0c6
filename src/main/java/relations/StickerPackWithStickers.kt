package relations

import androidx.room.Embedded
import androidx.room.Relation
import app.stickers.StickerEntity
import app.stickers.StickerPackEntity

/**
 * A pack row with its sticker rows (stickers.stickerPackId = sticker_packs.identifier).
 */
data class StickerPackWithStickers(
    @Embedded
    val stickerPack: StickerPackEntity,

    @Relation(parentColumn = "identifier", entityColumn = "stickerPackId")
    val stickers: List<StickerEntity>,
)
