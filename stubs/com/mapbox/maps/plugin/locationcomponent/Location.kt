// Stand-in for the Mapbox Maps SDK (not served; a renderer): keeps the indicator listeners; no puck is drawn.
package com.mapbox.maps.plugin.locationcomponent

import com.mapbox.geojson.Point
import com.mapbox.maps.MapView

fun interface OnIndicatorPositionChangedListener {
    fun onIndicatorPositionChanged(point: Point)
}

fun interface OnIndicatorBearingChangedListener {
    fun onIndicatorBearingChanged(bearing: Double)
}

class LocationComponentPlugin {
    private val positionListeners = mutableListOf<OnIndicatorPositionChangedListener>()
    private val bearingListeners = mutableListOf<OnIndicatorBearingChangedListener>()
    private var isEnabled = false
    private var puck: com.mapbox.maps.plugin.LocationPuck2D? = null
    private var isBearingEnabled = false
    private var bearing: com.mapbox.maps.plugin.PuckBearing? = null
    fun setEnabled(enabled: Boolean) {
        isEnabled = enabled
    }
    fun setLocationPuck(locationPuck: com.mapbox.maps.plugin.LocationPuck2D) {
        puck = locationPuck
    }
    fun setPulsingEnabled(enabled: Boolean) = Unit
    fun setPulsingColor(color: Int) = Unit
    fun setPulsingMaxRadius(radius: Float) = Unit
    fun setPuckBearingEnabled(enabled: Boolean) {
        isBearingEnabled = enabled
    }
    fun setPuckBearing(puckBearing: com.mapbox.maps.plugin.PuckBearing) {
        bearing = puckBearing
    }
    fun updateSettings(block: LocationComponentPlugin.() -> Unit) = block()
    fun addOnIndicatorBearingChangedListener(listener: OnIndicatorBearingChangedListener) {
        bearingListeners.add(listener)
    }
    fun removeOnIndicatorBearingChangedListener(listener: OnIndicatorBearingChangedListener) {
        bearingListeners.remove(listener)
    }
    fun addOnIndicatorPositionChangedListener(listener: OnIndicatorPositionChangedListener) {
        positionListeners.add(listener)
    }
    fun removeOnIndicatorPositionChangedListener(listener: OnIndicatorPositionChangedListener) {
        positionListeners.remove(listener)
    }
}

private val plugins = java.util.WeakHashMap<MapView, LocationComponentPlugin>()

val MapView.location: LocationComponentPlugin get() = plugins.getOrPut(this) { LocationComponentPlugin() }

interface LocationConsumer {
    fun onLocationUpdated(location: Array<out Point>, options: (android.animation.ValueAnimator.() -> Unit)? = null)
    fun onBearingUpdated(vararg bearing: Double, options: (android.animation.ValueAnimator.() -> Unit)? = null)
    fun onHorizontalAccuracyRadiusUpdated(radius: DoubleArray, options: (android.animation.ValueAnimator.() -> Unit)? = null)
    fun onPuckLocationAnimatorDefaultOptionsUpdated(options: android.animation.ValueAnimator.() -> Unit)
    fun onPuckBearingAnimatorDefaultOptionsUpdated(options: android.animation.ValueAnimator.() -> Unit)
    fun onPuckAccuracyRadiusAnimatorDefaultOptionsUpdated(options: android.animation.ValueAnimator.() -> Unit)
    fun onError(error: com.mapbox.common.location.LocationError)
}

interface LocationProvider {
    fun registerLocationConsumer(locationConsumer: LocationConsumer)
    fun unRegisterLocationConsumer(locationConsumer: LocationConsumer)
}
