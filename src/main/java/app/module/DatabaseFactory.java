package app.module;

import android.content.Context;

import androidx.room.Room;

import com.aldatra.sticker.maker.ai.art.generator.data.db.StickerArtGenerationDatabase;

/**
 * Provides the app's database for DatabaseModule.
 */
public final class DatabaseFactory {

    private static final String DATABASE_NAME = "sticker_art_generation.db";

    private DatabaseFactory() {
    }

    /**
     * Main-thread queries are allowed because StickerContentProvider reads the packs in onCreate.
     */
    public static StickerArtGenerationDatabase provideDatabase(DatabaseModule module, Context context) {
        return Room.databaseBuilder(context, StickerArtGenerationDatabase.class, DATABASE_NAME)
                .addMigrations(StickerArtGenerationDatabase.Companion.getMigration())
                .allowMainThreadQueries()
                .build();
    }
}
