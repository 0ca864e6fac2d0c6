/*
 * Stores a pack with two stickers through the repository, then reads it back through the content
 * provider the way an outside app does: the pack list, one pack's metadata, its sticker names and
 * the bytes of every file. The repository is built on the database that the app's Hilt entry point
 * hands out. Because of that, the writes made here are what the provider's queries see.
 */
package com.aldatra.sticker.maker.ai.art.generator.data.contentprovider

import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import app.module.DatabaseModule
import app.sticker.StickerRepositoryImpl
import com.aldatra.sticker.maker.ai.art.generator.model.ui.CustomStickerPack
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * WhatsApp's view of the app: it reads packs through the ContentResolver on the manifest's
 * authority, from the database the app component hands the provider.
 */
@RunWith(RobolectricTestRunner::class)
class StickerContentProviderTest {
    private val app = RuntimeEnvironment.getApplication()
    private val resolver = app.contentResolver
    private val base = "content://com.sticker.maker.image.creator.ai.picture.generator.stickercontentprovider"

    /**
     * A solid fill at a fixed 300x200 size, so each stored image differs only in colour.
     */
    private fun bitmap(color: Int) = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }

    @Test
    fun servesPacksStickersAndFilesStoredThroughTheRepository() = runBlocking {
        // This is the same database instance the provider reads from, so the rows written below
        // reach its queries.
        val database = EntryPointAccessors.fromApplication(app, DatabaseModule.DatabaseEntryPoint::class.java).database()
        val repository = StickerRepositoryImpl(app, database)
        repository.createStickerPack("cats", bitmap(Color.RED))
        repository.addSticker("cats", bitmap(Color.GREEN))
        repository.addSticker("cats", bitmap(Color.BLUE))
        val pack = repository.getStickerPack("cats")!!
        // The file names the repository chose are the ones the provider must report further down.
        val stickers = pack.stickers.map { it.imageFilename }
        // This re-submits the pack under the same identifier and name with an empty sticker list;
        // the checks below show that both stickers are still served afterwards.
        repository.addStickerPack(
            CustomStickerPack("cats", pack.stickerPack.name, "", "", emptyList(), false, actionButtonDrawableResId = 0, actionButtonTintColor = 0)
        )

        // With only "cats" stored, the pack list has exactly one row, and its tray icon is
        // reported under the fixed name tray_icon.png.
        resolver.query(Uri.parse("$base/metadata"), null, null, null, null)!!.use {
            assertEquals(1, it.count)
            it.moveToFirst()
            assertEquals("cats", it.getString(it.getColumnIndexOrThrow("sticker_pack_identifier")))
            assertEquals("tray_icon.png", it.getString(it.getColumnIndexOrThrow("sticker_pack_icon")))
        }
        resolver.query(Uri.parse("$base/metadata/cats"), null, null, null, null)!!.use { assertEquals(1, it.count) }
        resolver.query(Uri.parse("$base/stickers/cats"), null, null, null, null)!!.use {
            // generateSequence stops at the first null, which comes when moveToNext returns false.
            // Both lists are sorted because the cursor's order is not checked.
            val names = generateSequence { if (it.moveToNext()) it.getString(it.getColumnIndexOrThrow("sticker_file_name")) else null }.toList()
            assertEquals(stickers.sorted(), names.sorted())
        }
        // The tray icon is served through the same stickers_asset path as the stickers, so each of
        // the three files must open and be non-empty.
        for (file in stickers + "tray_icon.png") {
            resolver.openAssetFileDescriptor(Uri.parse("$base/stickers_asset/cats/$file"), "r")!!.use {
                assertTrue(file, it.createInputStream().readBytes().isNotEmpty())
            }
        }
    }
}
