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
