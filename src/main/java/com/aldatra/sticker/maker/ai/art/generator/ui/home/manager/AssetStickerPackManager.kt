package com.aldatra.sticker.maker.ai.art.generator.ui.home.manager

import android.content.Context
import app.sticker.StickerPackRepository
import com.aldatra.sticker.maker.ai.art.generator.model.ui.AssetStickerPackSource
import com.aldatra.sticker.maker.ai.art.generator.utils.AssetStickerPackLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Manager for handling operations related to asset-based sticker packs.
 * Provides functions to load sticker pack sources from assets and create sticker packs from them.
 */
class AssetStickerPackManager(
    private val context: Context,
    private val stickerPackRepository: StickerPackRepository
) {

    /**
     * Creates a sticker pack from the provided asset sticker pack source.
     *
     * @param source The source information for creating the sticker pack
     * @return Result indicating success or failure of the operation
     */
    suspend fun createStickerPackFromAssets(source: AssetStickerPackSource): Result<Boolean> {
        // Repository and loader work runs on the IO dispatcher, so callers may invoke these from
        // the main thread.
        return withContext(Dispatchers.IO) {
            // Any exception becomes a failed Result instead of propagating to the caller.
            runCatching {
                // The source's own flag decides which repository method stores it.
                if (source.isAnimated) {
                    stickerPackRepository.importStickerPackFromAssets(source)
                } else {
                    stickerPackRepository.importAllStickersFromAssets(source)
                }
            }
        }
    }

    suspend fun getAssetStickerPackSources(): Result<List<AssetStickerPackSource>> {
        return withContext(Dispatchers.IO) {
            runCatching {
                // The folder name is fixed here and must match the packaged layout.
                AssetStickerPackLoader.loadStickerPacks(context, "StickerPacks")
            }
        }
    }
}
