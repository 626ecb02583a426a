package no.calvadex.core.analytics

import org.json.JSONObject

/**
 * The form in which the app's analytics helpers log an event: [AnalyticsClient.transformEvent], with the event's
 * properties built on a fresh [JSONObject].
 */
fun AnalyticsClient.logEvent(eventName: String, properties: JSONObject.() -> JSONObject) =
    transformEvent(eventName, properties)
