package app.module;

import com.aldatra.sticker.maker.ai.art.generator.data.db.StickerArtGenerationDatabase;

import dagger.Module;
import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

/**
 * Module of the app-wide database binding; DatabaseFactory builds the database for it.
 */
@Module
@InstallIn(SingletonComponent.class)
public final class DatabaseModule {

    /**
     * Lets code outside injection (the content provider) reach the app's database.
     */
    @EntryPoint
    @InstallIn(SingletonComponent.class)
    public interface DatabaseEntryPoint {
        StickerArtGenerationDatabase database();
    }
}
