// Stand-in for the Mapbox Maps SDK (not served; a renderer): keeps the indicator listeners; no puck is drawn.
package com.mapbox.maps.plugin.locationcomponent

import com.mapbox.geojson.Point
import com.mapbox.maps.MapView

fun interface OnIndicatorPositionChangedListener {
    fun onIndicatorPositionChanged(point: Point)
}

class LocationComponentPlugin {
    private val positionListeners = mutableListOf<OnIndicatorPositionChangedListener>()
    fun addOnIndicatorPositionChangedListener(listener: OnIndicatorPositionChangedListener) {
        positionListeners.add(listener)
    }
    fun removeOnIndicatorPositionChangedListener(listener: OnIndicatorPositionChangedListener) {
        positionListeners.remove(listener)
    }
}

private val plugins = java.util.WeakHashMap<MapView, LocationComponentPlugin>()

val MapView.location: LocationComponentPlugin get() = plugins.getOrPut(this) { LocationComponentPlugin() }
