/*
 * Backs the profile screen, which shows either the user's custom sticker packs, fetched in pages
 * of 20 by offset, or the Christmas premium packs, fetched in one call, with toggleState choosing
 * which. loadNextPage runs every fetch inside pageJob, appends the results to stickerPacks, and
 * tracks loadedCount and endReached. A refresh clears that state first and sets finishEvent once
 * the fetch has ended. Adding a pack runs in loadJob; while that job is unfinished, the filter
 * switches, rename and further adds are refused with an error message. During an add, the matching
 * row is marked in progress by copying the item with that identifier.
 */
package com.aldatra.sticker.maker.ai.art.generator.ui.profile

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import actions.StickerPackActions
import adapter.AssetStickerClickListener
import adapter.AdapterItem
import analytics.events.MonitoringEvent
import analytics.events.ScreenEvent
import app.viewmodel.base.BaseViewModel
import com.aldatra.sticker.maker.ai.art.generator.StickerArtGenerationApplication
import com.aldatra.sticker.maker.ai.art.generator.model.domain.AssetConfig
import com.aldatra.sticker.maker.ai.art.generator.model.ui.AssetStickerPackSource
import com.aldatra.sticker.maker.ai.art.generator.model.ui.CustomStickerPack
import com.aldatra.sticker.maker.ai.art.generator.ui.home.manager.AssetStickerPackManager
import com.aldatra.sticker.maker.ai.art.generator.ui.premium.manager.PremiumStickerPackManager
import com.aldatra.sticker.maker.ai.art.generator.ui.premium.model.PremiumStickerPack
import com.aldatra.sticker.maker.ai.art.generator.ui.profile.manager.ProfileManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.sticker.maker.image.creator.ai.picture.generator.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.di.NavActions
import app.util.Resource

class ProfileViewModel(
    application: Application,
    private val profileManager: ProfileManager,
    private val premiumStickerPackManager: PremiumStickerPackManager,
    private val assetStickerPackManager: AssetStickerPackManager,
) : BaseViewModel(application), AssetStickerClickListener, StickerPackActions {

    /**
     * True selects the custom packs list and false the Christmas premium list; it starts true, so
     * the first page loaded in init is of custom packs.
     */
    private val toggleState = MutableLiveData(true)
    private val flagState = MutableLiveData(false)

    private val stickerPacks = MutableLiveData<List<AdapterItem>>()

    private val addedCustomPack = MutableLiveData<Resource<CustomStickerPack>>()

    private val addedAssetPack = MutableLiveData<Resource<AssetStickerPackSource>>()
    private val errorMessage = MutableLiveData<Resource<String>>()
    private val finishEvent = MutableLiveData<Resource<Unit>>()
    /**
     * Offset of the next custom-packs page, equal to the number of custom packs already fetched;
     * removeDeletedPack keeps it in step with deletions.
     */
    private var loadedCount: Int = 0
    /**
     * Set once a fetch returns less than a full page, or after the single Christmas fetch; later
     * non-refresh calls then fetch nothing until a refresh resets it.
     */
    private var endReached: Boolean = false

    /**
     * The add-pack job started by either onAddStickerPackClick overload; while it is unfinished,
     * the filter switches, rename and another add are refused.
     */
    private var loadJob: Job? = null

    /** The page load in flight: a refresh replaces it, a next-page request waits for it. */
    private var pageJob: Job? = null

    init {
        loadNextPage()
    }

    override fun getScreenEvent() = ScreenEvent.ProfileScreen

    /**
     * Clearing stickerPacks here empties the list on screen before the first page of the new load
     * arrives.
     */
    private fun resetPagination() {
        stickerPacks.value = emptyList()
        endReached = false
        loadedCount = 0
    }


    fun loadNextPage(refresh: Boolean = false, isChristmas: Boolean? = null) {
        // A refresh cancels the running load so its results can't be appended after the reset; a
        // plain next-page call made while a load is active is dropped, not queued, so two calls
        // never fetch the same offset.
        if (refresh) pageJob?.cancel() else if (pageJob?.isActive == true) return
        pageJob = viewModelScope.launch {
            // isChristmas true switches to the Christmas list and false to custom packs; null
            // keeps the current tab.
            isChristmas?.let { toggleState.value = !it}
            if (refresh) {
                resetPagination()
            }
            if (!endReached) {
                if (toggleState.value != true){
                    // The Christmas list is not paged: one successful call appends all of it and
                    // sets endReached.
                    premiumStickerPackManager.getPremiumStickerPackSources(PremiumStickerPack.Christmas).onSuccess { items ->
                        endReached = true
                        stickerPacks.value = stickerPacks.value.orEmpty() + items
                    }.onFailure {
                        // On failure the list and endReached are left as they were, so a later
                        // call retries the same fetch.
                        FirebaseCrashlytics.getInstance().recordException(it)
                    }
                }else{
                    profileManager.getCustomStickerPacks(PAGE_SIZE, loadedCount).onSuccess { items ->
                        if (items.size < PAGE_SIZE) {
                            endReached = true
                            loadedCount += items.size
                        } else {
                            loadedCount += PAGE_SIZE
                        }
                        stickerPacks.value = stickerPacks.value.orEmpty() + items
                    }.onFailure {
                        FirebaseCrashlytics.getInstance().recordException(it)
                    }
                }
            }
            if (refresh) {
                // finishEvent is set after every refresh, whether or not the fetch succeeded.
                finishEvent.value = Resource(Unit)
            }
        }
    }

    fun setToggleState(fetchLatest: Boolean) {
        // fetchLatest true selects the Christmas list (toggleState false); asking for the tab
        // already shown does nothing.
        if (toggleState.value == !fetchLatest) return
        toggleState.value = !fetchLatest
        // The first page was loaded for the other tab in init.
        loadNextPage(refresh = true)
    }

    fun turnOnFilter() {
        logEvent(MonitoringEvent.ProfileChristmas)
        // Switching tabs is refused while an add is running, and only an actual change away from
        // the custom list triggers a reload.
        if (loadJob?.isCompleted == false) {
            errorMessage.value = Resource(
                getApplication<StickerArtGenerationApplication>().getString(R.string.another_converting_in_progress)
            )
            return
        }
        if (toggleState.value == true) {
            toggleState.value = false
            loadNextPage(refresh = true)
        }
    }

    fun turnOffFilter() {
        logEvent(MonitoringEvent.ProfileMyStickers)
        if (loadJob?.isCompleted == false) {
            errorMessage.value = Resource(
                getApplication<StickerArtGenerationApplication>().getString(R.string.another_converting_in_progress)
            )
            return
        }
        // Only a switch away from the Christmas list reloads; if the custom list is already shown
        // nothing happens.
        if (toggleState.value == false) {
            toggleState.value = true
            loadNextPage(refresh = true)
        }
    }

    fun onSettingsClick() {
        logEvent(MonitoringEvent.ProfileSettings)
        navigate(NavActions.toSettingsFragment())

    }

    fun getToggleState(): MutableLiveData<Boolean> {
        return toggleState
    }

    fun getFlagState(): MutableLiveData<Boolean> {
        return flagState
    }

    fun getStickerPacks(): MutableLiveData<List<AdapterItem>> {
        return stickerPacks
    }

    fun getAddedCustomPack(): MutableLiveData<Resource<CustomStickerPack>> {
        return addedCustomPack
    }

    fun getAddedAssetPack(): MutableLiveData<Resource<AssetStickerPackSource>> {
        return addedAssetPack
    }

    fun getErrorMessage(): MutableLiveData<Resource<String>> {
        return errorMessage
    }

    fun getFinishEvent(): MutableLiveData<Resource<Unit>> {
        return finishEvent
    }

    fun removeDeletedPack(deletedStickerPackId: String) {
        val newPacks = stickerPacks.value?.mapNotNull { item ->
            when {
                item is CustomStickerPack && item.identifier == deletedStickerPackId -> {
                    // Decrementing keeps the next-page offset aligned: with 20 loaded and one
                    // deleted, the next request starts at 19, so the pack that shifted into that
                    // position is not skipped. Asset packs are never removed here and do not touch
                    // the count.
                    loadedCount--
                    null
                }

                else -> item
            }
        }
        // If the list was never set, newPacks is null and the value stays null.
        stickerPacks.value = newPacks
    }

    fun renameStickerPack(stickerPackageIdentifier: String, name: String) {
        if (loadJob?.isCompleted == false) {
            errorMessage.value = Resource(
                getApplication<StickerArtGenerationApplication>().getString(R.string.another_converting_in_progress)
            )
            return
        }
        // The rename result is not inspected: the completion handler reloads the whole list
        // whether the job finished, failed or was cancelled.
        viewModelScope.launch {
            profileManager.renameStickerPack(stickerPackageIdentifier, name)
        }.invokeOnCompletion {
            reloadOnError(it)
        }
    }

    // Reloads the list from the first page once the rename job has finished.
    private fun reloadOnError(throwable: Throwable?) {
        loadNextPage(refresh = true)
    }

    private fun setPackPending(identifier: String, pending: Boolean) {
        // Items are replaced with copies rather than changed in place, and both pack types are
        // matched by identifier; a missing list is treated as empty.
        stickerPacks.value = stickerPacks.value.orEmpty().map { item ->
            when {
                item is CustomStickerPack && item.identifier == identifier -> item.copy(
                    inProgress = pending
                )

                item is AssetStickerPackSource && item.identifier == identifier -> item.copy(
                    inProgress = pending
                )

                else -> item
            }
        }
    }

    override fun onAddStickerPackClick(customStickerPack: CustomStickerPack) {
        logEvent(MonitoringEvent.ProfileStickerPackAdd)
        if (loadJob?.isCompleted == false) {
            errorMessage.value = Resource(
                getApplication<StickerArtGenerationApplication>().getString(R.string.another_converting_in_progress)
            )
            return
        }
        // A pack without a valid name has to be renamed before it can be added.
        if (customStickerPack.name.isEmpty() || customStickerPack.name.length > 128) {
            navigate(ProfileFragmentDirections.actionToRenameStickerPack(customStickerPack.identifier))
            return
        }
        // Packs with fewer than three stickers are rejected with a message instead of being passed
        // to the manager.
        if (customStickerPack.stickers.size < 3) {
            errorMessage.value = Resource(
                getApplication<StickerArtGenerationApplication>().getString(R.string.error_sticker_pack_stickers_count_validation)
            )
            return
        }
        // The row is marked in progress before the job starts; only the failure paths below clear
        // the marker.
        setPackPending(customStickerPack.identifier, true)
        loadJob = viewModelScope.launch {
            // A false result and a thrown exception both end in errorMessage; for an exception its
            // own message is used when present, else the generic string.
            profileManager.addStickerPackToWhatsApp(customStickerPack).onSuccess { isAdded ->
                if (isAdded) addedCustomPack.postValue(Resource(customStickerPack))
                else {
                    errorMessage.value = Resource(
                        getApplication<StickerArtGenerationApplication>().getString(R.string.error_add_custom_stickerpack)
                    )
                    setPackPending(customStickerPack.identifier, false)
                }
            }.onFailure { exception ->
                errorMessage.value = Resource(exception.message
                    ?: getApplication<StickerArtGenerationApplication>().getString(R.string.error_add_custom_stickerpack))
                setPackPending(customStickerPack.identifier, false)
            }
        }
    }

    override fun onStickerPackDetailsClick(customStickerPack: CustomStickerPack) {
        logEvent(MonitoringEvent.ProfileStickerPackDetails)
        navigate(
            ProfileFragmentDirections.actionToStickerPack(
                customStickerPack.identifier
            )
        )
    }

    override fun onAssetStickerPackDetailsClick(assetStickerPackSource: AssetStickerPackSource) {
        logEvent(MonitoringEvent.ProfileStickerPackDetails)
        // The details screen receives an AssetConfig built field by field from the source,
        // including its stickers folder and animated flag.
        navigate(
            ProfileFragmentDirections.actionToAssetSourceDetails(
                AssetConfig(
                    folderName = assetStickerPackSource.assetFolderName,
                    stickerPackName = assetStickerPackSource.name,
                    identifier = assetStickerPackSource.identifier,
                    stickersFolderName = assetStickerPackSource.stickersFolder,
                    isAnimated = assetStickerPackSource.isAnimated,
                )
            )
        )
    }

    /**
     * Unlike the custom-pack overload, asset packs reach the manager without name or sticker-count
     * checks; the same single-job guard and pending marker apply.
     */
    override fun onAddStickerPackClick(assetStickerPackSource: AssetStickerPackSource) {
        logEvent(MonitoringEvent.ProfileStickerPackAdd)

        if (loadJob?.isCompleted == false) {
            errorMessage.value = Resource(
                getApplication<StickerArtGenerationApplication>().getString(R.string.another_converting_in_progress)
            )
            return
        }

        setPackPending(assetStickerPackSource.identifier, true)
        loadJob = viewModelScope.launch {
            assetStickerPackManager.createStickerPackFromAssets(assetStickerPackSource).onSuccess { isAdded ->
                if (isAdded) addedAssetPack.postValue(Resource(assetStickerPackSource))
                else {
                    errorMessage.value = Resource(
                        getApplication<StickerArtGenerationApplication>().getString(R.string.error_create_stickerpask)
                    )
                    setPackPending(assetStickerPackSource.identifier, false)
                }
            }.onFailure {
                errorMessage.value = Resource(it.message
                    ?: getApplication<StickerArtGenerationApplication>().getString(R.string.error_create_stickerpask))
                setPackPending(assetStickerPackSource.identifier, false)
            }
        }
    }

    companion object {
        /**
         * Page size for custom packs; a result shorter than this marks the end of the list.
         */
        private const val PAGE_SIZE = 20
    }
}
