/*
 * Routes an AnalyticsEvent by its type to one of three methods that implementers provide, passing
 * the id, payload and forbidden driver types unchanged.
 */
package com.aldatra.analytics

interface AnalyticsTracker {
	fun track(event: AnalyticsEvent) {
		when(event.type) {
			AnalyticsEvent.Type.SCREEN -> trackScreen(event.id, event.payload, event.forbiddenDriverTypes)
			AnalyticsEvent.Type.ACTION -> trackAction(event.id, event.payload, event.forbiddenDriverTypes)
			AnalyticsEvent.Type.EVENT -> trackEvent(event.id, event.payload, event.forbiddenDriverTypes)
		}
	}
	
	/**
	 * Payload values may be null here, while AnalyticsEvent's payload holds no null values.
	 */
	fun trackScreen(
		id: String, 
		payload: Map<String, Any?>,
		forbiddenDriverTypes: Set<String>,
	)
	
	fun trackAction(
		id: String,
		payload: Map<String, Any?>,
		forbiddenDriverTypes: Set<String>,
	)
	
	fun trackEvent(
		id: String,
		payload: Map<String, Any?>,
		forbiddenDriverTypes: Set<String>,
	)
}
