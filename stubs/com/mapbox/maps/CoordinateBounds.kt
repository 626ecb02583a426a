// Stand-in for the Mapbox Maps SDK (not served; a renderer): a bounds value and an image reference; draws nothing.
package com.mapbox.maps

import com.mapbox.geojson.Point

class CoordinateBounds(private val southwest: Point, private val northeast: Point) {
    fun southwest(): Point = southwest
    fun northeast(): Point = northeast
    fun northwest(): Point = Point.fromLngLat(southwest.longitude(), northeast.latitude())
    fun southeast(): Point = Point.fromLngLat(northeast.longitude(), southwest.latitude())
    fun center(): Point = Point.fromLngLat(
        (southwest.longitude() + northeast.longitude()) / 2,
        (southwest.latitude() + northeast.latitude()) / 2,
    )

    /**
     * This stub ignores wrappedCoordinates, unlike the SDK, which uses it in the test.
     */
    fun contains(point: Point, wrappedCoordinates: Boolean): Boolean =
        point.latitude() in southwest.latitude()..northeast.latitude() &&
            point.longitude() in southwest.longitude()..northeast.longitude()
}

class ImageHolder private constructor(val drawableId: Int?) {
    companion object {
        fun from(drawableId: Int): ImageHolder = ImageHolder(drawableId)
    }
}
