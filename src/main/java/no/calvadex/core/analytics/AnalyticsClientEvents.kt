package no.calvadex.core.analytics

import org.json.JSONObject

// The callers' logEvent is the client's trackScreen (no properties) and transformEvent (with a builder).
fun AnalyticsClient.logEvent(eventName: String) = trackScreen(eventName)

fun AnalyticsClient.logEvent(eventName: String, properties: JSONObject.() -> JSONObject) = transformEvent(eventName, properties)
