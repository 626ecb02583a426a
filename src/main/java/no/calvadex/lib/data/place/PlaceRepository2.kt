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
import travel.model.Color2
import travel.model.TransportModeDetails
import travel.model.fromApi

internal class PlaceRepository2(
    private val placeService: LocationQueries,
) : PlaceRepository {
    override suspend fun getCurrentZone(point: GeoPoint): Outcome<ZoneV2?> {
        return placeService.currentZone(lat = point.latitude, lon = point.longitude).mapSuccess { it.toZone() }
    }

    override suspend fun getPlacesInArea(
        northWest: GeoPoint,
        southEast: GeoPoint,
    ): Outcome<List<PlaceDetails>> {
        // The corners become a bounding box: north-west gives max latitude and min longitude,
        // south-east gives min latitude and max longitude. For example, NW (59.95, 10.70) and SE
        // (59.90, 10.80) query latitudes 59.90–59.95 and longitudes 10.70–10.80.
        return placeService.stopPlacesInArea(
            minLat = southEast.latitude,
            minLon = northWest.longitude,
            maxLat = northWest.latitude,
            maxLon = southEast.longitude,
        ).mapSuccess { data -> data.mapStopPlaces() }
    }

    override suspend fun getPlacesNearby(point: GeoPoint): Outcome<List<PlaceDetails>> {
        return placeService.nearbyStopPlaces(lat = point.latitude, lon = point.longitude)
            .mapSuccess { data ->
                data.mapPlaces()
            }
    }

    private fun CurrentZoneQuery.Data.toZone(): ZoneV2? {
        // Yields null, not a failure, when the response has no zone or no zone fragment.
        return currentZone?.zoneFragment?.let { ZoneV2.fromApi(it) }
    }

    private fun StopPlacesInAreaQuery.Data.mapStopPlaces(): List<PlaceDetails> {
        return stopPlaces.map { stopPlace -> toPlaceSummary(stopPlace.stopPlaceFragment) }
    }

    private fun NearbyQuery.Data.mapPlaces(): List<PlaceDetails> {
        return nearestStopPlaces.map { stopPlace -> toPlaceSummary(stopPlace.stopPlaceFragment) }
    }

    /**
     * Shared by the area and nearby queries so both produce the same StopPlace shape.
     */
    private fun toPlaceSummary(stopPlace: StopPlaceFragment): PlaceDetails {
        val place = Place(
            id = stopPlace.id,
            name = stopPlace.name,
            location = GeoPoint(stopPlace.location.latitude, stopPlace.location.longitude),
            description = stopPlace.description.orEmpty(),
        )

        // Modes keep the response order, each with background and text colours from its hex
        // values.
        val transportModes = stopPlace.transportModes.transportModeList.map { mode ->
            val details = mode.transportModeDetails
            TransportModeDetails(
                mode = details.transportMode.fromApi(),
                backgroundColor = Color2.fromApi(details.colors.color.hex),
                foregroundColor = Color2.fromApi(details.colors.textColor.hex),
            )
        }
        return PlaceDetails.StopPlace(place = place, transportModes = transportModes)
    }
}
