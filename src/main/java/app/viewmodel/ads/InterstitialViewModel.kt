/*
 * Backs the back-dialog screen: loadPrimary logs the exit event and loadSecondary the continue
 * event, then each sets a Unit Resource on its own LiveData for the view to observe.
 */
package app.viewmodel.ads

import android.app.Application
import androidx.lifecycle.MutableLiveData
import analytics.events.MonitoringEvent
import analytics.events.ScreenEvent
import app.util.Resource
import app.viewmodel.base.BaseViewModel

class InterstitialViewModel(application: Application) : BaseViewModel(application) {

    val primaryLiveData = MutableLiveData<Resource<Any>>()
    val secondaryLiveData = MutableLiveData<Resource<Any>>()

    override fun getScreenEvent(): ScreenEvent.BackDialogScreen {
        return ScreenEvent.BackDialogScreen
    }

    fun loadSecondary() {
        logEvent(MonitoringEvent.BackDialogContinue)
        // setValue must run on the main thread; each call delivers to active observers again even
        // though the payload is always Unit.
        secondaryLiveData.value = Resource(Unit)

    }

    fun loadPrimary() {
        logEvent(MonitoringEvent.BackDialogExit)
        primaryLiveData.value = Resource(Unit)
    }

}
