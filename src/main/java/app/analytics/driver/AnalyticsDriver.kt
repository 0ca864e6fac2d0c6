package app.analytics.driver

/**
 * One analytics backend behind CompositeAnalytics; id is what an event's forbiddenDriverTypes name.
 */
interface AnalyticsDriver {
    val id: String

    fun trackScreen(screen: String, data: Map<String, Any?>)

    fun trackAction(action: String, data: Map<String, Any?>)

    fun trackEvent(event: String, data: Map<String, Any?>)
}
