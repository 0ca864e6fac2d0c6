/*
 * Room row for one sticker pack, keyed by identifier. It holds the name, tray image filename,
 * animation and asset-origin flags, publisher and store metadata, cache-control fields and the
 * time it was added. Most metadata columns have defaults, so callers usually supply only the
 * identifying fields, the flags and timeAdded.
 */
package app.stickers

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Column names match the property names except timeAdded, which is stored as time_added; changing
 * any ColumnInfo name changes the table schema.
 */
@Entity(
    tableName = "sticker_packs"
)
/**
 * identifier is the parent key for stickers.stickerPackId, so deleting a pack also deletes its
 * stickers. timeAdded has no default and must always be supplied.
 */
data class StickerPackEntity(
    @PrimaryKey
    val identifier: String,

    val name: String,

    @ColumnInfo(name = "trayImageFilename")
    val trayImageFilename: String,

    @ColumnInfo(name = "fromAssets")
    val fromAssets: Boolean,

    @ColumnInfo(name = "animatedStickerPack")
    val animatedStickerPack: Boolean,

    @ColumnInfo(name = "publisherEmail")
    val publisherEmail: String = "contact@publisher.example",

    @ColumnInfo(name = "publisher")
    val publisher: String = "Sticker Publisher",

    @ColumnInfo(name = "publisherWebsite")
    val publisherWebsite: String = "https://publisher.example/",

    @ColumnInfo(name = "privacyPolicyWebsite")
    val privacyPolicyWebsite: String = "https://publisher.example/privacy-policy/",

    @ColumnInfo(name = "licenseAgreementWebsite")
    val licenseAgreementWebsite: String = "https://publisher.example/privacy-policy/",

    @ColumnInfo(name = "iosAppStoreLink")
    val iosAppStoreLink: String = "",

    @ColumnInfo(name = "androidPlayStoreLink")
    val androidPlayStoreLink: String = "https://play.google.com/store/apps/details?id=com.example.stickers",

    @ColumnInfo(name = "imageDataVersion")
    val imageDataVersion: String = "1",

    @ColumnInfo(name = "avoidCache")
    val avoidCache: Boolean = false,

    @ColumnInfo(name = "time_added")
    val timeAdded: Long
)
