/*
 * Sends map and location-permission analytics through extension functions on AnalyticsClient. Item
 * clicks, zooms and permission changes go through logEvent, whose block receives a JSONObject that
 * a private builder fills with one string property. Panning events go through trackScreen with a
 * fixed name and no properties.
 */
package analytics

import no.calvadex.core.analytics.AnalyticsClient
import no.calvadex.core.analytics.logEvent
import org.json.JSONObject

fun AnalyticsClient.logMapClickedItem(mapItemType: AnalyticsEvent) =
    logEvent("Map: clicked item") {
        buildItemTypeObject(mapItemType, this)
    }

private fun buildItemTypeObject(
    mapItemType: AnalyticsEvent,
    logEvent: JSONObject
): JSONObject = logEvent.put(
    "type", when (mapItemType) {
        AnalyticsEvent.Favorite -> "favorite"
        AnalyticsEvent.POI -> "POI"
        AnalyticsEvent.StopPlace -> "stopplace"
        AnalyticsEvent.DroppedPin -> "droppedpin"
    }
)

fun AnalyticsClient.logMapPanned() = trackScreen("Map: panned")

fun AnalyticsClient.logMapPannedAndVehicleRevealed() =
    trackScreen("Map: panned and vehicle revealed")

fun AnalyticsClient.logMapZoomed(zoomOut: Boolean) =
    logEvent("Map: zoomed") {
        buildZoomObject(zoomOut, this)
    }


private fun buildZoomObject(
    zoomOut: Boolean,
    logEvent: JSONObject
): JSONObject = logEvent.put("zoomDirection", if (zoomOut) "out" else "in")


fun AnalyticsClient.logLocationPermission(granted: Boolean) =
    logEvent("Location: set permissions") {
        buildPermissionObject(
            granted,
            this
        )
    }

private fun buildPermissionObject(
    granted: Boolean,
    logEvent: JSONObject
) = logEvent.put("locationPermission", granted.toString())
