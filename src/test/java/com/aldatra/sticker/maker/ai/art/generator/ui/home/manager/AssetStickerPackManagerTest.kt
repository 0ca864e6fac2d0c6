/*
 * Checks the list of built-in packs that AssetStickerPackManager builds from the app's assets and
 * remote config. Each test gets a fresh database and a manager built on it, with config loaded
 * offline before the test. After the test, the config cache is re-synced and the database is
 * closed. The test also confirms that turning off the animated-packs flag drops the animated pack
 * from the list.
 */
package com.aldatra.sticker.maker.ai.art.generator.ui.home.manager

import android.app.Application
import app.sticker.StickerRepositoryImpl
import app.module.DatabaseModule
import app.module.DatabaseFactory
import com.aldatra.remoteconfig.FeatureFlagManager
import com.aldatra.remoteconfig.loadConfigOffline
import com.sticker.maker.image.creator.ai.picture.generator.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AssetStickerPackManagerTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * This database belongs to the test instance, and reset closes it after each test.
     */
    private val database = DatabaseFactory.provideDatabase(DatabaseModule(), context)
    private val manager = AssetStickerPackManager(context, StickerRepositoryImpl(context, database))

    @Before
    fun load() {
        loadConfigOffline()
    }

    @After
    fun reset() {
        // The config sync runs in runBlocking, so it finishes before the database closes and
        // before the next test starts.
        runBlocking { FeatureFlagManager.getInstance().syncLocalDebugConfigCache(true) }
        database.close()
    }

    @Test
    fun listsEveryBuiltInPackWithItsStickersAndAddedState() = runBlocking {
        val packs = manager.getAssetStickerPackSources().getOrThrow()

        // The order is fixed: the static pack comes first, then the animated one.
        assertEquals(listOf("shapes_pack", "blinking_shapes_pack"), packs.map { it.identifier })
        assertEquals(listOf(false, true), packs.map { it.isAnimated })
        // the animated pack's tray icon is not a sticker
        assertEquals(listOf("sticker_1.webp", "sticker_2.webp", "sticker_3.webp"), packs[1].stickerFilenames.sorted())
        assertEquals(listOf("3 stickers", "3 stickers"), packs.map { it.stickersCountText })
        // WhatsApp is not installed: not added, the plus button
        assertEquals(listOf(false, false), packs.map { it.stickerAdded })
        assertEquals(R.drawable.ic_plus, packs[0].actionButtonDrawableResId)

        // animated packs follow their remote flag
        FeatureFlagManager.getInstance().overrideRemoteConfigValue("is_animated_sticker_packs_enabled", "false")
        // Once the flag is false, a second call to the same manager returns only the static pack.
        assertEquals(listOf("shapes_pack"), manager.getAssetStickerPackSources().getOrThrow().map { it.identifier })
    }
}
