/*
 * Holds one process-wide AnalyticsTracker, null until setup stores it; later calls replace it.
 */
package app.analytics

import com.aldatra.analytics.AnalyticsTracker

object AnalyticsHolder {
    var analytic: AnalyticsTracker? = null
        private set

    fun setup(analytic: AnalyticsTracker) {
        this.analytic = analytic
    }
}
