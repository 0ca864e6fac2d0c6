package sticker

import analytics.events.MonitoringEvent
import analytics.events.ScreenEvent
import android.app.Application
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.util.Resource
import app.viewmodel.base.BaseViewModel
import com.aldatra.sticker.maker.ai.art.generator.model.ui.CustomSticker

/**
 * One sticker of a user's pack: its image, and delete/edit while its pack is not yet in WhatsApp
 * (the same rule that stops adding stickers to an added pack).
 */
class StickerDialogViewModel(
    application: Application,
    private val sticker: CustomSticker,
) : BaseViewModel(application) {

    val showModifyButtons: LiveData<Boolean> = MutableLiveData(!sticker.stickerPackAdded)
    val stickerImage: LiveData<Uri> = MutableLiveData(sticker.uri)
    val eventStickerRemoved = MutableLiveData<Resource<CustomSticker>>()
    val eventOpenStickerEditor = MutableLiveData<Resource<Uri>>()

    override fun getScreenEvent() = ScreenEvent.ProfileStickerDetailsScreen

    fun removeSticker() {
        logEvent(MonitoringEvent.ProfileStickerDelete)
        eventStickerRemoved.value = Resource(sticker)
    }

    fun editSticker() {
        logEvent(MonitoringEvent.ProfileStickerEdit)
        eventOpenStickerEditor.value = Resource(sticker.uri)
    }

    fun closeSticker() {
        logEvent(MonitoringEvent.ProfileStickerDetailsClose)
        finish()
    }
}
