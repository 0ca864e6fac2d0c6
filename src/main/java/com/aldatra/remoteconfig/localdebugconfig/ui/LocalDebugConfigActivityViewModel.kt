/*
 * Backs a debug screen that lists local config params, narrows them by a search query and writes
 * edited values back through FeatureFlagManager. The manager's local config flow is mapped to fill
 * missing values with type defaults and exposed as LiveData. A MediatorLiveData recomputes the
 * filtered list whenever either that list or the query changes. Boolean items are toggled and
 * stored directly, while other types emit a ConfigClickEvent so the view can collect a new value
 * and pass it back through changeConfigValue. All writes and cache syncs run as coroutines in
 * viewModelScope.
 */
package com.aldatra.remoteconfig.localdebugconfig.ui

import android.app.Application
import android.text.Editable
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.util.Resource
import com.aldatra.remoteconfig.FeatureFlagManager
import com.aldatra.remoteconfig.localdebugconfig.model.LocalDebugConfigParam
import com.aldatra.remoteconfig.localdebugconfig.model.LocalDebugConfigParamType
import com.aldatra.remoteconfig.localdebugconfig.ui.listeners.LocalDebugConfigItemClickListener
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class LocalDebugConfigActivityViewModel(application: Application) :
    AndroidViewModel(application),
    LocalDebugConfigItemClickListener {

    private val featureFlagManager = FeatureFlagManager.getInstance()
    val configClickEvent: MutableLiveData<Resource<ConfigClickEvent>> = MutableLiveData()
    private val searchQuery = MutableLiveData<String>()

    // Params without a stored value get the default value for their type
    private val localConfigParams = featureFlagManager.getLocalConfigFlow().map { config ->
        config.params.onEach { configItem ->
            if (configItem.value == null) {
                // The default is turned into a String because values are stored as text, and
                // onEach mutates each item in place rather than copying it.
                configItem.value = featureFlagManager.getDefaultValueForLocalConfig(
                    configItem.name,
                    configItem.valueType
                ).toString()
            }
        }
    }.asLiveData()
    val filteredLocalConfigParams: MediatorLiveData<List<LocalDebugConfigParam>> =
        MediatorLiveData()


    init {
        // Fills the stored list from the defaults on first open, so the screen is not empty until
        // "default" is pressed.
        viewModelScope.launch { featureFlagManager.syncLocalDebugConfigCache() }
        // Each source re-filters using the latest value of the other, so list updates keep the
        // current query applied.
        filteredLocalConfigParams.addSource(localConfigParams) { list ->
            filteredLocalConfigParams.value = filterItemsByName(list, searchQuery.value)
        }

        // If a query arrives before the list has emitted, localConfigParams.value is still null
        // and the result is an empty list.
        filteredLocalConfigParams.addSource(searchQuery) { query ->
            filteredLocalConfigParams.value = filterItemsByName(localConfigParams.value, query)
        }

    }

    private fun filterItemsByName(
        items: List<LocalDebugConfigParam>?,
        query: String?
    ): List<LocalDebugConfigParam> {
        // A null or blank query returns the whole list, and a null list becomes empty. For
        // example, the query "dark" matches an item named "DarkMode" because case is ignored.
        return if (items == null || query.isNullOrBlank()) {
            items ?: emptyList()
        } else {
            items.filter { it.name.contains(query, ignoreCase = true) }
        }
    }

    private fun onBooleanConfigClick(localConfigItem: LocalDebugConfigParam) {
        // Flips the current switch state, so a selected item is stored as "false".
        val newValue = localConfigItem.isSwitcherSelected.not().toString()
        updateValue(localConfigItem.name, newValue)
    }

    private fun updateValue(configName: String, configValue: String) {
        viewModelScope.launch {
            featureFlagManager.overrideRemoteConfigValue(configName, configValue)
        }
    }

    fun changeConfigValue(configName: String, configValue: String) {
        updateValue(configName, configValue)
    }

    fun onForceDefaultClick() {
        viewModelScope.launch {
            featureFlagManager.syncLocalDebugConfigCache(true)
        }
    }

    override fun onLocalConfigItemClick(localConfigItem: LocalDebugConfigParam) {
        when (localConfigItem.valueType) {
            LocalDebugConfigParamType.BOOLEAN -> {
                onBooleanConfigClick(localConfigItem)
            }

            LocalDebugConfigParamType.NUMBER ->
                configClickEvent.value = Resource(ConfigClickEvent.Number(localConfigItem))

            LocalDebugConfigParamType.JSON ->
                configClickEvent.value = Resource(ConfigClickEvent.Json(localConfigItem))

            LocalDebugConfigParamType.STRING ->
                configClickEvent.value = Resource(ConfigClickEvent.String(localConfigItem))
        }
    }

    /**
     * Each subtype carries the clicked item; the subtype alone tells the observer which value type
     * was clicked.
     */
    sealed class ConfigClickEvent(val localConfigItem: LocalDebugConfigParam) {

        class Number(localConfigItem: LocalDebugConfigParam) :
            ConfigClickEvent(localConfigItem)

        class Json(localConfigItem: LocalDebugConfigParam) :
            ConfigClickEvent(localConfigItem)

        class String(localConfigItem: LocalDebugConfigParam) :
            ConfigClickEvent(localConfigItem)

    }

    /**
     * Setting the query fires the mediator's second source, which re-filters the current list.
     */
    fun onSearchTextChanged(s: Editable) {
        searchQuery.value = s.toString()
    }
}
