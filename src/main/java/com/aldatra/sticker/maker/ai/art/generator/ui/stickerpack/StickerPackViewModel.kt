/*
 * Holds the state of one sticker pack screen and turns user actions into LiveData events or
 * navigation, using StickerPackManager for loading, adding, deleting and editing. The pack sits in
 * a private LiveData, and the public LiveData below it are mapped from that one value, so the view
 * sees its stickers, progress and add rules. Adding to WhatsApp runs as a tracked job, and
 * deleting, removing a sticker or renaming will not start while that job is unfinished. The pack
 * is only set when reloadData runs.
 */
package com.aldatra.sticker.maker.ai.art.generator.ui.stickerpack

import android.app.Application
import android.os.Parcelable
import analytics.events.MonitoringEvent
import analytics.events.ScreenEvent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.viewmodel.base.BaseViewModel
import app.listener.StickerClickListener
import app.util.Resource
import com.aldatra.sticker.maker.ai.art.generator.StickerArtGenerationApplication
import com.aldatra.sticker.maker.ai.art.generator.model.domain.StickerCreationType
import com.aldatra.sticker.maker.ai.art.generator.model.ui.CustomSticker
import com.aldatra.sticker.maker.ai.art.generator.model.ui.CustomStickerPack
import com.aldatra.sticker.maker.ai.art.generator.ui.profile.ProfileFragmentDirections
import com.aldatra.sticker.maker.ai.art.generator.ui.stickerpack.manager.StickerPackManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.sticker.maker.image.creator.ai.picture.generator.R
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class StickerPackViewModel @AssistedInject constructor(
    application: Application,
    private val stickerPackManager: StickerPackManager,
    @Assisted private val stickerPackageIdentifier: String
) : BaseViewModel(application), StickerClickListener {

    /**
     * The assisted factory lets Dagger supply Application and StickerPackManager while the caller
     * passes only the pack identifier.
     */
    @dagger.assisted.AssistedFactory
    interface AssistedFactory {
        fun create(stickerPackageIdentifier: String): StickerPackViewModel
    }

    /**
     * Event streams for the view, each value wrapped in Resource; the ones carrying Unit only
     * signal that something happened.
     */
    val addStickerLiveData = MutableLiveData<Resource<Unit>>()
    val stickerPackAddedLiveData = MutableLiveData<Resource<CustomStickerPack>>()
    val errorLiveData = MutableLiveData<Resource<String>>()
    val shareLiveData = MutableLiveData<Resource<Unit>>()
    val stickerPackDeletedLiveData = MutableLiveData<Resource<String>>()
    val stickerUpdatedLiveData = MutableLiveData<Resource<Unit>>()

    /**
     * Single source for the pack: every mapped LiveData below derives from it, so they all stay
     * empty until reloadData sets a value.
     */
    private val stickerPackLiveData = MutableLiveData<CustomStickerPack>()
    val stickersLiveData = stickerPackLiveData.map { it.stickers }
    var stickerCreationType: StickerCreationType? = null
    val inProgressLiveData = stickerPackLiveData.map { it.inProgress }
    /**
     * Adding to WhatsApp is enabled only when no add is running and the pack is not already added;
     * inProgress false with stickerAdded true gives false.
     */
    val addEnabledLiveData = stickerPackLiveData.map { it.inProgress.not() && it.stickerAdded.not() }
    /**
     * More stickers may be added while the pack holds fewer than 30 and is not yet added; with 29
     * stickers this is true, with 30 false.
     */
    val canAddStickersLiveData = stickerPackLiveData.map { it.stickers.size < 30 && it.stickerAdded.not() }
    val visibleNameLiveData: LiveData<String> = stickerPackLiveData.map { it.visibleName }
    var layoutState: Parcelable? = null
    /**
     * Tracks the add-to-WhatsApp coroutine; only onAddStickerPackClick assigns it, and the other
     * actions check it before starting.
     */
    private var currentJob: Job? = null

    override fun getScreenEvent(): ScreenEvent {
        return ScreenEvent.ProfileStickerPackDetailsScreen
    }

    override fun onAddStickerClick() {
        logEvent(MonitoringEvent.ProfileStickerAdd)
        addStickerLiveData.value = Resource(Unit)
    }

    override fun onAddStickerPackClick() {
        logEvent(MonitoringEvent.ProfileStickerPackDetailsAdd)
        // An add that is still running blocks another one, and the user gets an error message
        // instead.
        if (currentJob != null && currentJob?.isCompleted == false) {
            errorLiveData.value = Resource(getApplication<StickerArtGenerationApplication>().getString(R.string.another_converting_in_progress))
            return
        }
        // Nothing happens if the pack has not been loaded yet.
        stickerPackLiveData.value?.let { stickerPack ->
            if (stickerPack.name.isEmpty() || stickerPack.name.length > 128) {
                navigate(ProfileFragmentDirections.actionToRenameStickerPack(stickerPack.identifier))
                return
            }
            // Packs with fewer than 3 stickers are rejected, so a pack of 2 shows the count error
            // and never reaches the manager.
            if (stickerPack.stickers.size < 3) {
                errorLiveData.value = Resource(getApplication<StickerArtGenerationApplication>().getString(R.string.error_sticker_pack_stickers_count_validation))
                return
            }
            // Progress is set before launching, so addEnabledLiveData turns false at once.
            setInProgress(true)
            currentJob = viewModelScope.launch {
                // A success holding true publishes the added pack and leaves progress set. A
                // success holding false, or a failure, shows an error and clears progress, and a
                // failure's own message is used ahead of the generic string.
                stickerPackManager.addStickerPackToWhatsApp(stickerPack).onSuccess { result ->
                    if (result) stickerPackAddedLiveData.postValue(Resource(stickerPack))
                    else {
                        errorLiveData.value = Resource(getApplication<StickerArtGenerationApplication>().getString(R.string.error_create_stickerpask))
                        setInProgress(false)
                    }
                }.onFailure {
                    errorLiveData.value = Resource(
                        it.message ?: getApplication<StickerArtGenerationApplication>()
                            .getString(R.string.error_create_stickerpask)
                    )
                    setInProgress(false)
                }
            }
        }
    }

    override fun onBackClick() = navigateBack()

    override fun onDeleteStickerPackClick() {
        logEvent(MonitoringEvent.ProfileStickerPackDelete)
        // Deletion is refused while an add is still running.
        if (currentJob != null && currentJob?.isCompleted == false) {
            errorLiveData.value = Resource(getApplication<StickerArtGenerationApplication>().getString(R.string.another_converting_in_progress))
            return
        }
        // On success the deleted identifier is published and the screen closes; a failure is only
        // recorded in Crashlytics, so the user sees no message.
        viewModelScope.launch {
            stickerPackManager.removeStickerPack(stickerPackageIdentifier)
                .onSuccess {
                    stickerPackDeletedLiveData.value = Resource(stickerPackageIdentifier)
                    navigateBack()
                }
                .onFailure { FirebaseCrashlytics.getInstance().recordException(it) }
        }
    }

    fun onShareStickerPackClick() {
        logEvent(MonitoringEvent.ProfileStickerPackShare)
        shareLiveData.value = Resource(Unit)
    }

    /**
     * Fetches the pack again and replaces stickerPackLiveData, which updates every mapped
     * LiveData; on failure the old value stays.
     */
    fun reloadData() {
        viewModelScope.launch {
            stickerPackManager.getStickerPackByIdentifier(stickerPackageIdentifier)
                .onSuccess { stickerPackLiveData.value = it }
                .onFailure { FirebaseCrashlytics.getInstance().recordException(it) }
        }
    }

    /**
     * Copies the current pack with a new inProgress flag, and does nothing when no pack is loaded.
     */
    private fun setInProgress(inProgress: Boolean) {
        stickerPackLiveData.value = stickerPackLiveData.value?.copy(inProgress = inProgress)
    }

    fun removeStickerFromStickerPack(customSticker: CustomSticker) {
        if (currentJob != null && currentJob?.isCompleted == false) {
            errorLiveData.value = Resource(getApplication<StickerArtGenerationApplication>().getString(R.string.another_converting_in_progress))
            return
        }
        // After a successful removal the update event fires and the pack is reloaded, so the list
        // shows the change.
        viewModelScope.launch {
            stickerPackManager.removeStickerFromStickerPack(stickerPackageIdentifier, customSticker)
                .onSuccess {
                    stickerUpdatedLiveData.value = Resource(Unit)
                    reloadData()
                }
                .onFailure {
                    errorLiveData.value = Resource(
                        it.message ?: getApplication<StickerArtGenerationApplication>()
                            .getString(R.string.error_remove_sticker_from_stickerpack)
                    )
                }
        }
    }

    fun renameStickerPack(name: String) {
        // Same guard as the other actions, since a null job compares as not false and so counts as
        // not running.
        if (currentJob?.isCompleted == false) {
            errorLiveData.value = Resource(getApplication<StickerArtGenerationApplication>().getString(R.string.another_converting_in_progress))
            return
        }
        // invokeOnCompletion runs however the coroutine ends, including with an exception, so the
        // update event and reload always follow; the rename's return value is not read.
        viewModelScope.launch { stickerPackManager.renameStickerPack(stickerPackageIdentifier, name) }
            .invokeOnCompletion {
                stickerUpdatedLiveData.value = Resource(Unit)
                reloadData()
            }
    }

    override fun onStickerClick(customSticker: CustomSticker) {
        logEvent(MonitoringEvent.ProfileStickerDetails)
        // Sticker details are reached through the shared helper in AssetStickerClickListener.
        navigate(AssetStickerClickListener.toStickerDetails(customSticker))
    }

    companion object {
        /**
         * Wraps the assisted factory in a ViewModelProvider.Factory so the ViewModel can be
         * created with its identifier; the cast to T is unchecked and returns a
         * StickerPackViewModel for any modelClass requested.
         */
        fun provideFactory(
            assistedFactory: AssistedFactory,
            stickerPackageIdentifier: String
        ): ViewModelProvider.Factory {

            return object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return assistedFactory.create(stickerPackageIdentifier) as T
                }
            }
        }
    }
}
