/*
 * Provides one shared access point to feature flags, putting saved local debug overrides on top of
 * Firebase Remote Config values. loadConfig syncs the override cache in onStart, before the remote
 * fetch runs, and getValue checks that cache before reading the remote value. The internal members
 * let debug tooling read the override flow, fetch remote values typed by parameter kind and save
 * new overrides.
 */
package com.aldatra.remoteconfig

import com.aldatra.remoteconfig.localdebugconfig.data.LocalDebugConfigManager
import com.aldatra.remoteconfig.localdebugconfig.model.LocalDebugConfigParamType
import com.google.firebase.Firebase
import com.google.firebase.app
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onStart

class FeatureFlagManager private constructor() {

    companion object {

        @Volatile
        private var instance: FeatureFlagManager? = null

        fun getInstance(): FeatureFlagManager {
            return instance ?: synchronized(this) {
                instance ?: FeatureFlagManager().also { instance = it }
            }
        }
    }


    /**
     * Built on first use from the default Firebase app's application context, so Firebase must be
     * initialized before the first access.
     */
    val localDebugConfigManager by lazy {
        val context = Firebase.app.applicationContext
        LocalDebugConfigManager.getInstance(context)
    }
    val remoteConfigManager = RemoteConfigManager()

    /**
     * updateFromServer = true drops the minimum fetch interval to zero for this load. The saved
     * local debug overrides are read into the cache first, so getValue sees them.
     */
    fun loadConfig(updateFromServer: Boolean = false): Flow<ConfigState> = remoteConfigManager.loadConfig(updateFromServer).onStart { syncLocalDebugConfigCache() }

    /**
     * loadConfig calls this without an argument, so its updateFromServer value is never passed to
     * the override sync.
     */
    internal suspend fun syncLocalDebugConfigCache(updateFromServer: Boolean = false) {
        localDebugConfigManager.syncLocalDebugConfigCache(updateFromServer)
    }

    /**
     * A saved local debug override wins over the remote config value.
     */
    inline fun <reified T> getValue(name: String): T {
        // A null from overriddenValue means no override is saved for this name.
        return localDebugConfigManager.overriddenValue<T>(name) ?: remoteConfigManager.getValue<T>(name)
    }

    internal fun getLocalConfigFlow() = localDebugConfigManager.localConfigFlow

    /**
     * NUMBER reads a Long and BOOLEAN reads a Boolean; STRING and JSON ask for Any, which
     * RemoteConfigManager.getValue serves with getString.
     */
    internal fun getDefaultValueForLocalConfig(name: String, paramType: LocalDebugConfigParamType): Any {
        return when (paramType) {
            LocalDebugConfigParamType.STRING,
            LocalDebugConfigParamType.JSON,
            -> {
                remoteConfigManager.getValue<Any>(name)
            }
            LocalDebugConfigParamType.NUMBER -> {
                remoteConfigManager.getValue<Long>(name)
            }
            LocalDebugConfigParamType.BOOLEAN -> {
                remoteConfigManager.getValue<Boolean>(name)
            }
        }
    }

    /**
     * The override is passed on as a raw string whatever the parameter's type.
     */
    internal suspend fun overrideRemoteConfigValue(paramName: String, overrideValue: String) {
        localDebugConfigManager.overrideRemoteConfigValue(paramName, overrideValue)
    }
}
