/*
 * Checks that SdkInitializer.setupSdks starts Firebase and installs a CompositeAnalytics as the
 * app-wide analytics. It also checks that tracking a serialised event through it does not throw.
 */
package app.analytics

import android.app.Application
import analytics.events.ActionEvent
import app.analytics.fanout.CompositeAnalytics
import com.google.firebase.FirebaseApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SdkInitializerTest {
    @Test
    fun setupStartsFirebaseAndHandsEventsToFirebaseAnalytics() {
        SdkInitializer.setupSdks(RuntimeEnvironment.getApplication())

        // FirebaseApp.getInstance throws IllegalStateException unless the default app was
        // initialised. The application id shows which options were used.
        assertEquals("1:100000000000:android:0000000000000000000000", FirebaseApp.getInstance().options.applicationId)
        assertTrue(AnalyticsHolder.analytic is CompositeAnalytics)
        // The real FirebaseAnalytics takes the event (offline it is only queued).
        AnalyticsHolder.analytic!!.track(ActionEvent.SplashStartEvent.serialize())
    }
}
