/*
 * Builds the settings rows and answers row clicks for the settings screen. The row list is
 * recomputed whenever either the stored white-border flag or the personalized-ads flag emits, so
 * toggling the border only needs to write the flag. Clicks are dispatched by row type. Some
 * navigate directly, one writes to the repository, and the rest publish a UiEvent into uiEvents
 * for the fragment to act on.
 */
package com.aldatra.sticker.maker.ai.art.generator.ui.settings

import android.app.Application
import analytics.events.ActionEvent
import analytics.events.MonitoringEvent
import analytics.events.ScreenEvent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.aldatra.privacy.adpersonalization.ConsentManager
import com.aldatra.sticker.maker.ai.art.generator.data.datastore.DataSourceRepository
import com.aldatra.sticker.maker.ai.art.generator.ui.settings.models.SettingItemType
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import listener.SettingsListener
import model.SettingItem
import app.util.Resource
import app.viewmodel.base.BaseViewModel

class SettingsViewModel(
    application: Application,
    private val dataSourceRepository: DataSourceRepository,
) : BaseViewModel(application), SettingsListener {

    /**
     * Set through value, so it must be written on the main thread; each event is wrapped in a
     * Resource before the fragment reads its data.
     */
    val uiEvents = MutableLiveData<Resource<UiEvent>>()

    /**
     * For example, with border true and ads false, the list holds every type whose
     * resolveVisibility(false) is true, in enum order, with BORDER checked and all others
     * unchecked. The flows are collected only while the LiveData has active observers.
     */
    val settingsAdapterItems: LiveData<List<SettingItem>> = combine(
        dataSourceRepository.whiteBorderForStickersFlow,
        ConsentManager.personalizedAdsFlow(getApplication()),
    ) { border, adsAvailable ->
        SettingItemType.entries
            .filter { it.resolveVisibility(adsAvailable) }
            .map { type ->
                val checked = when (type) {
                    SettingItemType.BORDER -> border
                    else -> false
                }
                SettingItem(
                    type = type,
                    titleResId = type.nameResId,
                    checked = checked,
                )
            }
    }.asLiveData()

    private fun emitOpenUrl(url: String) {
        uiEvents.value = Resource(UiEvent.OpenUrl(url))
    }

    private fun emitOpenDemo() {
        uiEvents.value = Resource(UiEvent.OpenDemo)
    }

    private fun navigateToLanguage() =
        navigate(SettingsFragmentDirections.actionSettingsToLanguage())

    private fun emitOpenLocalConfig() {
        uiEvents.value = Resource(UiEvent.OpenLocalConfig)
    }

    private fun emitPersonalData() {
        logEvent(MonitoringEvent.SettingsPersonalData)
        uiEvents.value = Resource(UiEvent.PersonalData)
    }

    private fun emitShare() {
        logEvent(MonitoringEvent.SettingsShare)
        uiEvents.value = Resource(UiEvent.Share)
    }

    /**
     * Writes the opposite of the row's current state; the flow then re-emits and the list rebuilds
     * with the new checked value. The event is logged only after the write returns.
     */
    private fun changeWhiteBorderForStickersState(item: SettingItem) {
        viewModelScope.launch {
            dataSourceRepository.changeWhiteBorderForStickers(!item.checked)
            logEvent(ActionEvent.WhiteBorderForStickersSwitchedEvent(!item.checked))
        }
    }

    fun onCloseClicked() {
        navigateBack()
    }

    override fun onItemClicked(item: SettingItem) {
        // Covers every SettingItemType, so a new type needs a branch here.
        when (item.type) {
            SettingItemType.PRIVACY_POLICY -> emitOpenUrl(url = "https://studio.example/privacy-policy/")
            SettingItemType.TERMS_CONDITIONS -> emitOpenUrl(url = "https://studio.example/terms/")
            SettingItemType.BORDER -> changeWhiteBorderForStickersState(item)
            SettingItemType.SHARING -> emitShare()
            SettingItemType.DEMO -> emitOpenDemo()
            SettingItemType.LANGUAGE -> navigateToLanguage()
            SettingItemType.LOCAL_CONFIG -> emitOpenLocalConfig()
            SettingItemType.PERSONAL_DATA -> emitPersonalData()
        }
    }

    override fun getScreenEvent(): ScreenEvent.SettingsScreen {
        return ScreenEvent.SettingsScreen
    }

    sealed class UiEvent {
        class OpenUrl(val url: String) : UiEvent()
        data object Share : UiEvent()
        data object OpenDemo : UiEvent()
        data object OpenLocalConfig : UiEvent()
        data object PersonalData : UiEvent()
    }
}
