// Stand-in for the Mapbox Maps SDK (not served; a renderer): there is no telemetry to switch off.
package com.mapbox.maps.plugin.attribution

import com.mapbox.maps.MapView

class MapTelemetry {
    var userTelemetryRequestState: Boolean = false
        private set
    fun setUserTelemetryRequestState(enabled: Boolean) {
        userTelemetryRequestState = enabled
    }
}

class MapAttributionDelegate {
    private val telemetry = MapTelemetry()
    fun telemetry(): MapTelemetry = telemetry
}

class AttributionPlugin {
    var marginBottom = 0f
    private val delegate = MapAttributionDelegate()
    fun getMapAttributionDelegate(): MapAttributionDelegate = delegate
}

private val plugins = java.util.WeakHashMap<MapView, AttributionPlugin>()

val MapView.attribution: AttributionPlugin get() = plugins.getOrPut(this) { AttributionPlugin() }
