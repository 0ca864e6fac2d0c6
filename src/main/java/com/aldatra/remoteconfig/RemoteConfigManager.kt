/*
 * Turns a Firebase Remote Config fetch-and-activate into a cold Flow that emits a single
 * ConfigState and then closes, and reads activated values by type. Each collection applies the
 * fetch settings and the XML defaults again before fetching.
 */
package com.aldatra.remoteconfig

import app.logging.Logger
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.remoteConfig
import com.google.firebase.remoteconfig.remoteConfigSettings
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class RemoteConfigManager {

    fun loadConfig(forceUpdate: Boolean = false): Flow<ConfigState> = callbackFlow {
        with(Firebase.remoteConfig) {
            // Normally a fetch may be served from cache for up to 3600 seconds (one hour);
            // forceUpdate sets 0, so the fetch goes to the server.
            val minimumFetchIntervalInSeconds = if (forceUpdate) 0L else 3600L
            val configSettings = remoteConfigSettings {
                setMinimumFetchIntervalInSeconds(minimumFetchIntervalInSeconds)
            }
            setConfigSettingsAsync(configSettings)
            setDefaultsAsync(R.xml.remote_config_defaults)
            fetchAndActivate()
                .addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        val updated = task.result
                        Logger.debug("Config params updated: $updated")
                        trySend(ConfigState.Success)
                    } else {
                        Logger.debug("Config params updated: error")
                        trySend(ConfigState.Failed(task.exception))
                    }
                    // Closing after the one emission ends the flow; awaitClose keeps the producer
                    // open until this happens.
                    close()
                }
        }

        awaitClose()
    }

     inline fun <reified T> getValue(paramName: String): T {
        return with(Firebase.remoteConfig) {
            // T must be reified to compare T::class. Boolean and Long get typed getters, and any
            // other T, such as Any, gets getString's result cast to T.
            when (T::class) {
                Boolean::class -> getBoolean(paramName)
                Long::class -> getLong(paramName)
                else -> getString(paramName)
            } as T
        }
    }

}
