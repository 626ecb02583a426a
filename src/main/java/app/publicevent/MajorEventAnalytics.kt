package app.publicevent

import no.calvadex.core.analytics.AnalyticsClient
import no.calvadex.core.analytics.logEvent
import no.calvadex.lib.data.publicevent.PublicEventType
import org.json.JSONObject

/**
 * Log that the user clicked on the Major Event tile in the main drawer.
 */
fun AnalyticsClient.logDrawerTileClicked(eventType: PublicEventType) {
    // The lambda's receiver is the event JSONObject, so this is the event being extended.
    logEvent("Major Event: main drawer tile clicked") {
        withTileClickedIdentifier(eventType, this)
    }
}

/**
 * Transforms an event to include an identifier for the major event whose drawer tile was clicked.
 *
 * Adds the following:
 *
 * - `majorEventIdentifier`: String identifier for the public event type.
 *
 * @param type The type of publicEvent
 * @param event The event to extend
 * @return The extended event
 */
private fun withTileClickedIdentifier(type: PublicEventType, event: JSONObject): JSONObject {
    // JSONObject.put overwrites any existing majorEventIdentifier and returns the same object, not
    // a copy.
    return event.put("majorEventIdentifier", type.analyticsName)
}

/**
 * Log that the Major Event tile is displayed in the main drawer.
 */
fun AnalyticsClient.logDrawerTileDisplayed(eventType: PublicEventType) {
    logEvent("Major Event: main drawer tile displayed") {
        withTileDisplayedIdentifier(eventType, this)
    }
}

/**
 * Transforms an event to include an identifier for the major event whose drawer tile is displayed.
 *
 * Adds the following detail:
 *
 * - `majorEventIdentifier`: String identifier for the public event type.
 *
 * @param type The type of publicEvent
 * @param event The event to extend
 * @return The extended event
 */
private fun withTileDisplayedIdentifier(type: PublicEventType, event: JSONObject): JSONObject {
    // Uses the same key and value as the clicked event, so both events carry one identifier.
    return event.put("majorEventIdentifier", type.analyticsName)
}
