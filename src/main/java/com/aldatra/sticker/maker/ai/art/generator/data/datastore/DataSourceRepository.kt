/*
 * Persists user settings, usage counters and one-time flags in a Preferences DataStore taken from
 * the context. Each value is read through its own Flow. Each Flow comes from the same data stream,
 * sends any read exception to handleReadError, and then maps to one key, with a default used when
 * that key is absent. Writes are suspend functions, and each one runs a single edit transaction on
 * one key.
 */
package com.aldatra.sticker.maker.ai.art.generator.data.datastore

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import extensions.handleReadError
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import storage.dataStore

/**
 * Every instance built from a context shares that context's dataStore. Two repositories therefore
 * read and write the same stored preferences.
 */
class DataSourceRepository(context: Context) {
    private val dataStore = context.dataStore

    /**
     * The string names are the stored keys on disk. If a name is renamed, values saved under the
     * old name can no longer be read, so the default is returned instead.
     */
    internal object PreferenceKeys {
        val whiteBorderForStickersKey = booleanPreferencesKey("white_border_for_stickers")
        val addStickerPackEventCounterKey = intPreferencesKey("add_sticker_pack_event_counter")
        val christmasStickersPurchasedKey = booleanPreferencesKey("christmas_stickers_purchased")
        val isFirstSessionKey = booleanPreferencesKey("is_first_session")
        val createStickerPackEventCounterKey = intPreferencesKey("create_sticker_pack_event_counter")
        val createStickerEventCounterKey = intPreferencesKey("create_sticker_event_counter")
        val themeTutorialShownKey = booleanPreferencesKey("theme_tutorial_shown")
        val objectsTutorialShownKey = booleanPreferencesKey("objects_tutorial_shown")
        val facesTutorialShownKey = booleanPreferencesKey("faces_tutorial_shown")
        val selfieTutorialShownKey = booleanPreferencesKey("selfie_tutorial_shown")
    }

    /**
     * Reads false until changeWhiteBorderForStickers writes a value. Like the other flows, it may
     * emit again whenever any key in the store is edited, even if its own value did not change.
     */
    val whiteBorderForStickersFlow = dataStore.data.catch { exception ->
        handleReadError(exception)
    }.map { preferences ->
        preferences[PreferenceKeys.whiteBorderForStickersKey] ?: false
    }

    /**
     * Reads 0 when the key is absent, so a counter that has never been incremented looks the same
     * as one stored as zero.
     */
    val addStickerPackEventCounterFlow = dataStore.data.catch { exception ->
        handleReadError(exception)
    }.map { preferences ->
        preferences[PreferenceKeys.addStickerPackEventCounterKey] ?: 0
    }

    /**
     * Holds whatever updateChristmasStickersPurchased last wrote, or false if it was never called.
     */
    val isChristmasStickersPurchased = dataStore.data.catch { exception ->
        handleReadError(exception)
    }.map { preferences ->
        preferences[PreferenceKeys.christmasStickersPurchasedKey] ?: false
    }

    /**
     * This reads true until setFirstSessionState has written a value, so a fresh install reports
     * its first session.
     */
    val isFirstSessionFlow = dataStore.data.catch { exception ->
        handleReadError(exception)
    }.map { preferences ->
        preferences[PreferenceKeys.isFirstSessionKey] ?: true
    }

    val createStickerPackEventCounterFlow = dataStore.data.catch { exception ->
        handleReadError(exception)
    }.map { preferences ->
        preferences[PreferenceKeys.createStickerPackEventCounterKey] ?: 0
    }

    val createStickerEventCounterFlow = dataStore.data.catch { exception ->
        handleReadError(exception)
    }.map { preferences ->
        preferences[PreferenceKeys.createStickerEventCounterKey] ?: 0
    }

    val isThemeTutorialShownFlow = dataStore.data.catch { exception ->
        handleReadError(exception)
    }.map { preferences ->
        preferences[PreferenceKeys.themeTutorialShownKey] ?: false
    }

    val isObjectsTutorialShownFlow = dataStore.data.catch { exception ->
        handleReadError(exception)
    }.map { preferences ->
        preferences[PreferenceKeys.objectsTutorialShownKey] ?: false
    }

    val isFacesTutorialShownFlow = dataStore.data.catch { exception ->
        handleReadError(exception)
    }.map { preferences ->
        preferences[PreferenceKeys.facesTutorialShownKey] ?: false
    }

    val isSelfieTutorialShownFlow = dataStore.data.catch { exception ->
        handleReadError(exception)
    }.map { preferences ->
        preferences[PreferenceKeys.selfieTutorialShownKey] ?: false
    }

    suspend fun changeWhiteBorderForStickers(isChecked: Boolean) {
        dataStore.edit { preferences ->
            preferences[PreferenceKeys.whiteBorderForStickersKey] = isChecked
        }
    }

    /**
     * The read and the write happen inside one edit block, and DataStore runs edits one at a time,
     * so concurrent calls do not lose increments. For example, a stored 4 plus value 3 saves 7,
     * and an absent key plus the default 1 saves 1. A negative value lowers the count, and a sum
     * past Int.MAX_VALUE wraps around to a negative number.
     */
    suspend fun incrementAddStickerPackEventCounter(value: Int = 1) {
        dataStore.edit { preferences ->
            preferences[PreferenceKeys.addStickerPackEventCounterKey] =
                (preferences[PreferenceKeys.addStickerPackEventCounterKey] ?: 0) + value
        }
    }

    /**
     * Uses the same read-and-add pattern as incrementAddStickerPackEventCounter, but on the
     * create-sticker key that createStickerEventCounterFlow reads.
     */
    suspend fun incrementCreateStickerEventCounter(value: Int = 1) {
        dataStore.edit { preferences ->
            preferences[PreferenceKeys.createStickerEventCounterKey] =
                (preferences[PreferenceKeys.createStickerEventCounterKey] ?: 0) + value
        }
    }

    /**
     * Adds to the key read by createStickerPackEventCounterFlow. An absent key counts from 0.
     */
    suspend fun incrementCreateStickerPackEventCounter(value: Int = 1) {
        dataStore.edit { preferences ->
            preferences[PreferenceKeys.createStickerPackEventCounterKey] =
                (preferences[PreferenceKeys.createStickerPackEventCounterKey] ?: 0) + value
        }
    }

    /**
     * This tutorial setter, like the objects, selfie and theme setters, writes only true. Nothing
     * here sets a tutorial flag back to false.
     */
    suspend fun setFacesTutorialShown() {
        dataStore.edit { preferences ->
            preferences[PreferenceKeys.facesTutorialShownKey] = true
        }
    }

    /**
     * The first call replaces the default of true that isFirstSessionFlow reports when the key is
     * absent. After that, only the stored state is read.
     */
    suspend fun setFirstSessionState(state: Boolean) {
        dataStore.edit { preferences ->
            preferences[PreferenceKeys.isFirstSessionKey] = state
        }
    }

    suspend fun setObjectsTutorialShown() {
        dataStore.edit { preferences ->
            preferences[PreferenceKeys.objectsTutorialShownKey] = true
        }
    }

    suspend fun setSelfieTutorialShown() {
        dataStore.edit { preferences ->
            preferences[PreferenceKeys.selfieTutorialShownKey] = true
        }
    }

    suspend fun setThemeTutorialShown() {
        dataStore.edit { preferences ->
            preferences[PreferenceKeys.themeTutorialShownKey] = true
        }
    }

    /**
     * Stores the flag exactly as given, so passing false clears a purchase that was recorded
     * earlier.
     */
    suspend fun updateChristmasStickersPurchased(isPurchased: Boolean) {
        dataStore.edit { preferences ->
            preferences[PreferenceKeys.christmasStickersPurchasedKey] = isPurchased
        }
    }
}
