// Stand-in for the Mapbox Maps SDK (not served; a renderer): once enabled, the location component follows the device's
// position (the last known one, then each update, from com.mapbox.common.location's device provider) and reports it to
// the indicator position listeners; no puck is drawn.
package com.mapbox.maps.plugin.locationcomponent

import android.os.Handler
import android.os.Looper
import com.mapbox.common.location.DeviceLocationProvider
import com.mapbox.common.location.LocationObserver
import com.mapbox.common.location.LocationServiceFactory
import com.mapbox.geojson.Point
import com.mapbox.maps.MapView

fun interface OnIndicatorPositionChangedListener {
    fun onIndicatorPositionChanged(point: Point)
}

fun interface OnIndicatorBearingChangedListener {
    fun onIndicatorBearingChanged(bearing: Double)
}

class LocationComponentPlugin {
    private val positionListeners = mutableSetOf<OnIndicatorPositionChangedListener>()
    /**
     * Bearing listeners are only kept; no bearing is ever reported to them here, whereas the SDK
     * reports the puck's bearing as it changes.
     */
    private val bearingListeners = mutableListOf<OnIndicatorBearingChangedListener>()
    private var isEnabled = false
    private var puck: com.mapbox.maps.plugin.LocationPuck2D? = null
    private var isBearingEnabled = false
    private var bearing: com.mapbox.maps.plugin.PuckBearing? = null
    private var provider: DeviceLocationProvider? = null

    /** Where the indicator stands: the device's latest position, null until one is known. */
    private var position: Point? = null
    private val observer = LocationObserver { locations -> locations.lastOrNull()?.let { moveIndicator(it.latitude, it.longitude) } }

    private fun moveIndicator(latitude: Double, longitude: Double) {
        val point = Point.fromLngLat(longitude, latitude).also { position = it }
        positionListeners.toList().forEach { it.onIndicatorPositionChanged(point) }
    }

    fun setEnabled(enabled: Boolean) {
        if (enabled == isEnabled) return
        isEnabled = enabled
        if (enabled) {
            provider = LocationServiceFactory.getOrCreate().getDeviceLocationProvider(null).value?.also {
                it.getLastLocation { location -> location?.let { l -> moveIndicator(l.latitude, l.longitude) } }
                it.addLocationObserver(observer)
            }
        } else {
            provider?.removeLocationObserver(observer)
            provider = null
        }
    }
    fun setLocationPuck(locationPuck: com.mapbox.maps.plugin.LocationPuck2D) {
        puck = locationPuck
    }
    /**
     * The pulsing settings are ignored, so no pulse is shown; in the SDK they switch on, colour
     * and size the pulsing circle around the puck.
     */
    fun setPulsingEnabled(enabled: Boolean) = Unit
    fun setPulsingColor(color: Int) = Unit
    fun setPulsingMaxRadius(radius: Float) = Unit
    /**
     * Bearing settings are stored but change nothing, unlike the SDK, where they turn the puck by
     * heading or course.
     */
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
    /** A listener added while the indicator stands somewhere hears that position on the main looper's next turn. */
    fun addOnIndicatorPositionChangedListener(listener: OnIndicatorPositionChangedListener) {
        positionListeners.add(listener)
        position?.let { Handler(Looper.getMainLooper()).post { if (listener in positionListeners) listener.onIndicatorPositionChanged(it) } }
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
