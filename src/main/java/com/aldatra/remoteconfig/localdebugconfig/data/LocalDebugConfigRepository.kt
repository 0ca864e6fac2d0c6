/*
 * Stores one LocalDebugConfig as a Gson JSON string under a single DataStore key and reads it back
 * as a Flow. saveLocalConfig replaces the stored string, and localConfigFlow decodes it on each
 * preferences emission. getInstance hands out one shared instance.
 */
package com.aldatra.remoteconfig.localdebugconfig.data

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import extensions.handleFlowError
import com.aldatra.remoteconfig.localdebugconfig.model.LocalDebugConfig
import com.google.gson.Gson
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

internal class LocalDebugConfigRepository private constructor(context: Context) {

    private val dataStore = getDataStore(context)

    private object PreferencesKeys {
        val LOCAL_CONFIG = stringPreferencesKey("config")
    }

    internal suspend fun saveLocalConfig(localConfig: LocalDebugConfig) {
        dataStore.edit { settings ->
            settings[PreferencesKeys.LOCAL_CONFIG] = Gson().toJson(localConfig)
        }
    }

    /**
     * Read failures from the store are handed to handleFlowError ahead of decoding.
     */
    internal val localConfigFlow: Flow<LocalDebugConfig> = dataStore.data
        .catch { exception ->
            handleFlowError(exception)
        }
        .map { preferences ->
            preferences[PreferencesKeys.LOCAL_CONFIG]?.let {
                // A missing key yields emptyLocalConfig, so a fresh store emits a config with no
                // params rather than null.
                Gson().fromJson(it, LocalDebugConfig::class.java)
            } ?: emptyLocalConfig
        }

    internal val emptyLocalConfig
        get() = LocalDebugConfig(params = emptyList())

    companion object {
        @Volatile
        private var INSTANCE: LocalDebugConfigRepository? = null

        internal fun getInstance(context: Context): LocalDebugConfigRepository {
            return INSTANCE ?: synchronized(this) {
                // The second null check inside the lock stops two threads that both saw null from
                // building two instances.
                INSTANCE ?: LocalDebugConfigRepository(context).also { INSTANCE = it }
            }
        }
    }
}
