package app.stickers

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Kotlin defaults below apply only when the entity is constructed in code. Room does not turn them
 * into SQL column defaults.
 */
@Entity(
    tableName = "sticker_packs"
)
/**
 * identifier is the parent key for stickers.sticker_pack_id, so deleting a pack also deletes its
 * stickers. timeAdded has no default and must always be supplied.
 */
data class StickerPackEntity(
    @PrimaryKey
    val identifier: String,

    val name: String,

    @ColumnInfo(name = "tray_image_file_name")
    val trayImageFilename: String,

    @ColumnInfo(name = "is_from_assets")
    val fromAssets: Boolean,

    @ColumnInfo(name = "is_animated_pack")
    val animatedStickerPack: Boolean,

    @ColumnInfo(name = "publisher_email")
    val publisherEmail: String = "contact@publisher.example",

    @ColumnInfo(name = "publisher")
    val publisher: String = "Sticker Publisher",

    @ColumnInfo(name = "publisher_website")
    val publisherWebsite: String = "https://publisher.example/",

    @ColumnInfo(name = "privacy_policy_website")
    val privacyPolicyWebsite: String = "https://publisher.example/privacy-policy/",

    @ColumnInfo(name = "license_agreement_website")
    val licenseAgreementWebsite: String = "https://publisher.example/privacy-policy/",

    @ColumnInfo(name = "ios_app_store_link")
    val iosAppStoreLink: String = "",

    @ColumnInfo(name = "android_play_store_link")
    val androidPlayStoreLink: String = "https://play.google.com/store/apps/details?id=com.example.stickers",

    @ColumnInfo(name = "image_data_version")
    val imageDataVersion: String = "1",

    @ColumnInfo(name = "AvoidCache")
    val avoidCache: Boolean = false,

    @ColumnInfo(name = "time_stamp")
    val timeAdded: Long
)
