/*
 * Backs the details screen for one asset-based sticker pack by loading the pack described by the
 * injected config into stickerPack. The sticker list, locked flag, add-button visibility and title
 * are all derived from it by map, so they change together whenever stickerPack is replaced. Adding
 * a pack marks it in progress, asks the manager to build it, then reports through addedEvent or
 * errorMessage. The derived values carry nothing until reloadData has stored a pack. A Dagger
 * assisted factory supplies the config when the ViewModel is created.
 */
package com.aldatra.sticker.maker.ai.art.generator.ui.details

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
import app.stickers.ui.AssetStickerClickListener
import app.util.Resource
import com.aldatra.sticker.maker.ai.art.generator.StickerArtGenerationApplication
import com.aldatra.sticker.maker.ai.art.generator.model.domain.AssetConfig
import com.aldatra.sticker.maker.ai.art.generator.model.domain.AssetSticker
import com.aldatra.sticker.maker.ai.art.generator.model.ui.AssetStickerPackSource
import com.aldatra.sticker.maker.ai.art.generator.ui.details.manager.AssetDetailsManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.sticker.maker.image.creator.ai.picture.generator.R
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import app.viewmodel.base.BaseViewModel
import kotlinx.coroutines.launch

class AssetSourceDetailsViewModel @AssistedInject constructor(
    application: Application,
    private val assetDetailsManager: AssetDetailsManager,
    @Assisted
    private val assetConfig: AssetConfig
) : BaseViewModel(application), AssetStickerClickListener {

    /**
     * Single source of truth for the screen; replacing its value re-runs every mapping below.
     */
    val stickerPack = MutableLiveData<AssetStickerPackSource>()

    val stickers: LiveData<List<AssetSticker>> = stickerPack.map(::toStickers)

    val lockedState: LiveData<Boolean> = stickerPack.map(::isLocked)

    val addButtonVisible: LiveData<Boolean> = stickerPack.map(::showsAddButton)

    val packTitle: LiveData<String> = stickerPack.map(::getPackName)

    val addedEvent = MutableLiveData<Resource<AssetStickerPackSource>>()

    val errorMessage: MutableLiveData<Resource<String>> = MutableLiveData<Resource<String>>()

    val shareEvent = MutableLiveData<Resource<Unit>>()

    /**
     * Holds list state for the view across configuration changes; this class stores it but never
     * reads it.
     */
    var listState: Parcelable? = null

    private fun setAdding(flag: Boolean) {
        // Replaces the pack with a copy whose inProgress is flag, so lockedState and
        // addButtonVisible recompute; going from false to true hides the add button and locks the
        // screen.
        stickerPack.value = stickerPack.value?.copy(inProgress = flag)
    }

    override fun getScreenEvent() = ScreenEvent.AssetStickerPackDetailsScreen

    fun reloadData() {
        viewModelScope.launch {
            assetDetailsManager.getAssetStickerPackSource(assetConfig).run {
                // On failure stickerPack is left unchanged, so the screen keeps its last data and
                // the error only goes to Crashlytics.
                if (isSuccess) {
                    stickerPack.value = getOrThrow()
                }
                exceptionOrNull()?.let {
                    FirebaseCrashlytics.getInstance().recordException(it)
                }
            }
        }
    }

    fun onAddStickerPackClick(assetStickerPackSource: AssetStickerPackSource) {
        logEvent(MonitoringEvent.AssetStickerPackAdd)
        // Marks the pack busy before the async work starts, so the add button is hidden while it
        // runs.
        setAdding(true)
        viewModelScope.launch {
            assetDetailsManager.createStickerPackFromAssets(assetStickerPackSource).run {
                if (isSuccess) {
                    // A false result means the manager declined without throwing, and inProgress
                    // is reset so the button reappears. On true, inProgress stays set, so the
                    // button remains hidden after the pack is added.
                    if (getOrThrow()) {
                        addedEvent.postValue(Resource(assetStickerPackSource))
                    } else {
                        setAdding(false)
                        errorMessage.value = Resource(
                            getApplication<StickerArtGenerationApplication>().getString(
                                R.string.error_create_stickerpask
                            )
                        )
                    }
                }
                exceptionOrNull()?.let {
                    setAdding(false)
                    // Prefers the exception's own message and falls back to the generic
                    // create-error text.
                    errorMessage.value = Resource(it.message ?: getApplication<StickerArtGenerationApplication>().getString(
                        R.string.error_create_stickerpask
                    ))
                    FirebaseCrashlytics.getInstance().recordException(it)
                }
            }
        }
    }

    override fun onClick(assetSticker: AssetSticker) {
        navigate(AssetStickerDirections.directionsFor(assetSticker))
    }

    fun onRetry() {
        reloadData()
    }

    fun onShareClick() {
        logEvent(MonitoringEvent.AssetStickerPackShare)
        shareEvent.value = Resource(Unit)
    }

    /**
     * Lets the config be passed at runtime while the other constructor arguments come from the
     * Dagger graph.
     */
    @dagger.assisted.AssistedFactory
    interface AssistedFactory {
        fun create(assetConfig: AssetConfig): AssetSourceDetailsViewModel
    }

    companion object {
        fun provideFactory(
            assistedFactory: AssistedFactory,
            assetConfig: AssetConfig
        ): ViewModelProvider.Factory = AssistedViewModelFactory(assistedFactory, assetConfig)

        private fun getPackName(source: AssetStickerPackSource) = source.name

        /**
         * Builds one AssetSticker per filename, each sharing the pack's folders and animated flag;
         * three filenames give three stickers.
         */
        private fun toStickers(source: AssetStickerPackSource) =
            source.stickerFilenames.map { filePart ->
                AssetSticker(
                    stickersFolder = source.stickersFolder,
                    folderName = source.assetFolderName,
                    stickerFilename = filePart,
                    isAnimated = source.isAnimated
                )
            }

        private fun isLocked(source: AssetStickerPackSource) = source.inProgress

        /**
         * Visible only while no add is running and the pack has not been added yet.
         */
        private fun showsAddButton(source: AssetStickerPackSource) =
            !source.inProgress && !source.stickerAdded

        private class AssistedViewModelFactory(
            private val assistedFactory: AssistedFactory,
            private val assetConfig: AssetConfig
        ) : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // Ignores modelClass and always builds this ViewModel, so it must only be
                // requested for AssetSourceDetailsViewModel; the cast is unchecked.
                return assistedFactory.create(assetConfig) as T
            }
        }
    }
}
