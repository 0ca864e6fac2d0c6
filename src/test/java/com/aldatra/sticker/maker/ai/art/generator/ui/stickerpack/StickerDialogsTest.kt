/*
 * Drives the rename and sticker dialogs on a pack's screen. openPack calls pack with the
 * identifier, sticker count and name, then opens the profile tab, taps that pack's row and waits
 * until the grid lists the expected stickers. Each test then taps a control and polls with
 * AppStartTest's waitFor. Its probes return null through takeIf until the awaited state appears,
 * and the wait throws "timed out" once the given milliseconds pass. Results are checked both on
 * screen and through the repository.
 */
package com.aldatra.sticker.maker.ai.art.generator.ui.stickerpack

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import com.aldatra.sticker.maker.ai.art.generator.ui.cutout.CutOutActivity
import com.aldatra.sticker.maker.ai.art.generator.ui.main.MainActivity
import com.aldatra.sticker.maker.ai.art.generator.ui.profile.ProfileFlow.app
import com.aldatra.sticker.maker.ai.art.generator.ui.profile.ProfileFlow.await
import com.aldatra.sticker.maker.ai.art.generator.ui.profile.ProfileFlow.bitmap
import com.aldatra.sticker.maker.ai.art.generator.ui.profile.ProfileFlow.fragments
import com.aldatra.sticker.maker.ai.art.generator.ui.profile.ProfileFlow.openProfile
import com.aldatra.sticker.maker.ai.art.generator.ui.profile.ProfileFlow.pack
import com.aldatra.sticker.maker.ai.art.generator.ui.profile.ProfileFlow.repository
import com.aldatra.sticker.maker.ai.art.generator.ui.profile.ProfileFlow.row
import com.aldatra.sticker.maker.ai.art.generator.ui.start.AppStartTest.Companion.waitFor
import com.sticker.maker.image.creator.ai.picture.generator.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The rename and sticker dialogs, reached from a pack's screen after the app's start. */
@RunWith(RobolectricTestRunner::class)
class StickerDialogsTest {

    /**
     * name defaults to empty, which is outside 1..128, so adding such a pack leads to the rename
     * dialog.
     */
    private fun openPack(id: String, stickers: Int, name: String = ""): Pair<MainActivity, StickerPackFragment> {
        pack(id, stickers, name)
        val (main, profile) = openProfile()
        profile.row(id).performClick()
        val screen = await<StickerPackFragment>(main)
        // Waits until the grid's adapter holds exactly stickers items. Any other count keeps the
        // probe null, and after 5 s the call throws.
        waitFor(5_000) { screen.viewBinding.recyclerView.adapter!!.itemCount.takeIf { it == stickers } }
        return main to screen
    }

    /**
     * findViewHolderForAdapterPosition gives null until that position is laid out, so the lookup
     * is polled. The item's root view is expected to be an ImageView, and any other view fails the
     * cast.
     */
    private fun StickerPackFragment.cell(position: Int): ImageView =
        waitFor(5_000) { viewBinding.recyclerView.findViewHolderForAdapterPosition(position) }.itemView as ImageView

    /** Whether the image shows [color] in its middle (stickers are stored lossy). */
    private fun ImageView.shows(color: Int) = (drawable as? BitmapDrawable)?.bitmap?.let { it.getPixel(it.width / 2, it.height / 2) }
        ?.let { Math.abs(Color.red(it) - Color.red(color)) + Math.abs(Color.green(it) - Color.green(color)) + Math.abs(Color.blue(it) - Color.blue(color)) < 30 } == true

    /** The rename dialog opened by adding a pack whose name is not 1..128 characters. */
    private fun rename(main: MainActivity, screen: StickerPackFragment): StickerNameDialog {
        screen.viewBinding.btnAdd.performClick()
        // await takes its type argument from the return type, so this waits for a
        // StickerNameDialog.
        return await(main)
    }

    @Test
    fun renameDialogOpensWithTheStoredNameAndKeepsOpenOnAnEmptyName() {
        // 129 characters is one past the 128 allowed, so adding this pack must open the rename
        // dialog.
        val long = "x".repeat(129)
        val (main, screen) = openPack("long", 3, long)
        val dialog = rename(main, screen)
        // The field must be prefilled with the stored name, not left empty.
        waitFor(5_000) { dialog.viewBinding.nameInput.text.toString().takeIf { it == long } }

        dialog.viewBinding.nameInput.setText("")
        dialog.viewBinding.cancelButton.performClick() // the dialog's "Save"
        // The validation toast is the only sign the save was refused; afterwards the dialog must
        // still be added and showing.
        waitFor(2_000) { ShadowToast.getTextOfLatestToast()?.takeIf { it == app.getString(R.string.error_sticker_pack_name_validation) } }
        assertTrue(dialog.isAdded && dialog.dialog!!.isShowing)
    }

    @Test
    fun renameDialogSavesANameOf1To128AndCloses() {
        val (main, screen) = openPack("unnamed", 3)
        val dialog = rename(main, screen)
        dialog.viewBinding.nameInput.setText("Cats")
        dialog.viewBinding.cancelButton.performClick()
        // The title, the dialog's removal and the stored name are each checked, so the save must
        // reach both the screen and the repository.
        waitFor(5_000) { screen.viewBinding.title.text.toString().takeIf { it == "Cats" } }
        assertTrue(fragments(main).none { it is StickerNameDialog })
        assertEquals("Cats", runBlocking { repository.getStickerPack("unnamed") }!!.stickerPack.name)
    }

    @Test
    fun stickerDialogShowsTheStickerAndCloses() {
        val (main, screen) = openPack("cats", 1)
        screen.cell(0).performClick()
        val dialog = await<StickerDialog>(main)
        // The middle pixel must lie within a summed RGB difference of 30 from red. The wait covers
        // the image loading after the dialog opens.
        waitFor(5_000) { dialog.viewBinding.stickerImage.shows(Color.RED).takeIf { it } }
        dialog.viewBinding.closeButton.performClick()
        waitFor(5_000) { fragments(main).none { it is StickerDialog }.takeIf { it } }
    }

    @Test
    fun stickerDialogDeleteRemovesTheStickerFromPackAndGrid() {
        val (main, screen) = openPack("cats", 2)
        screen.cell(0).performClick()
        await<StickerDialog>(main).viewBinding.deleteButton.performClick()
        waitFor(5_000) { screen.viewBinding.recyclerView.adapter!!.itemCount.takeIf { it == 1 } }
        assertEquals(1, runBlocking { repository.getStickerPack("cats") }!!.stickers.size)
    }

    @Test
    fun stickerDialogEditOpensTheEditorAndTheEditedStickerRefreshesInTheGrid() {
        val (main, screen) = openPack("cats", 1)
        // Red is confirmed first so that the later blue check shows a real change, not the first
        // load.
        waitFor(5_000) { screen.cell(0).shows(Color.RED).takeIf { it } }
        screen.cell(0).performClick()
        await<StickerDialog>(main).viewBinding.editButton.performClick()
        val editor = waitFor(5_000) { shadowOf(main).nextStartedActivityForResult }
        assertEquals(CutOutActivity::class.java.name, editor.intent.component?.className)
        // The editor must be started for result with request code 370 and edit mode on. The result
        // below is delivered back under this same intent.
        assertEquals(370, editor.requestCode)
        val source = editor.intent.getParcelableExtra("CUTOUT_EXTRA_SOURCE", android.net.Uri::class.java)!!
        assertTrue(editor.intent.getBooleanExtra("CUTOUT_EXTRA_EDIT_MODE", false))

        // what the editor does before it answers: the sticker's file is written over
        File(source.path!!).outputStream().use { bitmap(Color.BLUE).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(main).receiveResult(editor.intent, Activity.RESULT_OK, Intent().setData(source))
        // The uri stays the same, so the cell turning blue means the grid reread the overwritten
        // file instead of keeping its old image.
        waitFor(5_000) { screen.cell(0).shows(Color.BLUE).takeIf { it } }
    }
}
