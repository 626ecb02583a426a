package no.calvadex.lib.data.search

import app.fragments.PointOfInterestFragment2
import app.fragments.SearchStopPlaceFragment
import app.geo.GeoPoint
import app.graphql.ReverseSearchQuery
import app.graphql.SearchQuery
import no.calvadex.lib.data.favourites.FavouritePlace
import no.calvadex.lib.data.place.PlaceType
import no.calvadex.lib.data.place.PlaceTypeParser
import no.calvadex.lib.data.zone.ZoneV2
import travel.model.Color2
import travel.model.LegStatusMapper
import travel.model.TransportModeDetails

sealed class SearchResult {

    /**
     * The geoId field defaults to null, so stop-place-style callers may omit it.
     */
    data class PlaceSearchResult(
        val id: String,
        val geoId: String? = null,
        val name: String,
        val description: String,
        val type: PlaceType,
        val location: GeoPoint,
        val distance: Double?,
    ) : SearchResult()

    data class StopPlaceResult(
        val id: String,
        val geoId: String?,
        val name: String,
        val description: String?,
        val detailedDescription: String?,
        val type: PlaceType,
        val location: GeoPoint,
        val zoneV2: ZoneV2?,
        val transportModesDetails: List<TransportModeDetails>,
        val distance: Double?,
    ) : SearchResult()

    data class ZoneResult(
        val zoneName: String,
        val zonePlaces: String,
        val zoneV2: ZoneV2?,
    ) : SearchResult()

    data class FavouriteResult(val favouritePlace: FavouritePlace, val stopPlaceLocation: String?) : SearchResult()

    companion object {

        /**
         * Checks stop place before point of interest, and returns null for any other result type.
         */
        fun parseSearchModel(model: ReverseSearchQuery.ReverseSearch): SearchResult? {
            val searchStopPlace = model.onSearchStopPlaceValue
            val poi = model.onPointOfInterestV2Value

            return if (searchStopPlace != null) {
                mapStopPlace(searchStopPlace.searchStopPlaceFragmentValue)
            } else if (poi != null) {
                mapPointOfInterest(poi.pointOfInterestFragmentValue)
            } else {
                null
            }
        }

        /**
         * Tries place, then stop place, then point of interest, and the first matching type wins.
         * The mappers never return null, so the chain only moves on when a type does not match.
         * The result is null when none of them match.
         */
        fun parseSearchResponse(model: SearchQuery.SearchV3): SearchResult? =
            model.onPlaceOrNull?.let {
                mapPlaceSearch(it.placeFragmentValue)
            } ?: model.onSearchStopPlaceOrNull?.let {
                mapStopPlace(it.searchStopPlaceFragmentValue)
            } ?: model.onPointOfInterestOrNull?.let {
                mapPointOfInterest(it.pointOfInterestFragmentValue)
            }

        /**
         * The geoId and detailedDescription fields are always null here, and the type is always
         * StopPlace. The zoneV2 field is null when either the zone or its fragment is absent.
         */
        private fun mapStopPlace(fragment: SearchStopPlaceFragment) =
            StopPlaceResult(
                id = fragment.idValue,
                geoId = null,
                name = fragment.nameValue,
                description = fragment.descriptionText,
                detailedDescription = null,
                type = PlaceType.StopPlace,
                location = GeoPoint(
                    fragment.locationValue.coordinatesValue.latitudeValue,
                    fragment.locationValue.coordinatesValue.longitudeValue
                ),
                zoneV2 = fragment.zoneValue?.zoneFragmentV2Value?.let { ZoneV2.fromZoneFragment(it) },
                transportModesDetails = fragment.transportModesValue.map {
                    // Gives one entry per transport mode, in the order the fragment lists them.
                    TransportModeDetails(
                        LegStatusMapper.map(it.transportModeValue),
                        Color2.parse(it.colorsValue.backgroundColorValue.hexValue),
                        Color2.parse(it.colorsValue.foregroundColorValue.hexValue)
                    )
                },
                distance = fragment.distanceValue
            )

        /**
         * The type is always PointOfInterest, and the location is read without the coordinates
         * wrapper that the other fragments use.
         */
        private fun mapPointOfInterest(fragment: PointOfInterestFragment2): SearchResult =
            PlaceSearchResult(
                id = fragment.idValue,
                geoId = fragment.geoIdValue,
                name = fragment.nameValue,
                description = fragment.descriptionValue,
                type = PlaceType.PointOfInterest,
                location = GeoPoint(fragment.locationValue.latitudeValue, fragment.locationValue.longitudeValue),
                distance = fragment.distanceValue,
            )

        /**
         * Unlike the other mappers, the type comes from parsing the raw type value instead of
         * being fixed.
         */
        private fun mapPlaceSearch(place: SearchQuery.OnPlace.PlaceFragment): SearchResult = PlaceSearchResult(
            id = place.idValue,
            geoId = place.geoIdValue,
            name = place.nameValue,
            description = place.descriptionValue,
            type = PlaceTypeParser.parse(place.typeValue.rawValue),
            location = GeoPoint(
                place.locationValue.coordinatesValue.latitudeValue,
                place.locationValue.coordinatesValue.longitudeValue
            ),
            distance = place.distanceValue
        )
    }

}
