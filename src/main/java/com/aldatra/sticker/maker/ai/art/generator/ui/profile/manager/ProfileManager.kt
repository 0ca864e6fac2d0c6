/*
 * Turns stored sticker packs into the profile screen's UI models and passes add and rename
 * requests to StickerPackRepository, moving each call off the caller's thread with withContext.
 * Loading a page runs on Dispatchers.IO and adding runs on Dispatchers.Default, and both wrap
 * failures in a Result. Renaming has no such wrapper and lets any exception reach the caller.
 */
package com.aldatra.sticker.maker.ai.art.generator.ui.profile.manager

import android.content.Context
import android.net.Uri
import com.aldatra.sticker.maker.ai.art.generator.model.ui.CustomSticker
import com.aldatra.sticker.maker.ai.art.generator.model.ui.CustomStickerPack
import com.aldatra.sticker.maker.ai.art.generator.utils.StickerFileManager
import com.aldatra.sticker.maker.ai.art.generator.utils.WhatsAppWhitelistUtils
import com.sticker.maker.image.creator.ai.picture.generator.R
import app.sticker.StickerPackRepository
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ProfileManager(
    private val context: Context,
    private val stickerPackRepository: StickerPackRepository,
) {
    suspend fun getCustomStickerPacks(
        limit: Int,
        offset: Int,
    ): Result<List<CustomStickerPack>> {
        return withContext(Dispatchers.IO) {
            runCatching {
                // The outer runCatching fails the whole page when the repository call throws. The
                // inner runCatching with getOrNull drops only the pack whose mapping throws, so a
                // page of five packs where one fails gives a list of four.
                stickerPackRepository.getStickerPacksPage(limit, offset).mapNotNull {
                    kotlin.runCatching {
                        val identifier = it.stickerPack.identifier
                        val name = it.stickerPack.name
                        // Checked once per pack and reused for the pack and for every sticker in
                        // it, so each sticker shows the pack-wide whitelist state.
                        val isAllStickersAddedToWhatsAppAtLeastInOneApp =
                            WhatsAppWhitelistUtils.isWhitelistedInAnyApp(context, identifier)
                        val stickerCount = context.getString(
                            R.string.stickers_count,
                            it.stickers.size
                        )

                        // Each sticker URI is the pack directory joined with the sticker's file
                        // name, and the directory is looked up again for every sticker.
                        val stickers = it.stickers.map { stickerEntity ->
                            val stickerPackDir =
                                StickerFileManager.getStickerPackDir(context, identifier, false)
                            CustomSticker(
                                stickerEntity.id,
                                stickerEntity.imageFilename,
                                Uri.fromFile(
                                    File(
                                        stickerPackDir,
                                        stickerEntity.imageFilename
                                    )
                                ),
                                isAllStickersAddedToWhatsAppAtLeastInOneApp,
                            )
                        }

                        // The title falls back to R.string.unnamed when the name is empty, while
                        // the raw name is still passed unchanged. The whitelist flag chooses both
                        // the action icon and its tint.
                        CustomStickerPack(
                            identifier,
                            name,
                            stickerCount,
                            name.takeIf { it.isNotEmpty() }
                                ?: context.getString(R.string.unnamed),
                            stickers,
                            isAllStickersAddedToWhatsAppAtLeastInOneApp,
                            actionButtonDrawableResId = if (isAllStickersAddedToWhatsAppAtLeastInOneApp) R.drawable.ic_complete else R.drawable.ic_plus,
                            actionButtonTintColor = if (isAllStickersAddedToWhatsAppAtLeastInOneApp) R.color.added_sticker_icon_color else R.color.colorAccent
                        )
                    }.getOrNull()
                }
            }
        }
    }

    /**
     * Returns the repository's Boolean inside a Result, so a thrown exception becomes a failed
     * Result instead of reaching the caller.
     */
    suspend fun addStickerPackToWhatsApp(pack: CustomStickerPack): Result<Boolean> {
        return withContext(Dispatchers.Default) {
            runCatching {
                stickerPackRepository.addStickerPack(pack)
            }
        }
    }

    /**
     * Unlike the other two methods, there is no runCatching here, so a repository failure is
     * thrown to the caller.
     */
    suspend fun renameStickerPack(identifier: String, name: String) {
        withContext(Dispatchers.IO) {
            stickerPackRepository.renameStickerPack(identifier, name)
        }
    }
}
