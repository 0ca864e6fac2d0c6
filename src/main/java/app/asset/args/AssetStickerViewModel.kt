/*
 * Holds one AssetSticker for the sticker details screen, reports that screen's event, and on
 * submit logs a close event and finishes.
 */
package app.asset.args

import android.app.Application
import androidx.lifecycle.MutableLiveData
import analytics.events.MonitoringEvent
import analytics.events.ScreenEvent
import com.aldatra.sticker.maker.ai.art.generator.model.domain.AssetSticker
import app.viewmodel.base.BaseViewModel

class AssetStickerViewModel(
    application: Application, assetSticker: AssetSticker
) : BaseViewModel(application) {

    /**
     * LiveData starts out holding the sticker passed in, so observers get it at once.
     */
    val assetStickerData = MutableLiveData(assetSticker)

    override fun getScreenEvent(): ScreenEvent = ScreenEvent.AssetStickerDetailsScreen

    /**
     * The event is logged before finish() so the close is recorded as the screen ends.
     */
    fun submitSticker() {
        logEvent(MonitoringEvent.AssetStickerDetailsClose)
        finish()
    }

}
