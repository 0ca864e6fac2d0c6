package app.analytics.firebase

import android.os.Bundle
import app.analytics.driver.AnalyticsDriver
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Sends every call to Firebase Analytics: a screen as a screen_view event named by screen_name,
 * actions and events as events of their own name, the data as event parameters.
 */
class FirebaseAnalyticsDriver(private val firebaseAnalytics: FirebaseAnalytics) : AnalyticsDriver {

    override val id: String = ID

    override fun trackScreen(screen: String, data: Map<String, Any?>) {
        val params = data.toBundle()
        params.putString(FirebaseAnalytics.Param.SCREEN_NAME, screen)
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params)
    }

    override fun trackAction(action: String, data: Map<String, Any?>) {
        firebaseAnalytics.logEvent(action, data.toBundle())
    }

    override fun trackEvent(event: String, data: Map<String, Any?>) {
        firebaseAnalytics.logEvent(event, data.toBundle())
    }

    private fun Map<String, Any?>.toBundle() = Bundle().also { bundle ->
        forEach { (key, value) ->
            when (value) {
                null -> Unit
                is Long -> bundle.putLong(key, value)
                is Int -> bundle.putLong(key, value.toLong())
                is Double -> bundle.putDouble(key, value)
                is Float -> bundle.putDouble(key, value.toDouble())
                else -> bundle.putString(key, value.toString())
            }
        }
    }

    companion object {
        const val ID = "firebase"
    }
}
