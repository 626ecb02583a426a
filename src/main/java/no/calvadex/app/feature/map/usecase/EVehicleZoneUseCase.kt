/*
 * Loads rental zones near a location for a vendor and product type, decodes each zone's encoded
 * outline into Mapbox geometry, and keeps the list in memory. getEVehicleZones cancels any earlier
 * request that is still running, then returns the cached list or fetches through
 * fetchEVehicleZones, mapZones and decodeGeometry. A failed fetch gives an empty list, and that
 * empty list is cached too.
 */
package no.calvadex.app.feature.map.usecase

import org.koin.core.annotation.Factory
import com.mapbox.geojson.Geometry
import com.mapbox.geojson.MultiPolygon
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import com.mapbox.geojson.utils.PolylineUtils
import location2.GeoPoint
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import no.calvadex.app.feature.map.item.MapItem
import no.calvadex.lib.data.evehicle.EVehicleRepository
import no.calvadex.lib.data.evehicle.model.EVehicleZone
import no.calvadex.lib.data.evehicle.model.Vendor
import no.calvadex.lib.data.vehiclerental.model.RentalProductType

@Factory
class EVehicleZoneUseCase(
    private val eVehicleDataSource: EVehicleRepository,
) {
    /**
     * Holds the request started by the latest call so that the next call can cancel it. An earlier
     * caller whose job is cancelled this way gets a cancellation from await.
     */
    private var fetchJob: Deferred<List<MapItem.Zone>>? = null
    /**
     * The cache lives only as long as this instance, and Koin's Factory gives each injection a new
     * one. Location is not part of the key, so after the first fetch for a pair, any later
     * location returns the same list.
     */
    private val zoneCache: MutableMap<String, List<MapItem.Zone>> = mutableMapOf()

    // Polygons are separated by ';' and the encoded rings of one polygon by ','.
    private fun decodeGeometry(encodedPolylines: String): Geometry {
        val geometry = mutableListOf<Polygon>()

        for (encodedPolyline in encodedPolylines.split(";")) {
            val result = mutableListOf<MutableList<Point>>()

            for (polyline in encodedPolyline.split(",")) {
                // Precision 5 means the coordinates were encoded scaled by 100000.
                val coordinates = PolylineUtils.decode(polyline, 5)
                result.add(coordinates.toMutableList())
            }

            // Each comma-separated part becomes one ring, and in GeoJSON the first ring is the
            // outer edge. For example, "a,b;c" gives one polygon with rings a and b plus another
            // polygon with ring c, so the result is a MultiPolygon.
            geometry.add(Polygon.fromLngLats(result))
        }

        return if (geometry.size == 1) {
            geometry.first()
        } else {
            MultiPolygon.fromPolygons(geometry)
        }
    }

    private suspend fun fetchEVehicleZones(
        vendor: Vendor,
        location: GeoPoint,
        rentalProductType: RentalProductType,
    ): List<MapItem.Zone> {
        val zones =
            eVehicleDataSource.getNearbyVehicles(
                location.latitude,
                location.longitude,
                vendor,
                rentalProductType,
            ).map { zones: List<EVehicleZone> ->
                mapZones(zones)
            }.getOrNull()

        return zones ?: emptyList()
    }

    private fun mapZones(zones: List<EVehicleZone>): List<MapItem.Zone> =
        zones.map {
            MapItem.Zone(
                id = it.id,
                types = it.types,
                geometry = decodeGeometry(it.polygon),
                parkingMode = it.parkingMode,
            )
        }

    suspend fun getEVehicleZones(
        vendor: Vendor,
        location: GeoPoint,
        rentalProductType: RentalProductType,
    ): List<MapItem.Zone> =
        coroutineScope {
            fetchJob?.cancel()

            // Zones are cached per vendor and product type.
            val key = vendor.name + rentalProductType.name

            fetchJob =
                async {
                    if (zoneCache.containsKey(key)) {
                        return@async zoneCache.getValue(key)
                    }

                    val result =
                        fetchEVehicleZones(
                            vendor = vendor,
                            location = location,
                            rentalProductType = rentalProductType,
                        )

                    zoneCache[key] = result

                    result
                }

            return@coroutineScope fetchJob?.await() ?: emptyList()
        }
}
