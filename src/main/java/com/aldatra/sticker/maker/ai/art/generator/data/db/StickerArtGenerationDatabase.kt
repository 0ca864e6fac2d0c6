/*
 * A Room database holding sticker and sticker-pack tables, with custom type converters applied to
 * the entity fields. Two abstract DAO getters serve the app's queries. The companion object
 * exposes the single schema migration from version 1 to 2.
 */
package com.aldatra.sticker.maker.ai.art.generator.data.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.stickers.db.StickerDao
import app.stickers.db.StickerPackDao
import converters.DatabaseTypeConverters
import app.stickers.StickerEntity
import app.stickers.StickerPackEntity

@TypeConverters(DatabaseTypeConverters::class)
@Database(
    entities = [StickerEntity::class, StickerPackEntity::class],
    version = 2,
)
abstract class StickerArtGenerationDatabase : RoomDatabase() {
    abstract fun stickerPackDao(): StickerPackDao

    abstract fun stickerArtDao(): StickerDao

    companion object {
        val migration: Migration
            get() = migration1To2

        private val migration1To2 =
            object : Migration(1, 2) {
                override fun migrate(db: SupportSQLiteDatabase) {
                    // SQLite accepts a NOT NULL column added to an existing table only if it has a
                    // default, so rows already stored get time_added 0.
                    db.execSQL("ALTER TABLE sticker_packs ADD COLUMN time_added INTEGER NOT NULL DEFAULT 0")
                }
            }
    }
}
