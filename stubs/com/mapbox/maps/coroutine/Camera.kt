// Stand-in for the Mapbox Maps SDK (not served; a renderer): fits the camera's centre to the points' bounds.
package com.mapbox.maps.coroutine

import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.MapboxMap

suspend fun MapboxMap.awaitCameraForCoordinates(
    coordinates: List<Point>,
    camera: CameraOptions,
    coordinatesPadding: EdgeInsets?,
    maxZoom: Double?,
    offset: android.graphics.PointF?,
): CameraOptions {
    val lng = (coordinates.minOf { it.longitude() } + coordinates.maxOf { it.longitude() }) / 2
    val lat = (coordinates.minOf { it.latitude() } + coordinates.maxOf { it.latitude() }) / 2
    val zoom = maxZoom?.let { minOf(it, cameraState.zoom) } ?: cameraState.zoom
    return CameraOptions.Builder().center(Point.fromLngLat(lng, lat)).padding(camera.padding).zoom(zoom).build()
}
