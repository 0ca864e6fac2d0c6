package ads.events

import analytics.AnalyticsEventSource
import com.aldatra.ads.analytics.Action
import com.aldatra.analytics.AnalyticsEvent

/**
 * Ad events the interstitial manager reports; a displayed interstitial is the action
 * "action_is_inter_show".
 */
object AnalyticsEvents {
    enum class Interstitial(private val action: Action) : AnalyticsEventSource {
        DISPLAYED(Action.INTERSTITIAL_SHOW);

        override fun serialize() =
            AnalyticsEvent(AnalyticsEvent.Type.ACTION, action.toString(), emptyMap(), emptySet())
    }
}
