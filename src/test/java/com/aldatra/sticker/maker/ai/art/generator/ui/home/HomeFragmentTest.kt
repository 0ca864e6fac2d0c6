/*
 * Tests the Home screen from the app's start: the list order, pack rows, the cross-promo tile, the
 * premium banner, settings, and adding a pack to WhatsApp. Before each test, remote config is
 * overridden so a promo tile follows every pack. The list is then banner, pack, tile, pack, tile,
 * which places the packs at rows 1 and 3 and a tile at row 2. FakeWhatsApp installs a package
 * named com.whatsapp whose whitelist provider answers from a shared set. The companion's helpers
 * (navigation lookup, destination wait, started-intent lookup, row scrolling) are also imported by
 * the details, premium and profile tests.
 */
package com.aldatra.sticker.maker.ai.art.generator.ui.home

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.ProviderInfo
import android.database.MatrixCursor
import android.net.Uri
import android.view.View
import android.widget.ImageView
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.aldatra.remoteconfig.FeatureFlagManager
import com.aldatra.sticker.maker.ai.art.generator.ui.home.adapter.promo.LanviTecGameType
import com.aldatra.sticker.maker.ai.art.generator.ui.main.MainActivity
import com.aldatra.sticker.maker.ai.art.generator.ui.start.AppStartTest.Companion.startApp
import com.aldatra.sticker.maker.ai.art.generator.ui.start.AppStartTest.Companion.textsOf
import com.aldatra.sticker.maker.ai.art.generator.ui.start.AppStartTest.Companion.waitFor
import com.sticker.maker.image.creator.ai.picture.generator.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Home, from the app's start: built-in packs, cross-promo tiles, the banner, settings and adding to WhatsApp. */
@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun crossPromoAfterEveryPackWithOneUnknownGame() = runBlocking {
        FeatureFlagManager.getInstance().run {
            syncLocalDebugConfigCache()
            // A frequency of 1 inserts a tile after each pack. With two packs, this gives tiles at
            // rows 2 and 4.
            overrideRemoteConfigValue("cross_promo_home_list_banner_frequency", "1")
            // The games list contains an unknown id and crossword. The test at the crossword tile
            // expects row 2 to open the crossword page.
            overrideRemoteConfigValue("cross_promo_games", """["no_such_game","crossword"]""")
        }
    }

    @Test
    fun listShowsTheBannerEveryPackWithItsCountAndIconAndTheCrossPromoTiles() {
        val list = homeList(startApp())

        // banner first, then one tile after each pack (the repository's slots for 2 packs, step 1)
        val kinds = (0 until list.adapter!!.itemCount).map { kindOf(list.rowAt(it)) }
        assertEquals(listOf("banner", "pack", "tile", "pack", "tile"), kinds)
        assertTrue(textsOf(list.rowAt(1)).containsAll(listOf("Shapes", "3 stickers")))
        assertTrue(textsOf(list.rowAt(3)).containsAll(listOf("Blinking Shapes", "3 stickers")))
        val add = list.rowAt(1).findViewById<ImageView>(R.id.btnAdd)
        // createdFromResId shows the add button uses the ic_plus resource, meaning the pack is not
        // yet added.
        assertEquals(R.drawable.ic_plus, shadowOf(add.drawable).createdFromResId)
        // the static pack's strip shows its stickers
        waitFor(5_000) { previewOf(list.rowAt(1))?.drawable }
    }

    @Test
    fun aPackRowOpensItsDetails() {
        val main = startApp()
        // Row 3 is the animated pack under this layout: banner, pack, tile, pack.
        homeList(main).rowAt(3).performClick()

        waitForDestination(main, R.id.assetSourceDetailsFragment)
        waitFor(5_000) { textsOf(main.window.decorView).takeIf { "Blinking Shapes" in it } }
    }

    @Test
    fun addGoesToWhatsAppAndTheRowShowsTheAddedIcon() {
        FakeWhatsApp.install()
        val main = startApp()
        val list = homeList(main)
        // Both add buttons are fetched before either click, because rowAt scrolls the list and
        // waits for a bound row.
        val (first, second) = listOf(1, 3).map { list.rowAt(it).findViewById<View>(R.id.btnAdd) }
        first.performClick()
        // a second add while the first runs is refused
        second.performClick()
        // The refusal shows up at once as a toast, while the first add is still running.
        assertEquals(app.getString(R.string.another_converting_in_progress), ShadowToast.getTextOfLatestToast())

        // only WhatsApp (not Business) is installed: the intent goes to it
        val enable = startedForResult(main, "com.whatsapp.intent.action.ENABLE_STICKER_PACK")
        assertEquals("com.whatsapp", enable.`package`)
        assertEquals("shapes_pack", enable.getStringExtra("sticker_pack_id"))
        // The provider authority is taken from the intent, so the query below targets exactly what
        // WhatsApp would be told to use.
        val authority = enable.getStringExtra("sticker_pack_authority")
        // the pack is stored and served to WhatsApp
        app.contentResolver.query(Uri.parse("content://$authority/stickers/shapes_pack"), null, null, null, null)!!.use {
            // The stickers query for shapes_pack returns one row per sticker, which is three.
            assertEquals(3, it.count)
        }
        // The check is at least three because the directory may hold more than the sticker files.
        assertTrue(File(app.filesDir, "WhatsAppStickerPacks/shapes_pack").list()!!.size >= 3)

        // The pack is whitelisted before the result is delivered, so FakeWhatsApp's query returns
        // 1 when the app checks whether the pack was added.
        FakeWhatsApp.whitelisted += "shapes_pack"
        // This delivers RESULT_OK for the enable intent, as WhatsApp returning would.
        shadowOf(main).receiveResult(enable, Activity.RESULT_OK, null)
        // The added state is detected by the add button becoming disabled, which can take up to 10
        // seconds.
        val added = waitFor(10_000) {
            list.rowAt(1).findViewById<ImageView>(R.id.btnAdd).takeIf { !it.isEnabled }
        }
        assertEquals(R.drawable.ic_complete, shadowOf(added.drawable).createdFromResId)
    }

    @Test
    fun withoutWhatsAppAddSaysSo() {
        val main = startApp()
        // This test does not call FakeWhatsApp.install, so the add button on row 1 finds no
        // WhatsApp package.
        homeList(main).rowAt(1).findViewById<View>(R.id.btnAdd).performClick()

        waitFor(10_000) { ShadowToast.getTextOfLatestToast()?.takeIf { it == app.getString(R.string.error_add_stickerpask) } }
        // No activity may have been started when WhatsApp is missing.
        assertEquals(null, shadowOf(main).nextStartedActivity)
    }

    @Test
    fun settingsButtonOpensSettings() {
        val main = startApp()
        main.findViewById<View>(R.id.settings).performClick()

        waitForDestination(main, R.id.settingsFragment)
    }

    @Test
    fun aCrossPromoTileOpensItsStorePage() {
        val main = startApp()
        // Row 2 is the tile placed after the first pack.
        homeList(main).rowAt(2).performClick()

        val intent = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        // The tile opens a VIEW intent on the crossword game's store URL.
        assertEquals(LanviTecGameType.CROSSWORD.url, intent.dataString)
    }

    @Test
    fun thePremiumBannerOpensThePremiumScreen() {
        val main = startApp()
        // Row 0 is the banner, and its buy button leads to the premium pack screen.
        homeList(main).rowAt(0).findViewById<View>(R.id.btnBuy).performClick()

        waitForDestination(main, R.id.premiumStickerPackFragment)
        // The premium screen is confirmed by its long Christmas header text appearing.
        waitFor(5_000) { textsOf(main.window.decorView).takeIf { app.getString(R.string.banner_christmas_header_long) in it } }
    }

    /** WhatsApp as the app sees it: an installed package whose whitelist provider knows the packs it took. */
    class FakeWhatsApp : ContentProvider() {
        override fun onCreate() = true
        /**
         * query is the only method the app relies on here. It returns a one-row cursor with a
         * single result column: 1 when the identifier query parameter is in whitelisted, otherwise
         * 0. For example, identifier=shapes_pack returns 1 after the add test adds it.
         */
        override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?) =
            MatrixCursor(arrayOf("result")).apply { addRow(arrayOf(if (uri.getQueryParameter("identifier") in whitelisted) 1 else 0)) }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0

        companion object {
            /**
             * This set lives in the companion, so it is shared by every FakeWhatsApp instance and
             * filled directly by tests.
             */
            val whitelisted = mutableSetOf<String>()

            fun install() {
                // The provider is declared under the whitelist-check authority and belongs to the
                // com.whatsapp package.
                val provider = ProviderInfo().apply {
                    authority = "com.whatsapp.provider.sticker_whitelist_check"
                    name = FakeWhatsApp::class.java.name
                    packageName = "com.whatsapp"
                }
                // Robolectric's package manager will now report com.whatsapp as installed and
                // enabled, with this provider attached.
                shadowOf(RuntimeEnvironment.getApplication().packageManager).installPackage(PackageInfo().apply {
                    packageName = "com.whatsapp"
                    applicationInfo = ApplicationInfo().apply { packageName = "com.whatsapp"; enabled = true }
                    providers = arrayOf(provider)
                })
                // This creates a FakeWhatsApp instance and registers it under the authority, so
                // content resolver queries to that authority reach query.
                Robolectric.buildContentProvider(FakeWhatsApp::class.java).create(provider)
            }
        }
    }

    companion object {
        fun navController(main: MainActivity): NavController =
            (main.supportFragmentManager.findFragmentById(R.id.nav_host_container) as NavHostFragment).navController

        fun waitForDestination(main: MainActivity, id: Int) =
            waitFor(10_000) { navController(main).currentDestination?.id?.takeIf { it == id } }

        /** The next intent [main] started for a result with [action], the ones before it skipped. */
        fun startedForResult(main: MainActivity, action: String): Intent = waitFor(10_000) {
            // generateSequence drains the activity's started-for-result intents until none remain
            // and keeps the first one with the action. The ones skipped are consumed. If no match
            // exists yet, the block returns null and waitFor polls again.
            generateSequence { shadowOf(main).nextStartedActivityForResult }.map { it.intent }.firstOrNull { it.action == action }
        }

        /**
         * Other screens reuse the recyclerView id, so this returns Home's list only while Home is
         * showing.
         */
        fun homeList(main: MainActivity): RecyclerView = main.findViewById(R.id.recyclerView)

        /** The row at [position], scrolled into view. */
        fun RecyclerView.rowAt(position: Int): View {
            // Scrolling first lets the adapter bind the position. The view holder only appears
            // after layout, which is why the next line waits.
            scrollToPosition(position)
            return waitFor(5_000) { findViewHolderForAdapterPosition(position)?.itemView }
        }

        private fun previewOf(row: View): ImageView? =
            row.findViewById<RecyclerView>(R.id.recyclerView).findViewHolderForAdapterPosition(0)?.itemView as? ImageView

        /**
         * The checks run in order, and the first matching view decides the kind. A row with none
         * of the three views yields "?", which fails the expected list.
         */
        private fun kindOf(row: View) = when {
            row.findViewById<View>(R.id.btnBuy) != null -> "banner"
            row.findViewById<View>(R.id.tvName) != null -> "pack"
            row.findViewById<View>(R.id.lanviTecImageView) != null -> "tile"
            else -> "?"
        }
    }
}
