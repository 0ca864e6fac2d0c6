/*
 * Checks the settings view model's row list against the privacy store. Rows are observed forever
 * from construction into rows, and awaitRows runs the main looper until the latest list matches.
 * The personal-data row is expected only while personalised ads are available, and the store is
 * reset to unavailable after each test so the next one starts from the same state.
 */
package com.aldatra.sticker.maker.ai.art.generator.ui.settings

import android.app.Application
import android.os.Looper
import com.aldatra.privacy.PrivacyRepository
import com.aldatra.sticker.maker.ai.art.generator.data.datastore.DataSourceRepository
import com.aldatra.sticker.maker.ai.art.generator.ui.settings.models.SettingItemType.*
import kotlinx.coroutines.runBlocking
import model.SettingItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingsViewModelTest {
    private val app = RuntimeEnvironment.getApplication()
    private val repository = DataSourceRepository(app)
    private val viewModel = SettingsViewModel(app, repository)
    private var rows: List<SettingItem>? = null

    init {
        // observeForever needs no lifecycle owner, so every posted list is captured without an
        // activity.
        viewModel.settingsAdapterItems.observeForever { rows = it }
    }

    @After
    fun resetStores() = runBlocking {
        PrivacyRepository.getInstance(app).changePersonalizedAdsAvailable(false)
    }

    /** Runs the main looper until the settings list satisfies the condition. */
    private fun awaitRows(condition: (List<SettingItem>) -> Boolean): List<SettingItem> {
        // Gives up after 200 rounds of idling and 10 ms sleeps, about two seconds plus idle time,
        // and reports the last list seen.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            rows?.takeIf(condition)?.let { return it }
            Thread.sleep(10)
        }
        fail("settings list never matched; last: ${rows?.map { it.type to it.checked }}")
        // fail always throws; this line only ends the function on a throw so it satisfies the
        // return type.
        throw AssertionError()
    }

    @Test
    fun personalDataRowOnlyWhenPersonalisedAdsAreAvailable() {
        runBlocking { PrivacyRepository.getInstance(app).changePersonalizedAdsAvailable(false) }
        val standard = listOf(BORDER, LANGUAGE, SHARING, PRIVACY_POLICY, TERMS_CONDITIONS)
        assertEquals(standard, awaitRows { list -> list.map { it.type } == standard }.map { it.type })

        runBlocking { PrivacyRepository.getInstance(app).changePersonalizedAdsAvailable(true) }
        // With ads available, PERSONAL_DATA sits right after LANGUAGE: BORDER, LANGUAGE,
        // PERSONAL_DATA, SHARING, PRIVACY_POLICY, TERMS_CONDITIONS.
        awaitRows { list -> list.map { it.type } == listOf(BORDER, LANGUAGE, PERSONAL_DATA) + standard.drop(2) }
    }
}
