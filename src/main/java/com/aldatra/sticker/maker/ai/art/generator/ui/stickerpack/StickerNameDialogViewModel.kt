/*
 * Backs the pack-naming dialog: on creation it loads the pack by identifier, posts any stored name
 * to packNameUpdates and puts a string resource chosen by that name into nameText. Save logs an
 * event and posts Resource(Unit) to saveResult for the dialog to validate; cancel logs an event
 * and calls finish. The identifier is supplied at runtime through the assisted factory, which
 * provideFactory wraps.
 */
package com.aldatra.sticker.maker.ai.art.generator.ui.stickerpack

import analytics.events.MonitoringEvent
import analytics.events.ScreenEvent
import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.aldatra.sticker.maker.ai.art.generator.StickerArtGenerationApplication
import com.aldatra.sticker.maker.ai.art.generator.ui.stickerpack.manager.StickerPackManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.sticker.maker.image.creator.ai.picture.generator.R
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.launch
import app.util.Resource
import app.viewmodel.base.BaseViewModel

class StickerNameDialogViewModel @AssistedInject constructor(
    application: Application,
    private val stickerPackManager: StickerPackManager,
    @Assisted private val stickerPackageIdentifier: String,
) : BaseViewModel(application) {

    /**
     * Starts as an empty string, so observers get a value before loading ends.
     */
    final val nameText = MutableLiveData("")
    final val saveResult = MutableLiveData<Resource<Unit>>()
    final val packNameUpdates = MutableLiveData<Resource<String>>()

    init {
        viewModelScope.launch {
            // Failures are only reported to Crashlytics and leave every field at its starting
            // value.
            stickerPackManager.getStickerPackByIdentifier(stickerPackageIdentifier)
                .onSuccess { stickerPack ->
                    val hintResId: Int
                    // An empty stored name leaves the input untouched and picks the general
                    // validation string; otherwise the name is posted and the length-rule string
                    // is used.
                    if (stickerPack.name.isEmpty()) {
                        hintResId = R.string.error_sticker_pack_name_validation
                    } else {
                        packNameUpdates.value = Resource(stickerPack.name)
                        hintResId = R.string.error_sticker_pack_name_length_validation
                    }
                    nameText.value = getApplication<StickerArtGenerationApplication>().getString(hintResId)
                }.onFailure { error ->
                    FirebaseCrashlytics.getInstance().recordException(error)
                }
        }
    }

    fun onCancelClicked() {
        logEvent(MonitoringEvent.StickerPackNameCancel)
        finish()
    }

    fun onSaveClicked() {
        logEvent(MonitoringEvent.StickerPackNameOk)
        saveResult.value = Resource(Unit)
    }

    override fun getScreenEvent(): ScreenEvent {
        return ScreenEvent.StickerPackNameScreen
    }

    @dagger.assisted.AssistedFactory
    interface AssistedFactory {
        fun create(packageIdentifier: String): StickerNameDialogViewModel
    }

    companion object {
        fun provideFactory(
            assistedFactory: AssistedFactory,
            stickerPackageIdentifier: String
        ): ViewModelProvider.Factory {
            return object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    // modelClass is ignored, so this factory must only serve requests for
                    // StickerNameDialogViewModel.
                    return assistedFactory.create(stickerPackageIdentifier) as T
                }
            }
        }
    }
}
