package converters

import androidx.room.TypeConverter

/**
 * Stores a sticker's emoji list as one comma-separated string.
 */
class DatabaseTypeConverters {

    @TypeConverter
    fun emojisToString(emojis: List<String>): String = emojis.joinToString(",")

    @TypeConverter
    fun stringToEmojis(value: String?): List<String> =
        if (value.isNullOrEmpty()) emptyList() else value.split(",")
}
