/*
 * Implements PlaceRepository with three LocationQueries calls: the zone at a point, the stop
 * places inside a bounding box, and the stop places near a point. Only the success value of each
 * Outcome is converted here, through mapSuccess. Both stop-place queries return the same
 * StopPlaceFragment. So one converter builds every result, as a Place plus its transport modes and
 * their colours.
 */
package no.calvadex.lib.data.place

import app.fragments.StopPlaceFragment
import app.graphql.CurrentZoneQuery
import app.graphql.NearbyQuery
import app.graphql.StopPlacesInAreaQuery
import location.LocationQueries
import location2.GeoPoint
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.common.mapSuccess
import no.calvadex.lib.data.zone.ZoneV2
import travel.model.ThemeColor
import travel.model.TransportModeDetails
import travel.model.toTransportMode

internal class PlaceRepository2(
    private val placeService: LocationQueries,
) : PlaceRepository {
    /**
     * The result is null when the response has no current zone or that zone lacks its zone
     * fragment.
     */
    override suspend fun getZone(point: GeoPoint): Outcome<ZoneV2?> {
        return placeService.currentZone(lat = point.latitude, lon = point.longitude).mapSuccess { it.toZone() }
    }

    override suspend fun getPlacesInBounds(
        northWest: GeoPoint,
        southEast: GeoPoint,
    ): Outcome<List<PlaceDetails>> {
        // The corners become a bounding box: the first gives min longitude, the second max
        // longitude, and the lower latitude of the two is the min. For example, NW (59.95, 10.70)
        // and SE (59.90, 10.80), or SW and NE, query latitudes 59.90–59.95 and longitudes 10.70–10.80.
        return placeService.stopPlacesInArea(
            minLat = minOf(northWest.latitude, southEast.latitude),
            minLon = northWest.longitude,
            maxLat = maxOf(northWest.latitude, southEast.latitude),
            maxLon = southEast.longitude,
        ).mapSuccess { data -> data.mapStopPlaces() }
    }

    /**
     * Returns the places in the order the nearby query lists them; the list is not re-sorted here.
     */
    override suspend fun getNearbyPlaces(point: GeoPoint): Outcome<List<PlaceDetails>> {
        return placeService.nearbyStopPlaces(lat = point.latitude, lon = point.longitude)
            .mapSuccess { data ->
                data.mapPlaces()
            }
    }

    /**
     * Safe calls turn either missing level into null instead of an error.
     */
    private fun CurrentZoneQuery.Data.toZone(): ZoneV2? {
        return currentZone?.zoneFragmentV2?.let { ZoneV2.fromFragment(it) }
    }

    private fun StopPlacesInAreaQuery.Data.mapStopPlaces(): List<PlaceDetails> {
        // Shares toPlaceSummary with mapPlaces, so both queries produce identical PlaceDetails
        // shapes.
        return stopPlacesInArea_v3.map { stopPlace -> toPlaceSummary(stopPlace.stopPlaceFragment_v3) }
    }

    private fun NearbyQuery.Data.mapPlaces(): List<PlaceDetails> {
        return nearestStopPlaces_v3.map { stopPlace -> toPlaceSummary(stopPlace.stopPlaceFragment_v3) }
    }

    /**
     * Copies id, name and location as given. A null description becomes an empty string, so Place
     * never holds a null description.
     */
    private fun toPlaceSummary(stopPlace: StopPlaceFragment): PlaceDetails {
        val place = Place(
            id = stopPlace.id,
            name = stopPlace.name,
            location = GeoPoint(stopPlace.location.latitude, stopPlace.location.longitude),
            description = stopPlace.description.orEmpty(),
        )

        // One TransportModeDetails is made per mode, in API order. Both the background and the
        // text colour are converted from the API colour fragment through ThemeColor.
        val transportModes = stopPlace.transportModesFragment_v2.transportModes_v2.map { mode ->
            val details = mode.transportModeDetails
            TransportModeDetails(
                transportMode = details.transportMode.toTransportMode(),
                color = ThemeColor.fromApiColor(details.colors.color.colorFragment),
                textColor = ThemeColor.fromApiColor(details.colors.textColor.colorFragment),
            )
        }
        // Every place from these queries is wrapped as the StopPlace variant, whatever its source
        // query.
        return PlaceDetails.StopPlace(place = place, transportModesDetails = transportModes)
    }
}
