/*
 * Holds shared state for the main screen and funnels three result streams into one event. When
 * stickerPackAddedData, languageChangedData or addFailedData receives a value whose data is
 * non-null, eventData is set to a fresh success Resource. Sticker creation inputs sit in plain
 * mutable fields. The repository's white-border flow is mirrored into read-only LiveData for as
 * long as viewModelScope is active.
 */
package com.aldatra.sticker.maker.ai.art.generator.ui.main

import android.app.Application
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.aldatra.sticker.maker.ai.art.generator.data.datastore.DataSourceRepository
import com.aldatra.sticker.maker.ai.art.generator.model.domain.StickerCreationType
import app.viewmodel.base.BaseViewModel
import kotlinx.coroutines.launch
import app.util.Resource

class MainActivityViewModel(
    application: Application,
    private val repository: DataSourceRepository
) : BaseViewModel(application) {
    val stickerPackAddedData = MutableLiveData<Resource<Unit>>()
    val languageChangedData = MutableLiveData<Resource<Unit>>()
    val addFailedData = MutableLiveData<Resource<Unit>>()
    val eventData = MutableLiveData<Resource<Unit>>()
    var prompt: String? = null
    var imageUri: Uri? = null
    var creationType: StickerCreationType? = null
    var deletedPackIdentifier: String? = null

    /**
     * Starts as false until the repository flow emits its first value.
     */
    private val whiteBorderEnabledMutable = MutableLiveData(false)
    val whiteBorderEnabled: LiveData<Boolean>
        get() = whiteBorderEnabledMutable

    init {
        stickerPackAddedData.observeForever {
            postSuccessEvent(it)
        }
        languageChangedData.observeForever {
            postSuccessEvent(it)
        }
        addFailedData.observeForever {
            postSuccessEvent(it)
        }
        viewModelScope.launch {
            repository.whiteBorderForStickersFlow.collect {
                whiteBorderEnabledMutable.value = it
            }
        }
    }

    /**
     * A null Resource, or one whose data is null, is ignored, so such values never raise
     * eventData. The value setter runs synchronously on the main thread, where observeForever
     * callbacks are delivered.
     */
    private fun postSuccessEvent(res: Resource<Unit>?) {
        if (res?.data != null) {
            eventData.value = Resource<Unit>(Unit)
        }
    }
}
