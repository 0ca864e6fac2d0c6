package com.aldatra.sticker.maker.ai.art.generator.ui.details.manager

import android.content.Context
import com.aldatra.sticker.maker.ai.art.generator.model.domain.AssetConfig
import com.aldatra.sticker.maker.ai.art.generator.model.ui.AssetStickerPackSource
import com.aldatra.sticker.maker.ai.art.generator.utils.WhatsAppWhitelistUtils
import com.sticker.maker.image.creator.ai.picture.generator.R
import app.sticker.StickerPackRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AssetDetailsManager(
    private val context: Context,
    private val stickerPackRepository: StickerPackRepository
) {

    /**
     * Loads a sticker pack from the assets directory based on the provided configuration.
     *
     * This function retrieves the list of sticker files from a specified asset folder and
     * constructs an [AssetStickerPackSource] object containing various details about the sticker pack,
     * such as its identifier, name, and associated sticker files.
     *
     * The function runs on the [Dispatchers.IO] coroutine context.
     *
     * @param config An [AssetConfig] object containing configuration details like identifier, pack name, and folder names.
     * @return A [Result] containing the [AssetStickerPackSource] on success or an error on failure.
     */
    suspend fun getAssetStickerPackSource(config: AssetConfig): Result<AssetStickerPackSource> =
        withContext(Dispatchers.IO) {
            runCatching {
                // Assets are listed from "stickersFolderName/folderName"; a null listing becomes
                // an empty list, so the result is a pack with zero stickers rather than a failure.
                val stickerFiles =
                    context.assets.list("${config.stickersFolderName}/${config.folderName}")
                        ?.toList() ?: emptyList()

                // A mutable copy is needed so the tray icon can be dropped; remove() takes only
                // the first match and does nothing if the file is absent.
                val mutableStickers = stickerFiles.toMutableList()
                if (config.isAnimated) {
                    // Animated packs keep their tray icon in the same folder; it is not a sticker
                    mutableStickers.remove("tray_icon.png")
                }

                // This whitelist result drives both the action icon and its tint, so they always
                // agree.
                val isAlreadyAdded =
                    WhatsAppWhitelistUtils.isWhitelistedInAnyApp(context, config.identifier)
                // The count text is taken after the tray icon is removed. For example, an animated folder with 30 files including tray_icon.png
                // shows 29.
                return@runCatching AssetStickerPackSource(
                    stickersFolder = config.stickersFolderName,
                    identifier = config.identifier,
                    name = config.stickerPackName,
                    stickersCountText = context.getString(
                        R.string.stickers_count,
                        mutableStickers.size
                    ),
                    assetFolderName = config.folderName,
                    stickerFilenames = mutableStickers,
                    stickerAdded = isAlreadyAdded,
                    actionButtonDrawableResId = if (isAlreadyAdded) R.drawable.ic_complete else R.drawable.ic_plus,
                    actionButtonTintColor = if (isAlreadyAdded) R.color.added_sticker_icon_color else R.color.colorAccent,
                    isAnimated = config.isAnimated
                )
            }
        }

    /**
     * Creates a new sticker pack from the given asset sticker pack source.
     *
     * This function takes an [AssetStickerPackSource] as input, which contains the details
     * of the sticker pack to be created.
     *
     * @param stickerPackSource An [AssetStickerPackSource] object containing the data for the new sticker pack.
     * @return A [Result] containing the repository's result, or an error on failure.
     */
    suspend fun createStickerPackFromAssets(stickerPackSource: AssetStickerPackSource): Result<Boolean> =
        withContext(Dispatchers.IO) {
            // Any exception thrown by the repository is returned as a failed Result instead of
            // propagating.
            runCatching {
                if (stickerPackSource.isAnimated) {
                    stickerPackRepository.importStickerPackFromAssets(stickerPackSource)
                } else {
                    stickerPackRepository.importAllStickersFromAssets(stickerPackSource)
                }
            }
        }
}
