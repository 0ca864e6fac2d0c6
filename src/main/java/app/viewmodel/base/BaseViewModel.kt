package app.viewmodel.base

import analytics.AnalyticsEventSource
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavDirections
import app.analytics.AnalyticsHolder
import app.util.Resource
import viewmodel.NavigationCommand

/**
 * Base of the screens' view models: reports the screen's view when it resumes and the screen's
 * button and action events, through the app's analytics tracker, and posts the navigation and
 * interstitial requests that its fragment carries out.
 */
abstract class BaseViewModel(application: Application) : AndroidViewModel(application) {

    val navigationCommands = MutableLiveData<Resource<NavigationCommand>>()

    /** An interstitial to show at once. */
    val showEvent = MutableLiveData<Resource<Any>>()

    /** The ad unit of an interstitial to show after a job succeeded or failed. */
    val successEvent = MutableLiveData<Resource<String>>()
    val failureEvent = MutableLiveData<Resource<String>>()

    /** The screen view this view model reports; null reports none. */
    internal open fun getScreenEvent(): AnalyticsEventSource? = null

    open fun onResume() {
        getScreenEvent()?.let { logEvent(it) }
    }

    fun logEvent(event: AnalyticsEventSource) {
        AnalyticsHolder.analytic?.track(event.serialize())
    }

    fun navigate(directions: NavDirections) {
        navigationCommands.postValue(Resource(NavigationCommand.ToDirections(directions)))
    }

    fun navigateBack() {
        navigationCommands.postValue(Resource(NavigationCommand.Back))
    }

    /** Closes the screen. */
    fun finish() = navigateBack()
}
