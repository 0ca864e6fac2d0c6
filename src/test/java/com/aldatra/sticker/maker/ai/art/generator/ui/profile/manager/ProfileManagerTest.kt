/*
 * Checks that ProfileManager pages the user's own sticker packs newest first out of a database
 * built by DatabaseFactory, leaving out a built-in pack stored in the same table, and that each
 * page item carries its count text and display name. Each test instance builds its own database
 * and manager from the Robolectric application, and the database is closed after every test.
 */
package com.aldatra.sticker.maker.ai.art.generator.ui.profile.manager

import android.app.Application
import android.graphics.Bitmap
import app.module.DatabaseModule
import app.module.DatabaseFactory
import app.sticker.StickerRepositoryImpl
import app.stickers.StickerPackEntity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProfileManagerTest {
    private val context = RuntimeEnvironment.getApplication()
    private val database = DatabaseFactory.provideDatabase(DatabaseModule(), context)
    private val manager = ProfileManager(context, StickerRepositoryImpl(context, database))

    @After
    fun close() = database.close()

    @Test
    fun pagesThroughUserPacksNewestFirst() = runBlocking {
        val repository = StickerRepositoryImpl(context, database)
        val bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888)
        // Each pack is created from the same 64x64 bitmap, and the later "1 stickers" check
        // expects each pack to hold exactly one sticker.
        repeat(25) {
            repository.createStickerPack("p$it", bitmap)
            Thread.sleep(2) // distinct time_added
        }
        // a built-in pack in the same table stays out of the user's pages
        database.stickerPackDao().insertPack(StickerPackEntity("asset", "Asset", "tray_icon.png", true, false, timeAdded = System.currentTimeMillis()))

        // Limit 20 at offset 0 gives p24 down to p5, and offset 20 gives the last five, p4 down to
        // p0, so the two pages join into all 25 user packs with no gap or repeat.
        val first = manager.getCustomStickerPacks(20, 0).getOrThrow()
        val second = manager.getCustomStickerPacks(20, 20).getOrThrow()

        assertEquals((24 downTo 0).map { "p$it" }, (first + second).map { it.identifier })
        assertEquals("1 stickers", first[0].stickersCountText)
        // The pack was created with identifier p24 but shows Unnamed, so its visible name does not
        // come from that first argument.
        assertEquals("Unnamed", first[0].visibleName)
    }
}
