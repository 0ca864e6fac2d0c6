/*
 * Runs StickerPackManager against a real repository and database built from the test application.
 * It checks that a rename keeps a pack's stickers and their files, and that removing the pack
 * makes later lookups fail.
 */
package com.aldatra.sticker.maker.ai.art.generator.ui.stickerpack.manager

import android.app.Application
import android.graphics.Bitmap
import app.module.DatabaseModule
import app.module.DatabaseFactory
import app.sticker.StickerRepositoryImpl
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StickerPackManagerTest {
    private val context = RuntimeEnvironment.getApplication()
    private val database = DatabaseFactory.provideDatabase(DatabaseModule(), context)
    private val repository = StickerRepositoryImpl(context, database)
    private val manager = StickerPackManager(context, repository)

    /**
     * Closes the database that the field initialisers opened for this test.
     */
    @After
    fun close() = database.close()

    @Test
    fun renameKeepsStickersAndDeleteRemovesPack() = runBlocking {
        val bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888)
        repository.createStickerPack("p1", bitmap)
        // After this call the pack is expected to hold two stickers: the bitmap it was created
        // with plus this one.
        repository.addSticker("p1", bitmap)

        manager.renameStickerPack("p1", "Cats")
        val pack = manager.getStickerPackByIdentifier("p1").getOrThrow()
        assertEquals("Cats", pack.visibleName)
        assertEquals(2, pack.stickers.size)
        // the stickers' uris point at their files in the pack's folder
        pack.stickers.forEach { assertTrue(File(it.uri.path!!).length() > 0) }

        assertTrue(manager.removeStickerPack("p1").isSuccess)
        // A missing pack comes back as a failed Result, not as null.
        assertTrue(manager.getStickerPackByIdentifier("p1").isFailure)
    }
}
