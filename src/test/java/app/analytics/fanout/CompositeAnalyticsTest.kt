/*
 * Checks that the composite analytics fans each tracked event out to every wrapped driver except
 * those whose id the event lists as excluded. Recording drivers capture each call as a string. The
 * composite is installed in the global holder, and the assertions compare each driver's recorded
 * strings in call order.
 */
package app.analytics.fanout

import analytics.events.ActionEvent
import app.analytics.AnalyticsHolder
import app.analytics.driver.AnalyticsDriver
import com.aldatra.analytics.AnalyticsEvent
import org.junit.Assert.assertEquals
import org.junit.Test

class CompositeAnalyticsTest {

    /**
     * Records every call as "kind name data", so assertions compare call order and map contents as
     * plain strings. The id is what an event's exclusion set is matched against.
     */
    private class RecordingDriver(override val id: String) : AnalyticsDriver {
        val calls = mutableListOf<String>()
        override fun trackScreen(screen: String, data: Map<String, Any?>) { calls += "screen $screen $data" }
        override fun trackAction(action: String, data: Map<String, Any?>) { calls += "action $action $data" }
        override fun trackEvent(event: String, data: Map<String, Any?>) { calls += "event $event $data" }
    }

    @Test
    fun screenEventReachesEveryBackendThatIsNotForbidden() {
        val firebase = RecordingDriver("firebase")
        val other = RecordingDriver("other")
        AnalyticsHolder.setup(CompositeAnalytics(listOf(firebase, other)))

        // The serialized bought event has no exclusions, so both drivers record it as an action
        // with product_id in its data.
        AnalyticsHolder.analytic!!.track(ActionEvent.BoughtEvent("christmas_pack").serialize())
        // The last argument, setOf("other"), names the drivers this screen event must skip, so
        // only firebase records it.
        AnalyticsHolder.analytic!!.track(
            AnalyticsEvent(AnalyticsEvent.Type.SCREEN, "home", emptyMap(), setOf("other"))
        )

        assertEquals(
            listOf("action action_premium_sticker_pack_bought {product_id=christmas_pack}", "screen home {}"),
            firebase.calls
        )
        assertEquals(listOf("action action_premium_sticker_pack_bought {product_id=christmas_pack}"), other.calls)
    }
}
