package app.viewmodel.base

import analytics.AnalyticsEventSource
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.analytics.AnalyticsHolder

/**
 * Base of the screens' view models: reports the screen's view when it resumes and the screen's
 * button and action events, through the app's analytics tracker.
 */
abstract class AndroidViewModel2(application: Application) : AndroidViewModel(application) {

    /** The screen view this view model reports; null reports none. */
    internal open fun getScreenEvent(): AnalyticsEventSource? = null

    open fun onResume() {
        getScreenEvent()?.let { logEvent(it) }
    }

    fun logEvent(event: AnalyticsEventSource) {
        AnalyticsHolder.analytic?.track(event.serialize())
    }
}
