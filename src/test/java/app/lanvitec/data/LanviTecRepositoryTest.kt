/*
 * Checks where the repository places promo tiles in a list, using the offline remote-config
 * defaults. It also checks that a tile view item can be built for each game type.
 */
package app.lanvitec.data

import android.app.Application
import com.aldatra.remoteconfig.loadConfigOffline
import com.aldatra.sticker.maker.ai.art.generator.ui.home.adapter.promo.LanviTecGameType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LanviTecRepositoryTest {

    @Test
    fun tilesGoAfterEveryThirdItemOfTheGrowingList() {
        // Loads the config defaults first, because isEnabled and the tile frequency read them.
        loadConfigOffline()
        // remote default: one tile after every 3 items
        assertTrue(LanviTecRepository.isEnabled)
        val list = MutableList(10) { "pack$it" }
        // The indices come from the original size of 10 and are inserted in ascending order into
        // the growing list, so each already counts the tiles before it. At 3, 7 and 11, each tile
        // follows three packs.
        LanviTecRepository.createSlotIndices(list.size).forEach { list.add(it, "tile") }

        assertEquals(listOf(3, 7, 11), list.indices.filter { list[it] == "tile" })
        // Two items are fewer than one group of three, so no slot is produced.
        assertEquals(emptyList<Int>(), LanviTecRepository.createSlotIndices(2))
        // every game has a tile of its own type
        LanviTecGameType.values().forEach { assertEquals(it, LanviTecRepository.createViewItem(it).gameType) }
    }
}
