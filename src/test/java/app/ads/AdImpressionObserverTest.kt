/*
 * Checks that an AdImpressionObserver added to a lifecycle passes impression data to its callback.
 * The network, format and revenue parsed from the SDK's JSON must arrive unchanged.
 */
package app.ads

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.ironsource.mediationsdk.impressionData.ImpressionData
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AdImpressionObserverTest {
    @Test
    fun impressionsOfTheSdkReachTheCallbackWhileTheOwnerLives() {
        val received = mutableListOf<ImpressionData>()
        val observer = AdImpressionObserver { received += it }
        val owner = object : LifecycleOwner {
            // createUnsafe lets the test change the lifecycle state without running on the main
            // thread.
            override val lifecycle = LifecycleRegistry.createUnsafe(this)
        }
        owner.lifecycle.addObserver(observer)
        // Moving to CREATED delivers the create event to the observer before the impression
        // arrives.
        owner.lifecycle.currentState = Lifecycle.State.CREATED

        observer.onImpressionSuccess(
            ImpressionData(JSONObject("""{"adNetwork":"unity","adFormat":"interstitial","instanceName":"inst","revenue":0.0125}"""))
        )
        // Destroying afterwards must not lose the impression already received. single() also fails
        // if it was delivered more than once.
        owner.lifecycle.currentState = Lifecycle.State.DESTROYED

        val data = received.single()
        assertEquals("unity", data.adNetwork)
        assertEquals("interstitial", data.adFormat)
        // Revenue is a double, so it is compared with a tolerance of 1e-9.
        assertEquals(0.0125, data.revenue, 1e-9)
    }
}
