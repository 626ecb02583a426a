// Stand-in for the Mapbox Maps SDK (not served; a renderer): camera moves are applied at once, nothing is animated.
package com.mapbox.maps.plugin.animation

import com.mapbox.maps.CameraOptions
import com.mapbox.maps.MapboxMap

fun MapboxMap.flyTo(cameraOptions: CameraOptions) = setCamera(cameraOptions)

fun MapboxMap.easeTo(cameraOptions: CameraOptions) = setCamera(cameraOptions)

fun interface CameraAnimatorChangeListener<T> {
    fun onChanged(updatedValue: T)
}

class CameraAnimationsPlugin {
    private val pitchListeners = mutableListOf<CameraAnimatorChangeListener<Double>>()
    fun addCameraPitchChangeListener(listener: CameraAnimatorChangeListener<Double>) {
        pitchListeners.add(listener)
    }
}

private val plugins = java.util.WeakHashMap<com.mapbox.maps.MapView, CameraAnimationsPlugin>()

val com.mapbox.maps.MapView.camera: CameraAnimationsPlugin get() = plugins.getOrPut(this) { CameraAnimationsPlugin() }
