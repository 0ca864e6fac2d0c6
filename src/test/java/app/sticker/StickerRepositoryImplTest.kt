/*
 * Exercises the sticker repository against a real Room database and the app's files directory
 * under Robolectric. It covers creating packs, adding stickers, renaming, deleting, and paging.
 * JUnit builds a new test object for each test, so each test gets its own database instance,
 * closed afterwards. Files land in a per-pack folder that packDir points at. Tests use runBlocking
 * because the repository methods are suspend functions.
 */
package app.sticker

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Color
import app.module.DatabaseModule
import app.module.DatabaseFactory
import app.stickers.StickerPackEntity
import com.aldatra.sticker.maker.ai.art.generator.data.db.StickerArtGenerationDatabase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StickerRepositoryImplTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Built through the app's own factory, so the schema and DAOs match what the app uses.
     */
    private val database: StickerArtGenerationDatabase = DatabaseFactory.provideDatabase(DatabaseModule(), context)
    private val repository = StickerRepositoryImpl(context, database)

    /**
     * A solid red 200x120 bitmap. Its content is irrelevant; the tests only need encoding to write
     * a non-empty file.
     */
    private fun bitmap() = Bitmap.createBitmap(200, 120, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }

    /**
     * The folder the assertions expect the repository to write a pack's files into.
     */
    private fun packDir(id: String) = File(context.filesDir, "WhatsAppStickerPacks/$id")

    @After
    fun close() = database.close()

    @Test
    fun createPackThenAddStickerWritesFilesAndRows() = runBlocking {
        // Creating the pack yields the tray icon plus one sticker, so after one add the pack holds
        // two.
        assertTrue(repository.createStickerPack("p1", bitmap()))
        assertTrue(repository.addSticker("p1", bitmap()))

        val pack = repository.getStickerPack("p1")!!
        assertFalse(pack.stickerPack.fromAssets)
        assertEquals("tray_icon.png", pack.stickerPack.trayImageFilename)
        assertEquals(2, pack.stickers.size)
        // The tray icon is a png, so keeping only .webp files leaves exactly the sticker files to
        // compare with the rows' filenames.
        val webps = packDir("p1").list()!!.filter { it.endsWith(".webp") }.sorted()
        assertEquals(pack.stickers.map { it.imageFilename }.sorted(), webps)
        assertTrue(File(packDir("p1"), "tray_icon.png").length() > 0)
        // the second write must keep the first sticker's file (the folder is not cleared)
        webps.forEach { assertTrue(File(packDir("p1"), it).length() > 0) }
    }

    @Test
    fun renameKeepsStickers() = runBlocking {
        repository.createStickerPack("p1", bitmap())
        repository.addSticker("p1", bitmap())

        repository.renameStickerPack("p1", "Cats")

        val pack = repository.getStickerPack("p1")!!
        assertEquals("Cats", pack.stickerPack.name)
        assertEquals(2, pack.stickers.size)
    }

    @Test
    fun deletePackRemovesRowsAndFolder() = runBlocking {
        repository.createStickerPack("p1", bitmap())

        repository.deleteStickerPack("p1")

        assertNull(repository.getStickerPack("p1"))
        // Counts the sticker rows directly, because a null pack alone does not show that its
        // stickers were deleted.
        database.query("SELECT COUNT(*) FROM stickers", null).use { it.moveToFirst(); assertEquals(0, it.getInt(0)) }
        assertFalse(packDir("p1").exists())
    }

    @Test
    fun pagingReturnsEveryUserPackPastAssetPacks() = runBlocking {
        // Inserts 10 packs through the DAO, with even i marked fromAssets. That leaves pack1, 3,
        // 5, 7 and 9 as the user packs.
        val dao = database.stickerPackDao()
        (1..10).forEach { i ->
            dao.insertPack(StickerPackEntity(identifier = "pack$i", name = "", trayImageFilename = "tray_icon.png",
                fromAssets = i % 2 == 0, animatedStickerPack = false, timeAdded = i.toLong()))
        }
        // the way ProfileViewModel pages: (limit, offset), stop at a short page
        val loaded = mutableListOf<String>()
        while (true) {
            // The offset is the count loaded so far. With 5 user packs and a limit of 2, the pages
            // hold 2, 2 and 1, and the short page ends the loop.
            val page = repository.getStickerPacksPage(2, loaded.size)
            loaded += page.map { it.stickerPack.identifier }
            if (page.size < 2) break
        }
        // Newest timeAdded comes first and asset packs never appear, so the offsets count user
        // packs only.
        assertEquals(listOf("pack9", "pack7", "pack5", "pack3", "pack1"), loaded)
    }
}
