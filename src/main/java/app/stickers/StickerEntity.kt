package app.stickers

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import androidx.room.TypeConverters

/**
 * CASCADE deletes a pack's stickers along with the pack. The index keeps per-pack lookups from
 * scanning the whole table.
 */
@Entity(
    tableName = "stickers",
    foreignKeys = [
        ForeignKey(
            entity = StickerPackEntity::class,
            parentColumns = ["identifier"],
            childColumns = ["sticker_pack_id"],
            onDelete = ForeignKey.CASCADE
        )
    ],
    indices = [Index(value = ["sticker_pack_id"])]
)
/**
 * An id of 0 lets Room assign the key on insert.
 */
data class StickerEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,

    @ColumnInfo(name = "sticker_pack_id")
    val stickerPackId: String,

    @ColumnInfo(name = "image_filename")
    val imageFilename: String,

    @TypeConverters(EmojiTypeConverter::class)
    val emojis: List<String>
) {
    companion object
}
