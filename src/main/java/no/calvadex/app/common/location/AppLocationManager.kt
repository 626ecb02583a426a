/*
 * Extends the map SDK's LocationProvider with the last point and its time, permission and GPS
 * checks, a suspend wait for a location, and distance.
 */
package no.calvadex.app.common.location

import com.mapbox.maps.plugin.locationcomponent.LocationProvider
import java.time.LocalDateTime
import location2.GeoPoint

/** The app's device location, as [AndroidLocationManager] provides it. */
interface AppLocationManager : LocationProvider {
    val lastLocation: GeoPoint?
    val lastLocationTime: LocalDateTime?

    fun hasLocationPermission(): Boolean

    fun isGpsEnabled(): Boolean

    /**
     * Suspends until a location is available; the result may be null.
     */
    suspend fun awaitLocation(): GeoPoint?

    fun distanceTo(destinationPoint: GeoPoint): Float?
}
