/*
 * Calls CutOutManager directly on a database from DatabaseFactory and a real
 * StickerRepositoryImpl. It covers three cases: a new pack made from a bordered cut-out, a sticker
 * added to an existing pack, and a sticker file rewritten by URI, including a URI that cannot be
 * written. Saved files are checked for the WebP container header, a 512x512 size and the colours
 * at chosen pixels.
 */
package com.aldatra.sticker.maker.ai.art.generator.ui.cutout

import android.app.Application
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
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
class CutOutManagerTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * This is a fresh database outside Hilt, closed after each test by close().
     */
    private val database = DatabaseFactory.provideDatabase(DatabaseModule(), context)
    private val repository = StickerRepositoryImpl(context, database)
    private val manager = CutOutManager(context, repository)

    @After
    fun close() = database.close()

    /** A red disc on a transparent square, as the eraser leaves a cut-out. */
    private fun cutOut(color: Int = Color.RED) = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).apply {
        Canvas(this).drawCircle(100f, 100f, 100f, Paint(Paint.ANTI_ALIAS_FLAG).apply { this.color = color })
    }

    /**
     * Lists only the .webp files in the pack's directory, leaving out any other files stored
     * there.
     */
    private fun stickerFiles(id: String) =
        File(context.filesDir, "WhatsAppStickerPacks/$id").listFiles()!!.filter { it.name.endsWith(".webp") }

    /**
     * Each of the four channels may differ by less than 40, which leaves room for lossy WebP and
     * scaling.
     */
    private fun assertNear(expected: Int, actual: Int) = listOf(Color::red, Color::green, Color::blue, Color::alpha)
        .forEach { assertTrue("${Integer.toHexString(expected)} ~ ${Integer.toHexString(actual)}", Math.abs(it(expected) - it(actual)) < 40) }

    @Test
    fun newPackGetsA512WebpStickerWithAWhiteBorderAroundTheShape() = runBlocking {
        // A 45 px border on every side makes the 200 px cut-out 290 px wide; scaled to 512, that
        // puts the disc's edge near x=79.
        val bordered = BitmapBorder.addBorder(cutOut(), Color.WHITE, 45)!!

        assertTrue(manager.createStickerPackWithImage("pack1", bordered).getOrThrow())

        assertEquals(1, repository.getStickerPack("pack1")!!.stickers.size)
        val file = stickerFiles("pack1").single()
        val header = file.readBytes()
        // A WebP file begins with "RIFF", followed by a four-byte size, then "WEBP" at offset 8.
        assertEquals("RIFF", String(header, 0, 4))
        assertEquals("WEBP", String(header, 8, 4))
        val sticker = BitmapFactory.decodeByteArray(header, 0, header.size)
        assertEquals(512, sticker.width)
        assertEquals(512, sticker.height)
        assertNear(Color.RED, sticker.getPixel(256, 256))
        // 290 px bordered -> 512: the disc's left edge is at 79, the border 79 px wide outside it
        assertNear(Color.WHITE, sticker.getPixel(40, 256))
        // the border follows the disc, so the square's corner stays transparent
        assertEquals(0, Color.alpha(sticker.getPixel(10, 10)))
    }

    @Test
    fun existingPackGetsTheStickerAddedAndEditModeRewritesItsFile() = runBlocking {
        // The pack is created first, without a border, so the next call has an existing pack to
        // add to.
        manager.createStickerPackWithImage("pack2", cutOut()).getOrThrow()

        assertTrue(manager.addImageToStickerPack("pack2", cutOut(Color.BLUE)).getOrThrow())

        assertEquals(2, repository.getStickerPack("pack2")!!.stickers.size)
        // The order of listFiles is not fixed; any of the two files serves, because the rewrite is
        // checked on the same file.
        val file = stickerFiles("pack2").first()
        // Rewriting through a file URI replaces the file's contents, which the green centre below
        // then shows.
        assertTrue(manager.rewriteImage(Uri.fromFile(file), cutOut(Color.GREEN)).isSuccess)
        assertNear(Color.GREEN, file.readBytes().let { BitmapFactory.decodeByteArray(it, 0, it.size) }.getPixel(256, 256))
        // A URI with an unknown authority comes back as a failed Result rather than a thrown
        // exception.
        assertTrue(manager.rewriteImage(Uri.parse("content://nowhere"), cutOut()).isFailure)
    }
}
