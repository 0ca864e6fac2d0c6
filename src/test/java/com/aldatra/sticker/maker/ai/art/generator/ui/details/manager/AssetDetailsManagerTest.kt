/*
 * Checks that adding a built-in pack through AssetDetailsManager copies the pack's asset files
 * into app storage and records the pack in the database. It also checks that the app's content
 * provider then serves both the pack's metadata and the raw sticker bytes. A custom Application
 * gives the provider its database through the entry point. The repository and manager in the test
 * are built on that same lazy instance, so rows the manager writes are the rows the provider
 * reads.
 */
package com.aldatra.sticker.maker.ai.art.generator.ui.details.manager

import android.app.Application
import android.net.Uri
import app.module.DatabaseModule
import app.module.DatabaseFactory
import app.sticker.StickerRepositoryImpl
import com.aldatra.sticker.maker.ai.art.generator.data.contentprovider.StickerContentProvider
import com.aldatra.sticker.maker.ai.art.generator.model.domain.AssetConfig
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = AssetDetailsManagerTest.DatabaseApplication::class)
class AssetDetailsManagerTest {

    /** Hands the content provider the database through its entry point, as the app component does. */
    class DatabaseApplication : Application(), GeneratedComponentManager<Any> {
        /**
         * The lazy delegate creates one database on first use, and both the provider's entry point
         * and the test's repository share it.
         */
        val database by lazy { DatabaseFactory.provideDatabase(DatabaseModule(), this) }

        /**
         * The returned object implements the entry point the provider asks for and answers with
         * this application's database.
         */
        override fun generatedComponent(): Any = object : DatabaseModule.DatabaseEntryPoint, GeneratedComponent {
            override fun database() = this@DatabaseApplication.database
        }
    }

    private val app = RuntimeEnvironment.getApplication() as DatabaseApplication
    private val repository = StickerRepositoryImpl(app, app.database)
    private val manager = AssetDetailsManager(app, repository)

    @Test
    fun addingABuiltInPackWritesFilesAndRowsAndTheProviderServesIt() = runBlocking {
        // The values match the asset path read at the end of the test: folder StickerPacks,
        // subfolder blinking_shapes, identifier blinking_shapes_pack, display name Blinking
        // Shapes, and the animated flag.
        val config = AssetConfig("blinking_shapes", "Blinking Shapes", "blinking_shapes_pack", "StickerPacks", true)
        val source = manager.getAssetStickerPackSource(config).getOrThrow()
        // The names are sorted because the order of the source's list is not asserted.
        assertEquals(listOf("sticker_1.webp", "sticker_2.webp", "sticker_3.webp"), source.stickerFilenames.sorted())

        assertTrue(manager.createStickerPackFromAssets(source).getOrThrow())

        val dir = File(app.filesDir, "WhatsAppStickerPacks/blinking_shapes_pack")
        // The pack directory holds the three stickers and also tray_icon.png.
        assertEquals(listOf("sticker_1.webp", "sticker_2.webp", "sticker_3.webp", "tray_icon.png"), dir.list()!!.sorted())
        val pack = repository.getStickerPack("blinking_shapes_pack")!!
        assertTrue(pack.stickerPack.fromAssets && pack.stickerPack.animatedStickerPack)
        assertEquals(source.stickerFilenames.sorted(), pack.stickers.map { it.imageFilename }.sorted())

        // what WhatsApp reads: the pack's metadata and a sticker file
        app.contentResolver.query(Uri.withAppendedPath(StickerContentProvider.metadataUri, "blinking_shapes_pack"), null, null, null, null)!!.use {
            assertTrue(it.moveToFirst())
            assertEquals("Blinking Shapes", it.getString(it.getColumnIndexOrThrow("sticker_pack_name")))
            // The animated flag is exposed as the integer 1.
            assertEquals(1, it.getInt(it.getColumnIndexOrThrow("animated_sticker_pack")))
        }
        // This fetches the sticker file through the provider's stickers_asset path for the pack.
        val stickerUri = Uri.parse("content://com.sticker.maker.image.creator.ai.picture.generator.stickercontentprovider/stickers_asset/blinking_shapes_pack/sticker_1.webp")
        val served = app.contentResolver.openInputStream(stickerUri)!!.use { it.readBytes() }
        // The bytes served must equal the asset file exactly.
        assertArrayEquals(app.assets.open("StickerPacks/blinking_shapes/sticker_1.webp").use { it.readBytes() }, served)
    }
}
