/*
 * Turns a cut-out bitmap into a new sticker pack, adds it to a given pack, or overwrites an
 * existing sticker image. Each public method launches a coroutine in viewModelScope, calls
 * CutOutManager and posts the outcome to a LiveData field. After a create or add call succeeds, it
 * increments counters in DataSourceRepository, reads them back for milestone analytics and may
 * request a fullscreen ad. Failures post either an IOException with a localized message or the
 * original throwable to the shared error field.
 */
package com.aldatra.sticker.maker.ai.art.generator.ui.cutout

import android.app.Application
import android.graphics.Bitmap
import android.net.Uri
import analytics.events.ActionEvent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.viewmodel.base.BaseViewModel
import com.aldatra.sticker.maker.ai.art.generator.data.datastore.DataSourceRepository
import com.aldatra.sticker.maker.ai.art.generator.data.remoteconfig.RemoteConfigFlags
import com.aldatra.sticker.maker.ai.art.generator.utils.StickerFileManager
import com.sticker.maker.image.creator.ai.picture.generator.R
import java.io.IOException
import java.util.UUID
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import app.logging.Logger
import app.util.Resource

class CutOutViewModel(
    application: Application,
    private val cutOutManager: CutOutManager,
    private val dataSourceRepository: DataSourceRepository,
) : BaseViewModel(application) {

    val createSuccess = MutableLiveData<Resource<Unit>>()
    val addImageSuccess = MutableLiveData<Resource<Unit>>()
    /**
     * All three operations post to this one field, so an observer cannot tell from it alone which
     * call failed.
     */
    val error = MutableLiveData<Resource<Throwable>>()
    val editSuccess = MutableLiveData<Resource<Unit>>()
    val loadAdEvent = MutableLiveData<Resource<String>>()
    val showAdEvent = MutableLiveData<Resource<String>>()
    val showAlternativeAdEvent = MutableLiveData<Resource<String>>()

    // Requests a fullscreen ad after every N-th successful sticker, N coming from remote config.
    private fun showFullscreenAdAfterSuccess(count: Int) {
        val frequency = RemoteConfigFlags.interstitialEveryStickerCreatedFrequency
        // A frequency of zero or less turns the ad off and also avoids a modulo by zero. With
        // frequency 3, counts 3, 6 and 9 request an ad; count 4 does not.
        val isValidFrequency = frequency > 0
        if (isValidFrequency && (count % frequency) == 0) {
            Logger.debug("showFullscreenAds numberOfSuccessStickerCreating = $count")
            showAdEvent.value = Resource("AfterCreateSticker")
        }
    }

    fun createStickerPack(bitmap: Bitmap) {
        viewModelScope.launch {
            // Generated before the call so the failure branch can delete the directory under the
            // same identifier.
            val stickerPackIdentifier = UUID.randomUUID().toString()
            val result = cutOutManager.createStickerPackWithImage(stickerPackIdentifier, bitmap)
                .onSuccess { isCreated ->
                dataSourceRepository.incrementCreateStickerPackEventCounter()
                dataSourceRepository.incrementCreateStickerEventCounter()
                // Read after the increment, so the count includes this sticker: a stored 4 becomes
                // 5, which triggers an ad when the frequency is 5.
                val numberOfSuccessStickerCreating = dataSourceRepository.createStickerEventCounterFlow.first()
                logEvent(ActionEvent.StickerPackCreatedEvent)
                logEvent(ActionEvent.StickerCreatedEvent)
                val stickerCreatedEvent = ActionEvent.StickerCreatedByTriggerEvent(numberOfSuccessStickerCreating)
                // Milestone events are logged only when their inMilestones is true.
                if (stickerCreatedEvent.inMilestones){
                    logEvent(stickerCreatedEvent)
                }
                val numberOfSuccessStickerPackCreating = dataSourceRepository.createStickerPackEventCounterFlow.first()
                val stickerPackCreatedEvent = ActionEvent.StickerPackCreatedByTriggerEvent(numberOfSuccessStickerPackCreating)
                if (stickerPackCreatedEvent.inMilestones){
                    logEvent(stickerPackCreatedEvent)
                }
                // A successful call can still return false; that case posts an error and shows no
                // ad.
                if (isCreated) {
                    createSuccess.value = Resource(Unit)
                    showFullscreenAdAfterSuccess(numberOfSuccessStickerCreating)
                } else {
                    error.value =
                        Resource(IOException(getApplication<Application>().getString(R.string.error_create_stickerpask_from_image)))
                }
            }
            // An exception with a null or empty message is replaced by the generic create message;
            // otherwise the throwable is posted unchanged. The pack directory is then deleted,
            // which does not happen in the isCreated false branch.
            result.onFailure { throwable ->
                error.value = Resource(throwable.localizedMessage.isNullOrEmpty()
                    .takeIf { it }?.let {IOException(getApplication<Application>().getString(R.string.error_create_stickerpask_from_image))} ?: throwable)
                StickerFileManager.deleteStickerPackDir(getApplication(), stickerPackIdentifier)
            }
        }
    }

    fun rewriteStickerImage(uri: Uri, bitmap: Bitmap) {
        viewModelScope.launch {
            val result = cutOutManager.rewriteImage(uri, bitmap)
            // Any failure is reported with the generic edit message, and the original throwable is
            // dropped. No counters change and no ad is requested here.
            if (result.isSuccess) {
                logEvent(ActionEvent.StickerEditedEvent)
                editSuccess.value = Resource(Unit)
            }
            if (result.isFailure) {
                error.value =
                    Resource(IOException(getApplication<Application>().getString(R.string.error_edit_sticker)))
            }
        }
    }

    fun addImageToStickerPack(stickerPackIdentifier: String, bitmap: Bitmap) {
        viewModelScope.launch {
            val result = cutOutManager.addImageToStickerPack(stickerPackIdentifier, bitmap)
            result.onSuccess { isCreated ->
                dataSourceRepository.incrementCreateStickerEventCounter()
                val numberOfSuccessStickerCreating = dataSourceRepository.createStickerEventCounterFlow.first()
                logEvent(ActionEvent.StickerCreatedEvent)
                val stickerCreatedEvent = ActionEvent.StickerCreatedByTriggerEvent(numberOfSuccessStickerCreating)
                if (stickerCreatedEvent.inMilestones){
                    logEvent(stickerCreatedEvent)
                }
                if (isCreated) {
                    addImageSuccess.value = Resource(Unit)
                    showFullscreenAdAfterSuccess(numberOfSuccessStickerCreating)
                } else {
                    error.value =
                        Resource(IOException(getApplication<Application>().getString(R.string.error_add_image_to_stickerpask)))
                }
            }
            // Uses the same message fallback as createStickerPack but deletes no directory, since
            // the pack identifier came from the caller.
            result.onFailure { throwable ->
                error.value = Resource(throwable.localizedMessage.isNullOrEmpty()
                    .takeIf { it }?.let {IOException(getApplication<Application>().getString(R.string.error_add_image_to_stickerpask))} ?: throwable)
            }
        }
    }
}
