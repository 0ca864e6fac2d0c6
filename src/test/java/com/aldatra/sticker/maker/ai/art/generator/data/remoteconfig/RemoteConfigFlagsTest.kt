/*
 * Checks the values RemoteConfigFlags computes from remote config. Before every test the offline
 * defaults are loaded. Single keys are changed through FeatureFlagManager overrides, and after
 * every test syncLocalDebugConfigCache(true) runs so that one test's overrides do not carry into
 * the next.
 */
package com.aldatra.sticker.maker.ai.art.generator.data.remoteconfig

import android.app.Application
import com.aldatra.remoteconfig.FeatureFlagManager
import com.aldatra.remoteconfig.loadConfigOffline
import com.aldatra.sticker.maker.ai.art.generator.ui.home.adapter.promo.LanviTecGameType
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RemoteConfigFlagsTest {

    @Before
    fun load() {
        loadConfigOffline()
    }

    @After
    fun resetOverrides() {
        runBlocking { FeatureFlagManager.getInstance().syncLocalDebugConfigCache(true) }
    }

    private fun override(name: String, value: String) = runBlocking {
        FeatureFlagManager.getInstance().overrideRemoteConfigValue(name, value)
    }

    @Test
    fun flagsReadTheDefaults() {
        assertFalse(RemoteConfigFlags.isRedesignEnabled)
        assertTrue(RemoteConfigFlags.isAnyDetectionAvailable)
        assertEquals(3, RemoteConfigFlags.interstitialEveryStickerCreatedFrequency)
        // By default every game type is listed, in the enum's order.
        assertEquals(LanviTecGameType.values().toList(), RemoteConfigFlags.lanviTecGames)
    }

    @Test
    fun unknownGameNameIsDroppedAndTheOthersKept() {
        // Names are matched regardless of case ("brainy" becomes BRAINY), an unknown name is
        // skipped, and the remaining order is kept.
        override("cross_promo_games", """["brainy","no_such_game","CROSSWORD"]""")

        assertEquals(listOf(LanviTecGameType.BRAINY, LanviTecGameType.CROSSWORD), RemoteConfigFlags.lanviTecGames)
    }

    @Test
    fun redesignNeedsAtLeastOneDetection() {
        override("is_redesign_enabled", "true")
        assertTrue(RemoteConfigFlags.isRedesignEnabled)

        // All four detection flags are turned off, so isAnyDetectionAvailable turns false and the
        // redesign turns off even though its own key is still true.
        for (name in listOf("is_selfie_detection_available", "is_subject_segmentation_available",
            "is_face_detection_available", "is_objects_detection_available")) override(name, "false")
        assertFalse(RemoteConfigFlags.isRedesignEnabled)
    }
}
