/*
 * Wraps sticker pack repository operations in coroutine dispatchers and, for all but renaming, in
 * runCatching, so a failure comes back as a failed Result rather than a thrown exception. Loading
 * a pack reads the stored entity, checks its WhatsApp whitelist status once, and builds a UI
 * model. In that model each sticker points to a file in the pack's directory, and the action
 * button reflects whether the pack is added. The other methods pass their arguments straight to
 * the repository.
 */
package com.aldatra.sticker.maker.ai.art.generator.ui.stickerpack.manager

import android.content.Context
import android.net.Uri
import app.sticker.StickerPackRepository
import com.aldatra.sticker.maker.ai.art.generator.model.ui.CustomSticker
import com.aldatra.sticker.maker.ai.art.generator.model.ui.CustomStickerPack
import com.aldatra.sticker.maker.ai.art.generator.utils.StickerFileManager
import com.aldatra.sticker.maker.ai.art.generator.utils.WhatsAppWhitelistUtils
import com.sticker.maker.image.creator.ai.picture.generator.R
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Менеджер для работы со стикерпаками
 * 
 * Отвечает за бизнес-логику операций со стикерпаками:
 * - Получение стикерпаков по идентификатору
 * - Удаление стикеров из паков
 * - Переименование стикерпаков
 * - Удаление стикерпаков
 * - Добавление стикерпаков в WhatsApp
 */
class StickerPackManager(
    private val context: Context,
    private val stickerPackRepository: StickerPackRepository
) {
    
    /**
     * Получение стикерпака по идентификатору
     */
    suspend fun getStickerPackByIdentifier(identifier: String): Result<CustomStickerPack> = withContext(Dispatchers.IO) {
        runCatching {
            // The non-null assertion throws when no pack matches the identifier, and runCatching
            // turns that into a failed Result.
            val entity = stickerPackRepository.getStickerPack(identifier)!! // suspend
            val pack = entity.stickerPack

            // This single whitelist check feeds the pack model and every sticker, so their added
            // flags always agree.
            val added = WhatsAppWhitelistUtils.isWhitelistedInAnyApp(context, pack.identifier)

            // The count comes from the loaded sticker list, so a pack with three stickers passes 3
            // as the format argument.
            val stickerNumberStr = context.getString(R.string.stickers_count, entity.stickers.size)

            // An added pack shows the complete icon with the added colour; otherwise it shows the
            // plus icon with the accent colour.
            val actionDrawable = if (added) R.drawable.ic_complete else R.drawable.ic_plus
            val tintRes = if (added) R.color.added_sticker_icon_color else R.color.colorAccent

            // visibleName falls back to the unnamed string when the name is empty, while name
            // keeps the raw value.
            CustomStickerPack(
                identifier = pack.identifier,
                name = pack.name,
                stickersCountText = stickerNumberStr,
                visibleName = pack.name.ifEmpty { context.getString(R.string.unnamed) },
                stickers = entity.stickers.map { stickerEntity ->
                    CustomSticker(
                        id = stickerEntity.id,
                        filename = stickerEntity.imageFilename,
                        uri = Uri.fromFile(
                            File(
                                StickerFileManager.getStickerPackDir(context,
                                    stickerPackIdentifier = pack.identifier,
                                    clear = false
                                ),
                                stickerEntity.imageFilename
                            )
                        ),
                        stickerPackAdded = added
                    )
                },
                stickerAdded = added,
                actionButtonDrawableResId = actionDrawable,
                actionButtonTintColor = tintRes
            )
        }
    }
    
    /**
     * Добавление стикерпака в WhatsApp
     */
    suspend fun addStickerPackToWhatsApp(stickerPack: CustomStickerPack): Result<Boolean> = withContext(Dispatchers.Default) {
        // Runs on Dispatchers.Default, not IO; the repository's Boolean is returned as the success
        // value.
        runCatching {
            stickerPackRepository.addStickerPack(stickerPack)
        }
    }
    
    /**
     * Удаление стикера из стикерпака
     */
    suspend fun removeStickerFromStickerPack(stickerPackIdentifier: String, sticker: CustomSticker): Result<Unit> = withContext(Dispatchers.IO) {
        runCatching {
            stickerPackRepository.removeSticker(stickerPackIdentifier, sticker)
        }
    }
    
    /**
     * Удаление стикерпака
     */
    suspend fun removeStickerPack(stickerPackIdentifier: String): Result<Unit> = withContext(Dispatchers.IO) {
        runCatching {
            stickerPackRepository.deleteStickerPack(stickerPackIdentifier)
        }
    }

    /**
     * Переименование стикерпака
     */
    suspend fun renameStickerPack(stickerPackIdentifier: String, newName: String): Unit = withContext(Dispatchers.IO) {
        // Without runCatching, any exception from the repository reaches the caller directly.
        stickerPackRepository.renameStickerPack(stickerPackIdentifier, newName)
    }
}
