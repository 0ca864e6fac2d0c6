package app.sticker

import android.graphics.Bitmap
import com.aldatra.sticker.maker.ai.art.generator.model.ui.AssetStickerPackSource
import com.aldatra.sticker.maker.ai.art.generator.model.ui.CustomSticker
import com.aldatra.sticker.maker.ai.art.generator.model.ui.CustomStickerPack
import relations.StickerPackWithStickers

/**
 * Sticker packs on disk and in the database, and their registration with the content provider.
 */
interface StickerPackRepository {
    /**
     * The user's own packs, newest first: limit packs after skipping offset of them.
     */
    suspend fun getStickerPacksPage(limit: Int, offset: Int): List<StickerPackWithStickers>

    suspend fun getStickerPack(identifier: String): StickerPackWithStickers?

    suspend fun createStickerPack(identifier: String, bitmap: Bitmap): Boolean

    suspend fun addSticker(identifier: String, bitmap: Bitmap): Boolean

    suspend fun addStickerPack(pack: CustomStickerPack): Boolean

    suspend fun removeSticker(identifier: String, sticker: CustomSticker)

    suspend fun renameStickerPack(identifier: String, name: String)

    suspend fun importStickerPackFromAssets(source: AssetStickerPackSource): Boolean

    suspend fun importAllStickersFromAssets(source: AssetStickerPackSource): Boolean

    suspend fun deleteStickerPack(identifier: String)
}
