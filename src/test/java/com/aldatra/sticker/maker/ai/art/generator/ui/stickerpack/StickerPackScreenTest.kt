/*
 * Drives a user's pack screen, opened from its row on the profile tab. open taps the row and waits
 * for the StickerPackFragment, and cells polls until the grid holds a given count. The tests cover
 * the count-based add controls, the path from the type dialog through the picker into the cut-out
 * screen, deleting a pack, and sending or sharing it. Activity answers are played back through
 * Robolectric's shadow of the main activity, and each check polls with waitFor until the screen
 * catches up.
 */
package com.aldatra.sticker.maker.ai.art.generator.ui.stickerpack

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageInfo
import android.net.Uri
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.aldatra.sticker.maker.ai.art.generator.model.ui.CustomStickerPack
import com.aldatra.sticker.maker.ai.art.generator.ui.creation_type.StickerCreationTypeDialog
import com.aldatra.sticker.maker.ai.art.generator.ui.cutout.CutOutActivity
import com.aldatra.sticker.maker.ai.art.generator.ui.main.MainActivity
import com.aldatra.sticker.maker.ai.art.generator.ui.profile.ProfileFlow.app
import com.aldatra.sticker.maker.ai.art.generator.ui.profile.ProfileFlow.await
import com.aldatra.sticker.maker.ai.art.generator.ui.profile.ProfileFlow.bitmap
import com.aldatra.sticker.maker.ai.art.generator.ui.profile.ProfileFlow.openProfile
import com.aldatra.sticker.maker.ai.art.generator.ui.profile.ProfileFlow.pack
import com.aldatra.sticker.maker.ai.art.generator.ui.profile.ProfileFlow.packs
import com.aldatra.sticker.maker.ai.art.generator.ui.profile.ProfileFlow.repository
import com.aldatra.sticker.maker.ai.art.generator.ui.profile.ProfileFlow.row
import com.aldatra.sticker.maker.ai.art.generator.ui.profile.ProfileFragment
import com.aldatra.sticker.maker.ai.art.generator.ui.start.AppStartTest.Companion.waitFor
import com.sticker.maker.image.creator.ai.picture.generator.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** A user's pack screen, opened from its row on the profile tab after the app's start. */
@RunWith(RobolectricTestRunner::class)
class StickerPackScreenTest {

    /**
     * await infers its fragment type from the return type, so the call waits for the pack screen.
     */
    private fun open(main: MainActivity, profile: ProfileFragment, id: String): StickerPackFragment {
        profile.row(id).performClick()
        return await(main)
    }

    /**
     * Returns the count once the adapter reaches it exactly. Any other count keeps polling until
     * the 5 s limit throws.
     */
    private fun StickerPackFragment.cells(count: Int) =
        waitFor(5_000) { viewBinding.recyclerView.adapter!!.itemCount.takeIf { it == count } }

    @Test
    fun gridShowsTheStickersWithCountBasedControlsAndBackGoesBack() {
        pack("two", 2, "Two")
        pack("full", 30, "Full")
        val (main, profile) = openProfile()
        val two = open(main, profile, "two")
        two.cells(2)
        with(two.viewBinding) {
            assertEquals("Two", title.text.toString())
            assertTrue(addSticker.isVisible && btnAdd.isVisible)
            back.performClick()
        }
        // After back, await(main) is typed by open's ProfileFragment parameter, so the back click
        // must have returned to the profile tab.
        val full = open(main, await(main), "full")
        full.cells(30)
        assertFalse(full.viewBinding.addSticker.isVisible) // 30 is WhatsApp's most
    }

    @Test
    fun addStickerStartsTheCreationPathAndTheCutOutComesBackIntoThisPack() {
        pack("cats", 1, "Cats")
        val (main, profile) = openProfile()
        val screen = open(main, profile, "cats")
        screen.cells(1)
        screen.viewBinding.addSticker.performClick()
        val types = await<StickerCreationTypeDialog>(main).requireView().findViewById<RecyclerView>(R.id.recyclerView)
        waitFor(2_000) { types.findViewHolderForAdapterPosition(0) }.itemView.performClick() // Traditional
        // The picker is the next activity started for result. Answering it with an image uri must
        // lead straight on to the cut-out screen.
        val picker = waitFor(5_000) { shadowOf(main).nextStartedActivityForResult }
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("file:///sdcard/cat.png")))
        val cutOut = waitFor(5_000) { shadowOf(main).nextStartedActivityForResult }
        assertEquals(CutOutActivity::class.java.name, cutOut.intent.component?.className)
        // The cut-out screen must be started with request code 369 and given the identifier of the
        // pack it adds to.
        assertEquals(369, cutOut.requestCode)
        assertEquals("cats", cutOut.intent.getStringExtra("CUTOUT_EXTRA_STICKER_PACK_IDENTIFIER"))

        // what the cut-out screen does before it answers: the sticker joins the pack
        runBlocking { repository.addSticker("cats", bitmap()) }
        // A null data intent is enough here: the grid must pick up the new sticker and grow from 1
        // to 2 cells.
        shadowOf(main).receiveResult(cutOut.intent, Activity.RESULT_OK, null)
        screen.cells(2)
    }

    @Test
    fun deleteRemovesThePackItsStickersAndFilesGoesBackAndTheRowLeavesTheList() {
        pack("gone", 2)
        pack("kept", 1)
        val (main, profile) = openProfile()
        open(main, profile, "gone").viewBinding.deleteStickerPack.performClick()
        val back = await<ProfileFragment>(main)
        // Polls the profile list until only "kept" remains, so the deleted row is gone and the
        // other pack is untouched.
        waitFor(5_000) { back.packs().map { (it as CustomStickerPack).identifier }.takeIf { it == listOf("kept") } }
        assertNull(runBlocking { repository.getStickerPack("gone") })
        // Besides the database entry, the pack's folder under filesDir must be removed as well.
        assertFalse(File(app.filesDir, "WhatsAppStickerPacks/gone").exists())
    }

    @Test
    fun addToWhatsAppSendsThePackAndShareSharesIt() {
        // The add button is exercised with a package of that name installed.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.whatsapp" })
        pack("cats", 3, "Cats")
        val (main, profile) = openProfile()
        val screen = open(main, profile, "cats")
        screen.cells(3)
        screen.viewBinding.btnAdd.performClick()
        val sent = waitFor(5_000) { shadowOf(main).nextStartedActivityForResult }
        assertEquals("com.whatsapp.intent.action.ENABLE_STICKER_PACK", sent.intent.action)
        assertEquals("cats", sent.intent.getStringExtra("sticker_pack_id"))

        screen.viewBinding.share.performClick()
        // Started activities are drained in order until the chooser appears, and any other intents
        // are skipped. An empty queue ends the sequence with null, so waitFor tries again.
        val chooser = waitFor(5_000) { generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_CHOOSER } }
        val share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        // Only the inner ACTION_SEND is checked, and only for stickerpack_custom appearing in its
        // text.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains("stickerpack_custom"))
    }
}
