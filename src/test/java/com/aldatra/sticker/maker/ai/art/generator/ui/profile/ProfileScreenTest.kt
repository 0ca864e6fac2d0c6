/*
 * Tests the "My stickers" profile tab after the app's start, using ProfileFlow's steps. The steps
 * create packs through the app's repository before the tab opens and wait for rows or fragments.
 * The Christmas purchase flag is written to DataSourceRepository directly, and tests that depend
 * on it set it, because that store carries over between this class's tests. The tests cover
 * paging, the Christmas tab switcher, opening a pack, the add-to-WhatsApp checks, renaming, and a
 * new pack arriving from the cut-out result.
 */
package com.aldatra.sticker.maker.ai.art.generator.ui.profile

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageInfo
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import com.aldatra.sticker.maker.ai.art.generator.data.datastore.DataSourceRepository
import com.aldatra.sticker.maker.ai.art.generator.model.ui.AssetStickerPackSource
import com.aldatra.sticker.maker.ai.art.generator.model.ui.CustomStickerPack
import com.aldatra.sticker.maker.ai.art.generator.ui.creation_type.StickerCreationTypeDialog
import com.aldatra.sticker.maker.ai.art.generator.ui.cutout.CutOutActivity
import com.aldatra.sticker.maker.ai.art.generator.ui.profile.ProfileFlow.app
import com.aldatra.sticker.maker.ai.art.generator.ui.profile.ProfileFlow.await
import com.aldatra.sticker.maker.ai.art.generator.ui.profile.ProfileFlow.bitmap
import com.aldatra.sticker.maker.ai.art.generator.ui.profile.ProfileFlow.idle
import com.aldatra.sticker.maker.ai.art.generator.ui.profile.ProfileFlow.openProfile
import com.aldatra.sticker.maker.ai.art.generator.ui.profile.ProfileFlow.pack
import com.aldatra.sticker.maker.ai.art.generator.ui.profile.ProfileFlow.packs
import com.aldatra.sticker.maker.ai.art.generator.ui.profile.ProfileFlow.repository
import com.aldatra.sticker.maker.ai.art.generator.ui.profile.ProfileFlow.row
import com.aldatra.sticker.maker.ai.art.generator.ui.start.AppStartTest.Companion.textsOf
import com.aldatra.sticker.maker.ai.art.generator.ui.start.AppStartTest.Companion.waitFor
import com.aldatra.sticker.maker.ai.art.generator.ui.stickerpack.StickerNameDialog
import com.sticker.maker.image.creator.ai.picture.generator.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The profile tab as the user reaches it: the bottom bar's "My stickers" after the app's start. */
@RunWith(RobolectricTestRunner::class)
class ProfileScreenTest {

    /**
     * The cast fails if the list holds anything but user packs, so this helper is only used on the
     * My tab.
     */
    private fun ProfileFragment.ids() = packs().map { (it as CustomStickerPack).identifier }

    /** As the purchase listener stores what billing reports (the store lives on across one class's tests). */
    private fun purchased(bought: Boolean = true) = runBlocking { DataSourceRepository(app).updateChristmasStickersPurchased(bought) }

    /**
     * A tab counts as selected when its text has the selected color. No other selection state is
     * read.
     */
    private fun TextView.selected() = currentTextColor == context.getColor(R.color.profile_tab_text_color_selected)

    @Test
    fun myTabListsNewestFirstTwentyAPageAndLoadsTheRestOnScroll() {
        // The 25 packs, p0 to p24, are made one by one. pack() sleeps so each gets a distinct
        // time_added, which makes newest-first ordering exact.
        repeat(25) { pack("p$it", 1) }
        // The flag is cleared explicitly because another test may have stored a purchase.
        purchased(false)
        val (_, profile) = openProfile()
        waitFor(5_000) { profile.ids().takeIf { it.size == 20 } }
        // Newest first, twenty to a page: the ids run from p24 down to p5, 20 in all.
        assertEquals((24 downTo 5).map { "p$it" }, profile.ids())
        // the Christmas pack is not bought: no tab switcher
        assertFalse(profile.viewBinding.switcher.isVisible)

        val list = profile.viewBinding.recyclerView
        // Scrolling far past the end asks for the next page.
        list.scrollBy(0, 100_000)
        waitFor(5_000) { profile.ids().takeIf { it.size > 20 } }
        // Several scroll-and-idle rounds let any remaining pages load before the full list is
        // checked.
        repeat(3) { list.scrollBy(0, 100_000); idle() }
        // After paging, all 25 ids are listed, from p24 down to p0.
        assertEquals((24 downTo 0).map { "p$it" }, profile.ids())
    }

    @Test
    fun boughtChristmasPackShowsTheSwitcherWhoseChristmasTabListsThePremiumPacks() {
        purchased()
        val (_, profile) = openProfile()
        with(profile.viewBinding) {
            waitFor(5_000) { switcher.takeIf { it.isVisible } }
            assertTrue(myButton.selected() && !christmasButton.selected())
            christmasButton.performClick()
            // The Christmas tab lists AssetStickerPackSource items, not user packs. The wait holds
            // until at least one is present.
            val names = waitFor(5_000) { profile.packs().filterIsInstance<AssetStickerPackSource>().map { it.name }.takeIf { it.isNotEmpty() } }
            assertEquals(listOf("Christmas"), names)
            assertTrue(christmasButton.selected() && !myButton.selected())
        }
    }

    @Test
    fun packRowOpensThePackScreenAndChristmasRowTheAssetDetails() {
        purchased()
        pack("mine", 1)
        val (main, profile) = openProfile()
        profile.row("mine").performClick()
        val nav = profile.findNavController()
        waitFor(5_000) { nav.currentDestination?.takeIf { it.id == R.id.stickerPackFragment } }
        // The pack screen receives the pack id under the stickerPackIdentifier argument.
        assertEquals("mine", nav.currentBackStackEntry!!.arguments!!.getString("stickerPackIdentifier"))

        main.onBackPressedDispatcher.onBackPressed()
        // After back, the resumed ProfileFragment is fetched again rather than reusing the earlier
        // reference.
        val back = await<ProfileFragment>(main)
        back.viewBinding.christmasButton.performClick()
        waitFor(5_000) { back.packs().firstOrNull() as? AssetStickerPackSource }
        // Position 0 on the Christmas tab is the Christmas pack, which opens the asset details
        // screen.
        back.viewBinding.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        waitFor(5_000) { nav.currentDestination?.takeIf { it.id == R.id.assetSourceDetailsFragment } }
    }

    @Test
    fun addToWhatsAppChecksNameAndStickerCountThenSendsThePack() {
        // Only the package is installed. No whitelist provider is registered.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.whatsapp" })
        pack("unnamed", 3)
        // The pack "few" is named but has only 2 stickers. "cats" has 3 and a name, and "unnamed"
        // has 3 but no name.
        pack("few", 2, "Few")
        pack("cats", 3, "Cats")
        val (main, profile) = openProfile()

        profile.row("few").findViewById<View>(R.id.btnAdd).performClick()
        // Two stickers fail the count check, which shows a toast and sends nothing.
        waitFor(2_000) { ShadowToast.getTextOfLatestToast()?.takeIf { it == app.getString(R.string.error_sticker_pack_stickers_count_validation) } }

        profile.row("unnamed").findViewById<View>(R.id.btnAdd).performClick()
        // A pack with no name opens the name dialog instead of sending. Dismissing it leaves the
        // pack unchanged.
        await<StickerNameDialog>(main).dismiss()

        profile.row("cats").findViewById<View>(R.id.btnAdd).performClick()
        // Only "cats" passes both checks, so the first intent started for a result is the enable
        // intent for it.
        val sent = waitFor(5_000) { shadowOf(main).nextStartedActivityForResult }
        assertEquals("com.whatsapp.intent.action.ENABLE_STICKER_PACK", sent.intent.action)
        assertEquals("cats", sent.intent.getStringExtra("sticker_pack_id"))
        val metadata = Uri.parse("content://com.sticker.maker.image.creator.ai.picture.generator.stickercontentprovider/metadata/cats")
        // The metadata query for the sent pack returns exactly one row.
        app.contentResolver.query(metadata, null, null, null, null)!!.use { assertEquals(1, it.count) }
    }

    @Test
    fun settingsButtonOpensSettings() {
        val (_, profile) = openProfile()
        profile.viewBinding.settingsButton.performClick()
        waitFor(5_000) { profile.findNavController().currentDestination?.takeIf { it.id == R.id.settingsFragment } }
    }

    @Test
    fun renameDialogResultRenamesThePackInTheList() {
        pack("unnamed", 3)
        val (main, profile) = openProfile()
        // With no name set, the add button opens the name dialog.
        profile.row("unnamed").findViewById<View>(R.id.btnAdd).performClick()
        val dialog = await<StickerNameDialog>(main)
        dialog.viewBinding.nameInput.setText("Dogs")
        dialog.viewBinding.cancelButton.performClick() // the dialog's "Save"
        // The new name must appear among the profile view's texts once the dialog's result is
        // applied.
        waitFor(5_000) { textsOf(profile.requireView()).takeIf { "Dogs" in it } }
    }

    @Test
    fun aStickerCutOutOnTheProfileTabShowsUpAsANewPack() {
        val (main, profile) = openProfile()
        main.findViewById<View>(R.id.createButton).performClick()
        val types = await<StickerCreationTypeDialog>(main).requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)
        // Choosing the first creation type starts an image picker for a result.
        waitFor(2_000) { types.findViewHolderForAdapterPosition(0) }!!.itemView.performClick() // Traditional
        val picker = waitFor(5_000) { shadowOf(main).nextStartedActivityForResult }
        // The picker's result is a file URI, and the cut-out screen is started next.
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("file:///sdcard/cat.png")))
        val cutOut = waitFor(5_000) { shadowOf(main).nextStartedActivityForResult }
        assertEquals(CutOutActivity::class.java.name, cutOut.intent.component?.className)
        assertEquals(368, cutOut.requestCode)

        // what the cut-out screen does before it answers: a new pack with the sticker
        runBlocking { repository.createStickerPack("new", bitmap()) }
        // The pack exists before RESULT_OK is delivered, so the profile's refresh after the result
        // can list it.
        shadowOf(main).receiveResult(cutOut.intent, Activity.RESULT_OK, null)
        // The list must equal exactly ["new"], with no other packs present.
        waitFor(5_000) { profile.ids().takeIf { it == listOf("new") } }
    }
}
