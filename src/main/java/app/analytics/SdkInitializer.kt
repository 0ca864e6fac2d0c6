package app.analytics

import android.app.Application
import app.analytics.firebase.FirebaseAnalyticsDriver
import app.analytics.fanout.CompositeAnalytics
import app.logging.Logger
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics

object SdkInitializer {
    
    private fun initFirebase(application: Application, isAnalyticsEnabled: Boolean) {
        // The default FirebaseApp (google-services values) that analytics and the other Firebase
        // SDKs use; a second call returns the one already made.
        FirebaseApp.initializeApp(application)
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
        Logger.debug("setupSdks analyticsEnabled = $isAnalyticsEnabled")
        initFirebase(application, isAnalyticsEnabled)
    }

}
