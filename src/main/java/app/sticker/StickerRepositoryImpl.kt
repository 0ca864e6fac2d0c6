/*
 * Stores sticker packs as image files in one directory per pack, with matching pack and sticker
 * rows in the database, and registers packs with the app's sticker content provider. The create
 * and import paths work in a fixed order. They write files first. Then, inside one database
 * transaction, they write the pack row and replace that pack's sticker rows. The asset imports
 * finish by inserting metadata into the provider, and a null result from that insert counts as
 * failure. createStickerPack, addSticker and both asset imports catch any Throwable and return
 * false, but they leave any files already written in place.
 */
package app.sticker

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import com.aldatra.sticker.maker.ai.art.generator.data.contentprovider.StickerContentProvider
import com.aldatra.sticker.maker.ai.art.generator.data.db.StickerArtGenerationDatabase
import com.aldatra.sticker.maker.ai.art.generator.model.ui.AssetStickerPackSource
import com.aldatra.sticker.maker.ai.art.generator.model.ui.CustomSticker
import com.aldatra.sticker.maker.ai.art.generator.model.ui.CustomStickerPack
import com.aldatra.sticker.maker.ai.art.generator.utils.StickerFileManager
import com.aldatra.sticker.maker.ai.art.generator.utils.StickerImageProcessor
import app.stickers.StickerEntity
import app.stickers.StickerPackEntity
import relations.StickerPackWithStickers
import java.io.File
import java.io.FileOutputStream
import java.util.Locale
import java.util.UUID

/**
 * Implements StickerPackRepository on top of the given database. The context is used for asset
 * access, the pack-directory helpers and the content resolver.
 */
class StickerRepositoryImpl(
    private val context: Context,
    private val database: StickerArtGenerationDatabase,
) : StickerPackRepository {

    companion object {
        /**
         * Every pack stores its tray icon under this one name. importStickerPackFromAssets also
         * requires an asset with exactly this name.
         */
        private const val TRAY_ICON_FILENAME = "tray_icon.png"

        /**
         * Joins the three parts with slashes and does no normalising. For example, ("stickers",
         * "cats", "a.webp") gives "stickers/cats/a.webp".
         */
        fun buildFilePath(stickersFolder: String, folder: String, filename: String): String =
            String.format(Locale.ENGLISH, "%s/%s/%s", stickersFolder, folder, filename)

        fun buildFolderPath(stickersFolder: String, folder: String): String =
            String.format(Locale.ENGLISH, "%s/%s", stickersFolder, folder)

        /**
         * A list of emojis separated by comma and space. Callers split it on ", " and pick one
         * entry at random as each new sticker's only emoji.
         */
        private fun getEmojis() =
            "❤, \uD83D\uDE0D, \uD83D\uDE18, \uD83D\uDC95, \uD83D\uDE3B, \uD83D\uDC91, \uD83D\uDC69\u200D❤\u200D\uD83D\uDC69, \uD83D\uDC68\u200D❤\u200D\uD83D\uDC68, \uD83D\uDC8F, \uD83D\uDC69\u200D❤\u200D\uD83D\uDC8B\u200D\uD83D\uDC69, \uD83D\uDC68\u200D❤\u200D\uD83D\uDC8B\u200D\uD83D\uDC68, \uD83E\uDDE1, \uD83D\uDC9B, \uD83D\uDC9A, \uD83D\uDC99, \uD83D\uDC9C, \uD83D\uDDA4, \uD83D\uDC94, ❣, \uD83D\uDC9E, \uD83D\uDC93, \uD83D\uDC97, \uD83D\uDC96, \uD83D\uDC98, \uD83D\uDC9D, \uD83D\uDC9F, ♥, \uD83D\uDC8C, \uD83D\uDC8B, \uD83D\uDC69\u200D❤️\u200D\uD83D\uDC8B\u200D\uD83D\uDC69, \uD83D\uDC68\u200D❤️\u200D\uD83D\uDC8B\u200D\uD83D\uDC68, \uD83D\uDC69\u200D❤️\u200D\uD83D\uDC68, \uD83D\uDC69\u200D❤️\u200D\uD83D\uDC69, \uD83D\uDC68\u200D❤️\u200D\uD83D\uDC68, \uD83D\uDC69\u200D❤️\u200D\uD83D\uDC8B\u200D\uD83D\uDC68, \uD83D\uDC6C, \uD83D\uDC6D, \uD83D\uDC6B, \uD83E\uDD70, \uD83D\uDE1A, \uD83D\uDE19, \uD83D\uDC44, \uD83C\uDF39, \uD83D\uDE3D, ❣️, ❤️, \uD83D\uDE00, \uD83D\uDE03, \uD83D\uDE04, \uD83D\uDE01, \uD83D\uDE06, \uD83D\uDE05, \uD83D\uDE02, \uD83E\uDD23, \uD83D\uDE42, \uD83D\uDE1B, \uD83D\uDE1D, \uD83D\uDE1C, \uD83E\uDD2A, \uD83E\uDD17, \uD83D\uDE3A, \uD83D\uDE38, \uD83D\uDE39, ☺, \uD83D\uDE0C, \uD83D\uDE09, \uD83E\uDD17, \uD83D\uDE0A, ☹, \uD83D\uDE23, \uD83D\uDE16, \uD83D\uDE2B, \uD83D\uDE29, \uD83D\uDE22, \uD83D\uDE2D, \uD83D\uDE1E, \uD83D\uDE14, \uD83D\uDE1F, \uD83D\uDE15, \uD83D\uDE24, \uD83D\uDE20, \uD83D\uDE25, \uD83D\uDE30, \uD83D\uDE28, \uD83D\uDE3F, \uD83D\uDE3E, \uD83D\uDE13, \uD83D\uDE4D\u200D♂, \uD83D\uDE4D\u200D♀, \uD83D\uDC94, \uD83D\uDE41, \uD83E\uDD7A, \uD83E\uDD15, ☔️, ⛈, \uD83C\uDF29, \uD83C\uDF27, \uD83D\uDE2F, \uD83D\uDE26, \uD83D\uDE27, \uD83D\uDE2E, \uD83D\uDE32, \uD83D\uDE40, \uD83D\uDE31, \uD83E\uDD2F, \uD83D\uDE33, ❗, ❕, \uD83E\uDD2C, \uD83D\uDE21, \uD83D\uDE20, \uD83D\uDE44, \uD83D\uDC7F, \uD83D\uDE3E, \uD83D\uDE24, \uD83D\uDCA2, \uD83D\uDC7A, \uD83D\uDDEF️, \uD83D\uDE12, \uD83E\uDD75, \uD83D\uDC4B, \uD83C\uDF8A, \uD83C\uDF89, \uD83C\uDF81, \uD83C\uDF88, \uD83D\uDC6F\u200D♂️, \uD83D\uDC6F, \uD83D\uDC6F\u200D♀️, \uD83D\uDC83, \uD83D\uDD7A, \uD83D\uDD25, ⭐️, ✨, \uD83D\uDCAB, \uD83C\uDF87, \uD83C\uDF86, \uD83C\uDF7B, \uD83E\uDD42, \uD83C\uDF7E, \uD83C\uDF82, \uD83C\uDF70"
    }


    // Packs imported from assets are left out of the page
    override suspend fun getStickerPacksPage(limit: Int, offset: Int): List<StickerPackWithStickers> =
        database.stickerPackDao().getUserPacksPage(limit, offset)

    /**
     * Passes through the DAO's nullable result for this identifier.
     */
    override suspend fun getStickerPack(identifier: String): StickerPackWithStickers? =
        database.stickerPackDao().getPackWithStickers(identifier)


    /**
     * Writes the same bitmap twice: once compressed as the tray icon, and once as the first
     * sticker under a random UUID file name. It then writes the pack row and one sticker row.
     */
    override suspend fun createStickerPack(identifier: String, bitmap: Bitmap): Boolean {
        return try {
            val packDir = StickerFileManager.getStickerPackDir(context, identifier, clear = false)
            writeBitmapFile(packDir, TRAY_ICON_FILENAME, bitmap, isTray = true)

            var firstFilename = ""
            // The also block keeps the generated name, so the same string becomes both the file
            // name on disk and the imageFilename stored in the database.
            writeBitmapFile(packDir, generateStickerFileName().also { firstFilename = it }, bitmap, isTray = false)

            val singleStickerFilenames = listOf(firstFilename)
            database.runInTransaction {
                populateSinglePack(identifier, singleStickerFilenames, database)
            }
            // The temp image is deleted only after the files and the transaction succeed. If any
            // earlier step throws, the temp image stays.
            StickerImageProcessor.deleteTempImage(context)
            true
        } catch (e: Throwable) {
            false
        }
    }


    /**
     * Writes one new sticker file and inserts one sticker row directly, with no transaction. The
     * pack row is not read or changed here.
     */
    override suspend fun addSticker(identifier: String, bitmap: Bitmap): Boolean {
        return try {
            val packDir = StickerFileManager.getStickerPackDir(context, identifier, clear = false)
            val filename = generateStickerFileName()
            writeBitmapFile(packDir, filename, bitmap, isTray = false)
            database.stickerArtDao().insertSticker(
                StickerEntity(
                    stickerPackId = identifier,
                    imageFilename = filename,
                    emojis = listOf(getEmojis().split(", ").random())
                )
            )
            true
        } catch (e: Throwable) {
            false
        }
    }


    /**
     * Sends only the last path segment of each sticker URI to the provider, so
     * ".../pack1/abc.webp" gives "abc.webp". The `!!` throws for a URI with no path, and this
     * method does not catch it.
     */
    override suspend fun addStickerPack(pack: CustomStickerPack): Boolean {
        val filenames = pack.stickers.map { it.uri.lastPathSegment!! }
        val providerUri = addToContentProvider(pack.identifier, filenames)
        return providerUri != null
    }

    override suspend fun removeSticker(identifier: String, sticker: CustomSticker) {
        // The row is deleted first. Any failure while resolving the directory or deleting the file
        // is swallowed by runCatching, so the row can be gone while the file stays.
        database.stickerArtDao().deleteSticker(sticker.id)
        runCatching {
            val dirPath = StickerFileManager.getStickerPackDir(context, identifier, clear = false)
            File("$dirPath/${sticker.filename}").delete()
        }
    }


    override suspend fun renameStickerPack(identifier: String, name: String) {
        val dao = database.stickerPackDao()
        // The pack is read before the transaction starts. The `!!` throws if no pack has this
        // identifier.
        val existing = dao.getPackWithStickers(identifier)!!
        // Replacing the pack row cascades to its sticker rows, so they are written back with it.
        database.runInTransaction {
            dao.insertPack(existing.stickerPack.copy(name = name))
            database.stickerArtDao().insertStickers(existing.stickers)
        }
    }

    /**
     * Requires tray_icon.png to be among the folder's assets. Every asset, the tray included, is
     * copied as raw bytes under its own name. The tray name is then removed from the sticker list
     * used for the rows and the provider.
     */
    override suspend fun importStickerPackFromAssets(source: AssetStickerPackSource): Boolean {
        return try {
            val packDir = StickerFileManager.getStickerPackDir(context, source.identifier, clear = false)
            val assets = context.assets.list(buildFolderPath(source.stickersFolder, source.assetFolderName))
            // If this returns early, the pack directory may already have been created by the call
            // above.
            if (assets.isNullOrEmpty() || !assets.contains(TRAY_ICON_FILENAME)) return false

            assets.forEach { writeAssetFile(source.stickersFolder, packDir, source.assetFolderName, it, isTray = false) }

            // remove drops only the first match, and asset names within one folder are distinct.
            // For example, [a.webp, tray_icon.png, b.webp] becomes [a.webp, b.webp].
            val stickerFilenames = assets.toMutableList().also { it.remove(TRAY_ICON_FILENAME) }
            database.runInTransaction {
                populatePackFromList(source, database, stickerFilenames)
            }
            // The provider gets the same list as the database, without the tray name.
            addToContentProvider(source.identifier, stickerFilenames) != null
        } catch (e: Throwable) {
            false
        }
    }

    /**
     * Needs no dedicated tray asset. Every asset name becomes a sticker row and is sent to the
     * provider.
     */
    override suspend fun importAllStickersFromAssets(source: AssetStickerPackSource): Boolean {
        return try {
            val packDir = StickerFileManager.getStickerPackDir(context, source.identifier, clear = false)
            val assets = context.assets.list(buildFolderPath(source.stickersFolder, source.assetFolderName))
            if (assets.isNullOrEmpty()) return false

            // The first asset also serves as the tray icon
            writeAssetFile(source.stickersFolder, packDir, source.assetFolderName, assets[0], isTray = true)
            // The first asset is written again here under its own name, so it exists both as the
            // tray icon and as a sticker.
            assets.forEach { writeAssetFile(source.stickersFolder, packDir, source.assetFolderName, it, isTray = false) }

            database.runInTransaction {
                populatePackFromArray(source, database, assets)
            }
            addToContentProvider(source.identifier, assets.toList()) != null
        } catch (e: Throwable) {
            false
        }
    }


    override suspend fun deleteStickerPack(identifier: String) {
        // The directory deletion inside this block is file-system work and is outside the
        // transaction's rollback.
        database.runInTransaction {
            removeStickerPack(database, identifier)
        }
    }


    /**
     * Upserts the pack row, then deletes all of this pack's sticker rows before inserting fresh
     * ones. Re-importing the same identifier therefore replaces its stickers rather than adding
     * duplicates. Callers run it inside a transaction, so a failure between the delete and the
     * insert does not persist a pack without stickers.
     */
    private fun populatePackFromList(
        source: AssetStickerPackSource,
        database: StickerArtGenerationDatabase,
        list: List<String>,
    ) {
        val identifier = source.identifier
        val name = source.name
        val now = System.currentTimeMillis()
        database.stickerPackDao().insertPack(
            StickerPackEntity(
                identifier = identifier,
                name = name,
                trayImageFilename = TRAY_ICON_FILENAME,
                fromAssets = true,
                animatedStickerPack = true,
                timeAdded = now,
            )
        )
        database.stickerArtDao().deleteStickersByPackId(source.identifier)
        database.stickerArtDao().insertStickers(list.map {
            StickerEntity(
                stickerPackId = identifier,
                imageFilename = it,
                emojis = listOf(getEmojis().split(", ").random())
            )
        })
    }

    /**
     * Same delete-then-insert replacement as populatePackFromList, but it takes an array and sets
     * animatedStickerPack to false.
     */
    private fun populatePackFromArray(
        source: AssetStickerPackSource,
        database: StickerArtGenerationDatabase,
        array: Array<String>,
    ) {
        database.stickerPackDao().insertPack(
            StickerPackEntity(
                identifier = source.identifier,
                name = source.name,
                trayImageFilename = TRAY_ICON_FILENAME,
                fromAssets = true,
                animatedStickerPack = false,
                timeAdded = System.currentTimeMillis()
            )
        )
        database.stickerArtDao().deleteStickersByPackId(source.identifier)
        database.stickerArtDao().insertStickers(array.map {
            StickerEntity(
                stickerPackId = source.identifier,
                imageFilename = it,
                emojis = listOf(getEmojis().split(", ").random())
            )
        })
    }

    /**
     * Writes a user-created pack with an empty name and fromAssets false, then replaces its
     * sticker rows with one row per given filename.
     */
    private fun populateSinglePack(
        identifier: String,
        list: List<String>,
        database: StickerArtGenerationDatabase,
    ) {
        database.stickerPackDao().insertPack(
            StickerPackEntity(
                identifier = identifier,
                name = "",
                trayImageFilename = TRAY_ICON_FILENAME,
                fromAssets = false,
                animatedStickerPack = false,
                timeAdded = System.currentTimeMillis()
            )
        )
        database.stickerArtDao().deleteStickersByPackId(identifier)
        database.stickerArtDao().insertStickers(list.map {
            StickerEntity(
                stickerPackId = identifier,
                imageFilename = it,
                emojis = listOf(getEmojis().split(", ").random())
            )
        })
    }

    /**
     * A random UUID with a .webp suffix. Because of the random UUID, repeated calls in practice
     * never reuse a name, so new stickers do not overwrite existing files.
     */
    private fun generateStickerFileName(): String =
        String.format(Locale.getDefault(), "%s.webp", UUID.randomUUID().toString())

    /**
     * Packs the identifier and comma-joined filenames into ContentValues under the provider's tag
     * keys. For example, ["a.webp", "b.webp"] is sent as "a.webp,b.webp". Returns the Uri from the
     * provider's insert.
     */
    private fun addToContentProvider(identifier: String, stickerFilenames: List<String>): Uri? {
        val values = ContentValues()
        values.put("STICKER_PACK_IDENTIFIER_VALUES_TAG", identifier)
        values.put(
            "STICKER_PACK_STICKER_FILENAMES_VALUES_TAG",
            stickerFilenames.joinToString(",")
        )
        return context.contentResolver.insert(StickerContentProvider.metadataUri, values)
    }

    /**
     * Deletes the sticker rows before the pack row, then removes the pack's directory from disk.
     */
    private fun removeStickerPack(database: StickerArtGenerationDatabase, identifier: String) {
        database.stickerArtDao().deleteStickersByPackId(identifier)
        database.stickerPackDao().deleteByIdentifier(identifier)
        StickerFileManager.deleteStickerPackDir(context, identifier)
    }

    /**
     * When isTray is true, the asset is passed through compressAssetToJpeg and written to
     * tray_icon.png whatever its own name is. Otherwise its bytes are copied unchanged under its
     * original filename.
     */
    private fun writeAssetFile(
        stickersFolder: String,
        packDir: File,
        folder: String,
        filename: String,
        isTray: Boolean,
    ) {
        val assetPath = buildFilePath(stickersFolder, folder, filename)
        val bytes = if (isTray) {
            StickerImageProcessor.compressAssetToJpeg(context, assetPath)
        } else {
            StickerImageProcessor.readAssetBytes(context, assetPath)
        }
        val outputFilename = if (isTray) "$packDir/$TRAY_ICON_FILENAME" else "$packDir/$filename"
        FileOutputStream(File(outputFilename)).use {
            it.write(bytes)
            it.flush()
            it.close()
        }
    }

    /**
     * Compresses the bitmap with the tray flag passed through to the processor. It writes the
     * result to packDir/filename and overwrites any file already at that path.
     */
    private fun writeBitmapFile(
        packDir: File,
        filename: String,
        bitmap: Bitmap,
        isTray: Boolean,
    ) {
        val bytes = StickerImageProcessor.compressBitmap(context, bitmap, isTray)
        FileOutputStream(File("$packDir/$filename")).use {
            it.write(bytes)
            it.flush()
            it.close()
        }
    }
}
