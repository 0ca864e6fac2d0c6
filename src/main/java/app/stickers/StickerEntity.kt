/*
 * Room row for one sticker image, linked to its pack by stickerPackId, with its emojis list stored
 * through DatabaseTypeConverters.
 */
package app.stickers

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import converters.DatabaseTypeConverters

/**
 * Every stickerPackId must match an existing pack identifier, and it is indexed for lookups and
 * cascades.
 */
@Entity(
    tableName = "stickers",
    foreignKeys = [
        ForeignKey(
            entity = StickerPackEntity::class,
            parentColumns = ["identifier"],
            childColumns = ["stickerPackId"],
            onDelete = ForeignKey.CASCADE
        )
    ],
    indices = [Index(value = ["stickerPackId"])]
)
data class StickerEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,

    @ColumnInfo(name = "stickerPackId")
    val stickerPackId: String,

    @ColumnInfo(name = "imageFilename")
    val imageFilename: String,

    @TypeConverters(DatabaseTypeConverters::class)
    val emojis: List<String>
) {
    /**
     * An empty companion object lets extension functions be declared on StickerEntity itself.
     */
    companion object
}
