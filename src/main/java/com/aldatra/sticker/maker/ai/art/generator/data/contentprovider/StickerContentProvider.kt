/*
 * Exposes the sticker packs stored in StickerArtGenerationDatabase to other apps through fixed
 * column names. It serves metadata for all packs or one pack, the sticker list of a pack, and
 * read-only descriptors for tray and sticker image files. A single shared UriMatcher routes every
 * call. Asset paths enter that matcher only as exact strings: in onCreate for the packs present at
 * that moment, and later through insert. Every query reloads all packs from the DAO and keeps the
 * ones whose identifier equals the URI's last path segment. Files are resolved inside the per-pack
 * directory given by StickerFileManager.
 */
package com.aldatra.sticker.maker.ai.art.generator.data.contentprovider

import android.content.ContentProvider
import android.content.ContentResolver
import android.content.ContentValues
import android.content.UriMatcher
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.text.TextUtils
import com.aldatra.sticker.maker.ai.art.generator.data.db.StickerArtGenerationDatabase
import com.aldatra.sticker.maker.ai.art.generator.utils.StickerFileManager
import app.module.DatabaseModule
import java.io.File
import java.io.FileNotFoundException
import dagger.hilt.android.EntryPointAccessors
import relations.StickerPackWithStickers

class StickerContentProvider : ContentProvider() {

    companion object {
        /**
         * Every URI this provider builds or matches uses this authority, so it has to equal the
         * authority declared for the provider.
         */
        private const val AUTHORITY = "com.sticker.maker.image.creator.ai.picture.generator.stickercontentprovider"

        /**
         * Uri of the metadata of all available sticker packs
         */
        val metadataUri: Uri = Uri.Builder()
            .scheme(ContentResolver.SCHEME_CONTENT)
            .authority(AUTHORITY).appendPath("metadata")
            .build()


        /**
         * This matcher will match the content URIs that point to the metadata of a sticker pack
         */
        private const val METADATA: Int = 2

        /**
         * This matcher will match the content URIs that point to the stickers in a sticker pack
         */
        private const val STICKERS: Int = 3

        // Matches the tray icon of a sticker pack
        private const val STICKER_PACK_IMAGE: Int = 5

        // Matches a sticker image of a sticker pack
        private const val STICKERS_ASSET: Int = 4

        /**
         * Shared by all instances. Asset paths are added per pack in onCreate and in insert, and
         * openFile serves only paths added this way. UriMatcher is not thread-safe, so insert and
         * the binder threads' lookups hold its lock.
         */
        private val uriMatcher = UriMatcher(UriMatcher.NO_MATCH)

        // Matches the metadata of all sticker packs
        private const val METADATA_CODE = 1
    }

    private lateinit var database: StickerArtGenerationDatabase

    override fun onCreate(): Boolean {
        // The database cannot be field-injected here, so it is taken from the application's Hilt
        // entry point; without a context, onCreate throws.
        context?.applicationContext?.run {
            database = EntryPointAccessors.fromApplication(this, DatabaseModule.DatabaseEntryPoint::class.java).database()
        } ?: throw IllegalStateException()

        // "metadata" lists all packs, "metadata/<id>" returns one pack, and "stickers/<id>"
        // returns that pack's sticker files.
        uriMatcher.addURI(AUTHORITY, "metadata", METADATA_CODE)
        uriMatcher.addURI(AUTHORITY, "metadata/*", METADATA)
        uriMatcher.addURI(AUTHORITY, "stickers/*", STICKERS)
        // Each pack registers its tray file and each sticker file as exact paths. Files of packs
        // added to the database after this point stay unmatched until insert registers them.
        database.stickerPackDao().getAllPacks().forEach { packWithStickers ->
            uriMatcher.addURI(
                AUTHORITY,
                "stickers_asset/${packWithStickers.stickerPack.identifier}/${packWithStickers.stickerPack.trayImageFilename}",
                STICKER_PACK_IMAGE
            )
            packWithStickers.stickers.forEach {
                uriMatcher.addURI(
                    AUTHORITY,
                    "stickers_asset/${packWithStickers.stickerPack.identifier}/${it.imageFilename}",
                    STICKERS_ASSET
                )
            }
        }
        return true
    }

    override fun query(
        uri: Uri,
        projection: Array<String?>?,
        selection: String?,
        selectionArgs: Array<String?>?,
        sortOrder: String?
    ): Cursor? {
        // Matching happens under the matcher's lock; a URI that matches no code throws instead of
        // returning null.
        return when (synchronized(uriMatcher) { uriMatcher.match(uri) }) {
            METADATA_CODE -> queryAllPacks(uri)
            METADATA -> queryPackMetadata(uri)
            STICKERS -> queryStickerFiles(uri)
            else -> throw IllegalArgumentException("Unknown URI: $uri")
        }

    }

    override fun insert(uri: Uri, initialValues: ContentValues?): Uri? {
        // Null values register nothing and return null. Otherwise the tray is registered under the
        // fixed name tray_icon.png, and the comma-separated filename list is split; for example,
        // "a.webp,b.webp" adds two sticker paths.
        return initialValues?.let { synchronized(uriMatcher) {
            val pathSegment =
                it.getAsString("STICKER_PACK_IDENTIFIER_VALUES_TAG")
            uriMatcher.addURI(
                AUTHORITY,
                "stickers_asset/$pathSegment/tray_icon.png",
                STICKER_PACK_IMAGE
            )
            it.getAsString("STICKER_PACK_STICKER_FILENAMES_VALUES_TAG")?.split(",")
                ?.forEach { stickerPath ->
                    uriMatcher.addURI(
                        AUTHORITY,
                        "stickers_asset/$pathSegment/$stickerPath",
                        STICKERS_ASSET
                    )
                }
            // Returns the same uri it received, not a new row URI.
            uri
        } }
    }

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor? {
        // Only registered tray or sticker paths open a file; every other URI returns null.
        return when (synchronized(uriMatcher) { uriMatcher.match(uri) }) {
            STICKERS_ASSET, STICKER_PACK_IMAGE -> {
                var descriptor: ParcelFileDescriptor? = null
                try {
                    descriptor = getImageAsset(uri)?.let {
                        ParcelFileDescriptor.open(it, ParcelFileDescriptor.MODE_READ_ONLY)
                    }
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                }
                // The caller receives a new descriptor that wraps the one just opened.
                descriptor?.let { ParcelFileDescriptor(it) }
            }
            else -> null
        }
    }

    private fun queryAllPacks(uri: Uri): Cursor {
        return buildPackCursor(uri, database.stickerPackDao().getAllPacks())
    }

    private fun queryPackMetadata(uri: Uri): Cursor {
        val identifierResult = mutableListOf<StickerPackWithStickers>()
        // The pack id is the last path segment; for example, metadata/pack1 gives "pack1".
        val identifier = uri.lastPathSegment
        database.stickerPackDao().getAllPacks().forEach { packWithStickers ->
            if (identifier == packWithStickers.stickerPack.identifier) {
                identifierResult.add(packWithStickers)
                // Stops at the first pack with that identifier, so this cursor holds at most one
                // row.
                return buildPackCursor(uri, identifierResult)
            }
        }
        // When no pack matches, the cursor keeps its 13 columns but has no rows.
        return buildPackCursor(uri, identifierResult)
    }

    private fun buildPackCursor(
        metadataUri: Uri,
        stickerPacksFromDatabase: List<StickerPackWithStickers>
    ): Cursor {
        // Each row below has to add its values in exactly this column order, because newRow fills
        // the columns by position.
        val cursor = MatrixCursor(
            arrayOf(
                "sticker_pack_identifier",
                "sticker_pack_name",
                "sticker_pack_publisher",
                "sticker_pack_icon",
                "android_play_store_link",
                "ios_app_download_link",
                "sticker_pack_publisher_email",
                "sticker_pack_publisher_website",
                "sticker_pack_privacy_policy_website",
                "sticker_pack_license_agreement_website",
                "image_data_version",
                "whatsapp_will_not_cache_stickers",
                "animated_sticker_pack"
            )
        )
        stickerPacksFromDatabase.forEach { packWithStickers ->
            cursor.newRow().run {
                add(packWithStickers.stickerPack.identifier)
                add(packWithStickers.stickerPack.name)
                add(packWithStickers.stickerPack.publisher)
                // The icon column holds only the tray file name, which is also the last segment of
                // the tray's asset path.
                add(packWithStickers.stickerPack.trayImageFilename)
                add(packWithStickers.stickerPack.androidPlayStoreLink)
                add(packWithStickers.stickerPack.iosAppStoreLink)
                add(packWithStickers.stickerPack.publisherEmail)
                add(packWithStickers.stickerPack.publisherWebsite)
                add(packWithStickers.stickerPack.privacyPolicyWebsite)
                add(packWithStickers.stickerPack.licenseAgreementWebsite)
                add(packWithStickers.stickerPack.imageDataVersion)
                // The booleans are stored as 1 or 0, since the cursor holds no boolean type.
                add(if (packWithStickers.stickerPack.avoidCache) 1 else 0)
                add(if (packWithStickers.stickerPack.animatedStickerPack) 1 else 0)
            }
        }
        // Registers the cursor for change notifications sent to the URI it was queried with.
        cursor.setNotificationUri(
            context?.contentResolver,
            metadataUri
        )
        return cursor
    }

    private fun queryStickerFiles(uri: Uri): Cursor {
        val identifier = uri.lastPathSegment
        val cursor =
            MatrixCursor(
                arrayOf(
                    "sticker_file_name",
                    "sticker_emoji"
                )
            )

        database.stickerPackDao().getAllPacks()
            .forEach { packWithStickers ->
                if (identifier == packWithStickers.stickerPack.identifier) {
                    // Every pack with a matching identifier adds its stickers, and an unknown
                    // identifier yields an empty cursor.
                    packWithStickers.stickers.forEach { sticker ->
                        cursor.addRow(arrayOf(sticker.imageFilename, TextUtils.join(",", sticker.emojis)))
                    }
                }
            }
        cursor.setNotificationUri(
            context?.contentResolver,
            uri
        )
        return cursor
    }

    private fun getImageAsset(uri: Uri): File? {
        val pathSegments = uri.pathSegments
        if (pathSegments.size != 3) {
            throw IllegalArgumentException("path segments should be 3, uri is: $uri")
        }
        val fileName = pathSegments[pathSegments.size - 1]
        val identifier = pathSegments[pathSegments.size - 2]
        if (TextUtils.isEmpty(identifier)) {
            throw IllegalArgumentException("identifier is empty, uri: $uri")
        }
        if (TextUtils.isEmpty(fileName)) {
            throw IllegalArgumentException("file name is empty, uri: $uri")
        }
        // The file name must belong to the named pack, and the tray file name is checked before
        // the stickers' names.
        database.stickerPackDao().getAllPacks().forEach { packWithStickers ->
            if (identifier == packWithStickers.stickerPack.identifier) {
                if (fileName == packWithStickers.stickerPack.trayImageFilename) {
                    return getStickerFile(
                        packWithStickers.stickerPack.identifier,
                        packWithStickers.stickerPack.trayImageFilename
                    )
                }
                packWithStickers.stickers.forEach { sticker ->
                    if (fileName == sticker.imageFilename) {
                        return getStickerFile(
                            packWithStickers.stickerPack.identifier,
                            sticker.imageFilename
                        )
                    }
                }
            }
        }
        // Returning null here makes openFile return null for this URI.
        return null
    }

    private fun getStickerFile(identifier: String, stickerFilename: String): File? {
        context?.let {
            // Only builds the path inside the pack's directory without checking that the file
            // exists; ParcelFileDescriptor.open throws FileNotFoundException when it is missing.
            val dir = StickerFileManager.getStickerPackDir(it, identifier, false)
            return File(dir, stickerFilename)
        }
        // Without a context no file is resolved.
        return null
    }

    override fun getType(uri: Uri): String? {
        return when (synchronized(uriMatcher) { uriMatcher.match(uri) }) {
            // Collection types mark multi-row results, and item types mark the single-pack result.
            METADATA_CODE -> "${ContentResolver.CURSOR_DIR_BASE_TYPE}/vnd.$AUTHORITY.metadata"
            METADATA -> "${ContentResolver.CURSOR_ITEM_BASE_TYPE}/vnd.$AUTHORITY.metadata"
            STICKERS -> "${ContentResolver.CURSOR_DIR_BASE_TYPE}/vnd.$AUTHORITY.stickers"
            // Sticker assets are reported as WebP and tray icons as PNG, whatever the stored
            // file's actual extension.
            STICKERS_ASSET -> "image/webp"
            STICKER_PACK_IMAGE -> "image/png"
            else -> throw IllegalArgumentException("Unknown URI: $uri")
        }
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String?>?): Int {
        // The provider is read-only for callers: both delete and update always throw.
        throw UnsupportedOperationException("Not supported")
    }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<String?>?
    ): Int {
        throw UnsupportedOperationException("Not supported")
    }
}
