/*
 * Checks the feature flag manager after an offline config load. The fetch fails, and values fall
 * back to the bundled XML defaults. Locally saved overrides take precedence unless they cannot be
 * parsed as the requested type.
 */
package com.aldatra.remoteconfig

import android.app.Application
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FeatureFlagManagerTest {

    @Test
    fun offlineLoadReportsFailedAndLeavesTheXmlDefaults() {
        val state = loadConfigOffline()

        // With no network the load ends Failed, but the defaults remain readable.
        assertTrue(state is ConfigState.Failed)
        val flags = FeatureFlagManager.getInstance()
        assertEquals(true, flags.getValue<Boolean>("is_user_from_europe"))
        assertEquals(3L, flags.getValue<Long>("cross_promo_home_list_banner_frequency"))
        // The games flag holds text; only the presence of one quoted entry is checked.
        assertTrue(flags.getValue<String>("cross_promo_games").contains("\"offline_games\""))
    }

    @Test
    fun savedOverrideIsReadAndAnUnreadableNumberFallsBackToTheRemoteValue() {
        loadConfigOffline()
        val flags = FeatureFlagManager.getInstance()
        try {
            runBlocking {
                flags.overrideRemoteConfigValue("is_files_picker_enabled", "true")
                // "x" cannot be read as a Long, so the next read falls back to the remote value,
                // 3.
                flags.overrideRemoteConfigValue("cross_promo_home_list_banner_frequency", "x")
            }

            assertEquals(true, flags.getValue<Boolean>("is_files_picker_enabled"))
            assertEquals(3L, flags.getValue<Long>("cross_promo_home_list_banner_frequency"))
        } finally {
            // Resets the saved overrides even if an assertion failed, so later tests see the
            // defaults.
            runBlocking { flags.syncLocalDebugConfigCache(true) }
        }
    }
}
