/*
 * Builds, by hand, a version-1 database file under the name the app's factory opens, with one pack
 * and one sticker. It then opens that file through DatabaseFactory, whose migration has to carry
 * the old rows forward. Finally it checks the pack's new column and the sticker's emojis as the
 * DAO now returns them.
 */
package com.aldatra.sticker.maker.ai.art.generator.data.db

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import app.module.DatabaseModule
import app.module.DatabaseFactory
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StickerArtGenerationDatabaseTest {
    @Test
    fun version1DatabaseMigratesAndKeepsItsPacks() {
        val context = RuntimeEnvironment.getApplication()
        // openOrCreateDatabase does not create missing directories, and the databases folder may
        // not exist yet in a fresh Robolectric sandbox.
        val file = context.getDatabasePath("sticker_art_generation.db").apply { parentFile!!.mkdirs() }
        SQLiteDatabase.openOrCreateDatabase(file, null).use { v1 ->
            v1.execSQL("CREATE TABLE `sticker_packs` (`identifier` TEXT NOT NULL, `name` TEXT NOT NULL, `trayImageFilename` TEXT NOT NULL, `fromAssets` INTEGER NOT NULL, `animatedStickerPack` INTEGER NOT NULL, `publisherEmail` TEXT NOT NULL, `publisher` TEXT NOT NULL, `publisherWebsite` TEXT NOT NULL, `privacyPolicyWebsite` TEXT NOT NULL, `licenseAgreementWebsite` TEXT NOT NULL, `iosAppStoreLink` TEXT NOT NULL, `androidPlayStoreLink` TEXT NOT NULL, `imageDataVersion` TEXT NOT NULL, `avoidCache` INTEGER NOT NULL, PRIMARY KEY(`identifier`))")
            v1.execSQL("CREATE TABLE `stickers` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `stickerPackId` TEXT NOT NULL, `imageFilename` TEXT NOT NULL, `emojis` TEXT NOT NULL, FOREIGN KEY(`stickerPackId`) REFERENCES `sticker_packs`(`identifier`) ON UPDATE NO ACTION ON DELETE CASCADE )")
            v1.execSQL("CREATE INDEX `index_stickers_stickerPackId` ON `stickers` (`stickerPackId`)")
            v1.execSQL("INSERT INTO sticker_packs VALUES ('old', 'Old', 'tray_icon.png', 0, 0, 'e', 'p', 'w', 'pp', 'l', '', 'a', '1', 0)")
            // The emojis are stored as one comma-joined string; after the migration the DAO
            // returns them as a list of two.
            v1.execSQL("INSERT INTO stickers (stickerPackId, imageFilename, emojis) VALUES ('old', 'a.webp', '😀,🎉')")
            // The user_version set here is what tells the factory it faces a version-1 file, so
            // the migrations from 1 upward run when it opens.
            v1.version = 1
        }

        val database = DatabaseFactory.provideDatabase(DatabaseModule(), context)
        val pack = database.stickerPackDao().getPackWithStickers("old")!!
        database.close()

        // The old row had no timeAdded value, so after the migration it reads 0.
        assertEquals(0L, pack.stickerPack.timeAdded)
        assertEquals(listOf("😀", "🎉"), pack.stickers.single().emojis)
    }
}
