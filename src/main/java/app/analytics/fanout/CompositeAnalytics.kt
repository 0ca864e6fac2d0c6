/*
 * Each trackScreen, trackAction and trackEvent call runs synchronously on the caller's thread,
 * passing the name and data map unchanged to every driver whose id is outside the forbidden set,
 * in list order.
 */
package app.analytics.fanout

import app.analytics.driver.AnalyticsDriver
import com.aldatra.analytics.AnalyticsTracker

/**
 * Fans out tracking calls to a list of [AnalyticsDriver] instances, skipping forbidden driver ids.
 */
class CompositeAnalytics(private val drivers: List<AnalyticsDriver>) : AnalyticsTracker {

    override fun trackScreen(
        screen: String,
        data: Map<String, Any?>,
        forbiddenDriverIdList: Set<String>
    ) {
        // An empty forbidden set reaches every driver and an empty driver list does nothing;
        // because forEach catches nothing, an exception from one driver skips the drivers after
        // it, here and in the two methods below.
        drivers
            .filter { forbiddenDriverIdList.contains(it.id).not() }
            .forEach { it.trackScreen(screen, data) }
    }

    override fun trackAction(
        action: String,
        data: Map<String, Any?>,
        forbiddenDriverIdList: Set<String>
    ) {
        drivers
            .filter { forbiddenDriverIdList.contains(it.id).not() }
            .forEach { it.trackAction(action, data) }
    }

    override fun trackEvent(
        event: String,
        data: Map<String, Any?>,
        forbiddenDriverIdList: Set<String>
    ) {
        drivers
            .filter { forbiddenDriverIdList.contains(it.id).not() }
            .forEach { it.trackEvent(event, data) }
    }

}
