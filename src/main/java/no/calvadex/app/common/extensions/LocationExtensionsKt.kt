/*
 * Measures distances between GeoPoints with Turf and converts between Android Location, Mapbox
 * Point and GeoPoint. The conversions also build a "current location" Place. Mapbox points take
 * longitude first, while GeoPoint takes latitude first.
 */
package no.calvadex.app.common.extensions

import android.location.Location
import com.mapbox.geojson.Point
import com.mapbox.turf.TurfMeasurement
import location2.GeoPoint
import no.calvadex.app.AppResources
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.lib.data.place.Place

fun GeoPoint.distanceInKilometers(
    toPoint: GeoPoint,
): Double {
    // Turf gives the great-circle distance, so the points are first converted to Mapbox form and
    // the unit is passed by name.
    return TurfMeasurement.distance(
        this.toMapboxPoint(),
        toPoint.toMapboxPoint(),
        "kilometers",
    )
}

/**
 * Returns the distance to [toPoint] in meters.
 */
fun GeoPoint.distanceInMeters(toPoint: GeoPoint): Double {
    return TurfMeasurement.distance(
        this.toMapboxPoint(),
        toPoint.toMapboxPoint(),
        "meters",
    )
}

fun Location.locationToPoint(): Point {
    // Mapbox expects longitude first, which is the reverse of GeoPoint's order.
    return Point.fromLngLat(longitude, latitude)
}

/**
 * Converts a [GeoPoint] to a Mapbox Point.
 */
fun GeoPoint.toMapboxPoint(): Point = Point.fromLngLat(longitude, latitude)

/**
 * The name is the localized current-location string, which Place.isCurrentLocationPlace later uses
 * to recognise this place.
 */
fun GeoPoint.toCurrentLocationPlace(resourceProvider: ResourceProvider): Place =
    Place(
        id = "",
        name = resourceProvider.getString(AppResources.StringIds.currentLocationName),
        location = this,
    )

fun Location.locationToLatLng(): GeoPoint {
    return GeoPoint(latitude, longitude)
}

fun Point.pointToLatLng(): GeoPoint {
    // Reads the coordinates back in GeoPoint's latitude-first order.
    return GeoPoint(latitude(), longitude())
}
