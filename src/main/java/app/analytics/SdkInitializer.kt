package app.analytics

import android.app.Application
import app.analytics.firebase.FirebaseAnalyticsDriver
import app.analytics.fanout.CompositeAnalytics
import app.logging.AppLogger
import com.google.firebase.analytics.FirebaseAnalytics

object SdkInitializer {
    
    private fun initFirebase(application: Application, isAnalyticsEnabled: Boolean) {
        // When analytics is disabled, setup is never called and AnalyticsHolder.analytic stays
        // null.
        if (isAnalyticsEnabled) {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(application)
            val firebaseDriver = FirebaseAnalyticsDriver(firebaseAnalytics)
            // listOfNotNull drops the null, so drivers holds only the Firebase driver.
            val drivers = listOfNotNull(firebaseDriver, null)
            AnalyticsHolder.setup(CompositeAnalytics(drivers))
        }
    }

    fun setupSdks(application: Application, isAnalyticsEnabled: Boolean = true) {
        AppLogger.log("setupSdks analyticsEnabled = $isAnalyticsEnabled")
        initFirebase(application, isAnalyticsEnabled)
    }

}
