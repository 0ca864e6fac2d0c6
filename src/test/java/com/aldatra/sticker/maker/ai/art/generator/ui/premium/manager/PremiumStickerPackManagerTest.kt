/*
 * Loads remote config offline, then lists the Christmas premium packs through
 * PremiumStickerPackManager. It checks that there is exactly one pack, christmas_pack, that its
 * stickers come from the ChristmasStickerPacks asset folder, and that it has three sticker files.
 */
package com.aldatra.sticker.maker.ai.art.generator.ui.premium.manager

import android.app.Application
import com.aldatra.remoteconfig.loadConfigOffline
import com.aldatra.sticker.maker.ai.art.generator.ui.premium.model.PremiumStickerPack
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PremiumStickerPackManagerTest {

    @Test
    fun listsTheChristmasPacks() = runBlocking {
        // Config is loaded before the manager is built and queried.
        loadConfigOffline()
        val manager = PremiumStickerPackManager(RuntimeEnvironment.getApplication())

        val packs = manager.getPremiumStickerPackSources(PremiumStickerPack.Christmas).getOrThrow()

        assertEquals(listOf("christmas_pack"), packs.map { it.identifier })
        assertEquals("ChristmasStickerPacks", packs[0].stickersFolder)
        assertEquals(3, packs[0].stickerFilenames.size)
    }
}
