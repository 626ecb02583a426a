// Stand-in for the Mapbox Maps SDK (not served; a renderer): camera moves are applied at once, nothing is animated.
package com.mapbox.maps.plugin.animation

import com.mapbox.maps.CameraOptions
import com.mapbox.maps.MapboxMap

fun MapboxMap.flyTo(cameraOptions: CameraOptions) = setCamera(cameraOptions)

fun MapboxMap.easeTo(cameraOptions: CameraOptions) = setCamera(cameraOptions)
