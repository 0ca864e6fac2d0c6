/*
 * Drives the built-in pack's details screen through the running app. Each test starts the app,
 * clicks Home row 2 and waits for the details destination to show its sticker grid. It then checks
 * the grid, the sticker preview dialog, the add and share buttons, and back. The helpers come from
 * the companions of HomeFragmentTest and AppStartTest. Row 2 is the animated pack only while Home
 * lists the banner at 0 followed directly by the two packs, so a change to Home's row order moves
 * this target.
 */
package com.aldatra.sticker.maker.ai.art.generator.ui.details

import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.aldatra.sticker.maker.ai.art.generator.ui.home.HomeFragmentTest.FakeWhatsApp
import com.aldatra.sticker.maker.ai.art.generator.ui.home.HomeFragmentTest.Companion.homeList
import com.aldatra.sticker.maker.ai.art.generator.ui.home.HomeFragmentTest.Companion.navController
import com.aldatra.sticker.maker.ai.art.generator.ui.home.HomeFragmentTest.Companion.rowAt
import com.aldatra.sticker.maker.ai.art.generator.ui.home.HomeFragmentTest.Companion.startedForResult
import com.aldatra.sticker.maker.ai.art.generator.ui.home.HomeFragmentTest.Companion.waitForDestination
import com.aldatra.sticker.maker.ai.art.generator.ui.main.MainActivity
import com.aldatra.sticker.maker.ai.art.generator.ui.start.AppStartTest.Companion.startApp
import com.aldatra.sticker.maker.ai.art.generator.ui.start.AppStartTest.Companion.textsOf
import com.aldatra.sticker.maker.ai.art.generator.ui.start.AppStartTest.Companion.waitFor
import com.sticker.maker.image.creator.ai.picture.generator.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The built-in pack's details, opened from its Home row (Home: banner, then the packs' rows). */
@RunWith(RobolectricTestRunner::class)
class AssetSourceDetailsFragmentTest {
    /**
     * The application is used by the share test to read the started chooser and to look up string
     * resources.
     */
    private val app = RuntimeEnvironment.getApplication()

    /** Opens the animated pack (row 2) and waits for its grid. */
    private fun openBlinkingShapes(): Pair<MainActivity, RecyclerView> {
        val main = startApp()
        homeList(main).rowAt(2).performClick()
        waitForDestination(main, R.id.assetSourceDetailsFragment)
        // waitFor keeps polling the block until it returns a non-null value, for up to 5 seconds,
        // so the grid is returned only after it has been bound.
        val grid = waitFor(5_000) {
            // Home's list has the same view id, so the adapter type check keeps this from
            // returning Home's list before the details screen replaces it. The count check waits
            // until the stickers have loaded.
            main.findViewById<RecyclerView>(R.id.recyclerView).takeIf { it.adapter is app.stickers.ui.AssetStickerAdapter && it.adapter!!.itemCount > 0 }
        }
        return main to grid
    }

    @Test
    fun theGridShowsThePacksStickersAtAVisibleSizeWithoutTheTrayIcon() {
        val (main, grid) = openBlinkingShapes()

        // The pack's name is searched among every text in the window, not in one particular view.
        assertTrue(textsOf(main.window.decorView).contains("Blinking Shapes"))
        // The grid holds three items, the pack's three stickers, so the tray icon is not among
        // them.
        assertEquals(3, grid.adapter!!.itemCount)
        // This waits until the first cell has been laid out and has an image, because before
        // layout its width is 0.
        val cell = waitFor(5_000) { (grid.rowAt(0) as ImageView).takeIf { it.width > 0 && it.drawable != null } }
        assertEquals(cell.width, cell.height)
    }

    @Test
    fun aStickerOpensItsPreviewAndCloseClosesIt() {
        // Row 1 is the second sticker cell.
        val (main, grid) = openBlinkingShapes()
        grid.rowAt(1).performClick()

        waitForDestination(main, R.id.assetStickerDialog)
        // The preview dialog is a child of the current navigation fragment, so it is looked up
        // there. single() fails if no preview dialog is open or if more than one is.
        val dialog = main.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments
            .filterIsInstance<AssetStickerDialog>().single()
        // The sticker image must load before the dialog is closed.
        waitFor(5_000) { dialog.requireView().findViewById<ImageView>(R.id.stickerImageView).drawable }
        dialog.requireView().findViewById<View>(R.id.btnClose).performClick()
        // Closing the dialog pops back to the details destination.
        waitForDestination(main, R.id.assetSourceDetailsFragment)
    }

    @Test
    fun addSendsThePackToWhatsApp() {
        // The whitelist package is installed before the app starts, so the add flow can find
        // WhatsApp.
        FakeWhatsApp.install()
        val (main, _) = openBlinkingShapes()
        main.findViewById<View>(R.id.btnAdd).performClick()

        // startedForResult skips any other intents the activity started for a result and returns
        // the first one with this action.
        val enable = startedForResult(main, "com.whatsapp.intent.action.ENABLE_STICKER_PACK")
        assertEquals("blinking_shapes_pack", enable.getStringExtra("sticker_pack_id"))
    }

    @Test
    fun shareSendsTheShareTextWithThePackLink() {
        val (main, _) = openBlinkingShapes()
        main.findViewById<View>(R.id.share).performClick()

        // The share button starts a chooser. The chooser carries the share title as EXTRA_TITLE
        // and the actual SEND intent as EXTRA_INTENT.
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(app.getString(R.string.app_sharing_stickerpack), chooser.getCharSequenceExtra(Intent.EXTRA_TITLE))
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        // Only the tracking parameter of the link is checked, not the full text.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.contains("utm_medium=stickerpack_asset"))
    }

    @Test
    fun backGoesBackHome() {
        val (main, _) = openBlinkingShapes()
        main.findViewById<View>(R.id.back).performClick()

        waitForDestination(main, R.id.homeFragment)
        assertEquals(R.id.homeFragment, navController(main).currentDestination?.id)
    }
}
