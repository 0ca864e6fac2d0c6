package analytics

import com.aldatra.analytics.AnalyticsEvent

/**
 * Anything a screen can report: it turns itself into the AnalyticsEvent that AnalyticsTracker.track
 * routes by type.
 */
interface AnalyticsEventSource {
    fun serialize(): AnalyticsEvent
}
