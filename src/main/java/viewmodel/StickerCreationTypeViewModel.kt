/*
 * Supplies the creation types for the chooser and records the user's pick. The list is built once,
 * when the view model is created. Traditional always comes first, followed by each detection type
 * whose remote config flag is set at that moment, in a fixed order. A click logs an analytics
 * event and puts the type, wrapped in a Resource, on selectedType.
 */
package viewmodel

import analytics.events.ActionEvent
import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.util.Resource
import app.viewmodel.base.BaseViewModel
import com.aldatra.sticker.maker.ai.art.generator.data.remoteconfig.RemoteConfigFlags
import com.aldatra.sticker.maker.ai.art.generator.model.domain.StickerCreationType
import ui.sticker.listener.CreationTypeClickListener

/**
 * The creation-type chooser: cutting out by hand, then each detection that remote config makes
 * available. The chosen type is handed out once through selectedType.
 */
class StickerCreationTypeViewModel(application: Application) : BaseViewModel(application),
    CreationTypeClickListener {

    /**
     * The value is set once in the constructor; later changes to the flags do not change the list.
     */
    val creationTypes: LiveData<List<StickerCreationType>> = MutableLiveData(
        buildList {
            add(StickerCreationType.Traditional)
            if (RemoteConfigFlags.isFaceDetectionAvailable) add(StickerCreationType.FaceDetection)
            if (RemoteConfigFlags.isSubjectSegmentationAvailable) add(StickerCreationType.SubjectSegmentation)
            if (RemoteConfigFlags.isObjectsDetectionAvailable) add(StickerCreationType.ObjectsDetection)
            if (RemoteConfigFlags.isSelfieDetectionAvailable) add(StickerCreationType.SelfieDetection)
        }
    )

    val selectedType = MutableLiveData<Resource<StickerCreationType>>()

    override fun onCreationTypeClick(type: StickerCreationType) {
        logEvent(ActionEvent.CreationTypeSelectedEvent)
        // LiveData.setValue must run on the main thread, where row clicks are delivered.
        selectedType.value = Resource(type)
    }
}
