/*
 * Models search hits as a sealed hierarchy and builds them from GraphQL search and reverse-search
 * responses. Each parse entry point checks which variant of the response union is non-null and
 * passes that fragment to a private mapper. The mapper copies its fields into a PlaceSearchResult
 * or StopPlaceResult and builds a GeoPoint from latitude and longitude. ZoneResult and
 * FavouriteResult are never produced by these parsers. The mappers keep no state, so they can be
 * called in any order.
 */
package no.calvadex.lib.data.search

import app.fragments.PointOfInterestFragment2
import app.fragments.SearchStopPlaceFragment
import location2.GeoPoint
import app.graphql.ReverseSearchQuery
import app.graphql.SearchQuery
import fragments.PlaceFragment
import no.calvadex.lib.data.favourites.FavouritePlace
import no.calvadex.lib.data.place.PlaceType
import no.calvadex.lib.data.place.toPlaceType
import no.calvadex.lib.data.zone.ZoneV2
import travel.model.ThemeColor
import travel.model.toTransportMode
import travel.model.TransportModeDetails

sealed class SearchResult {

    /**
     * Holds both generic places and points of interest; the type field tells them apart.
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

    /**
     * When built by mapStopPlace, geoId and detailedDescription are always null.
     */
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
         * A stop place wins over a point of interest if both are present. The result is null when
         * neither variant is set.
         */
        fun parseSearchModel(model: ReverseSearchQuery.ReverseSearch_v3): SearchResult? {
            val searchStopPlace = model.onSearchStopPlace
            val poi = model.onPointOfInterest_v2

            return if (searchStopPlace != null) {
                mapStopPlace(searchStopPlace.searchStopPlaceFragment)
            } else if (poi != null) {
                mapPointOfInterest(poi.pointOfInterestFragment_v2)
            } else {
                null
            }
        }

        /**
         * The Elvis chain tries place, then stop place, then point of interest. The mappers never
         * return null, so the first non-null variant decides the result. The result is null only
         * when all three are absent.
         */
        fun parseSearchResponse(model: SearchQuery.Search_v3): SearchResult? =
            model.onPlace?.let {
                mapPlaceSearch(it.placeFragment)
            } ?: model.onSearchStopPlace?.let {
                mapStopPlace(it.searchStopPlaceFragment)
            } ?: model.onPointOfInterest_v2?.let {
                mapPointOfInterest(it.pointOfInterestFragment_v2)
            }

        /**
         * The type is always PlaceType.StopPlace, whatever the response says. zoneV2 stays null
         * when either the zone or its fragment is missing.
         */
        private fun mapStopPlace(fragment: SearchStopPlaceFragment) =
            StopPlaceResult(
                id = fragment.id,
                geoId = null,
                name = fragment.name,
                description = fragment.description,
                detailedDescription = null,
                type = PlaceType.StopPlace,
                location = GeoPoint(
                    fragment.location.locationFragment.latitude,
                    fragment.location.locationFragment.longitude
                ),
                zoneV2 = fragment.zone_v2?.zoneFragmentV2?.let { ZoneV2.fromFragment(it) },
                transportModesDetails = fragment.transportModes_v2.map {
                    // Each mode is paired with its background and text colours, both converted
                    // from API colour fragments. The list order follows the response.
                    TransportModeDetails(
                        it.transportMode.toTransportMode(),
                        ThemeColor.fromApiColor(it.colors.color.colorFragment),
                        ThemeColor.fromApiColor(it.colors.textColor.colorFragment)
                    )
                },
                distance = fragment.distance
            )

        /**
         * Latitude and longitude are read straight off the location, unlike the other mappers,
         * which go through locationFragment.
         */
        private fun mapPointOfInterest(fragment: PointOfInterestFragment2): SearchResult =
            PlaceSearchResult(
                id = fragment.id,
                geoId = fragment.geoId,
                name = fragment.name,
                description = fragment.description,
                type = PlaceType.PointOfInterest,
                location = GeoPoint(fragment.location.latitude, fragment.location.longitude),
                distance = fragment.distance,
            )

        /**
         * Unlike the other mappers, the place type comes from the response through toPlaceType
         * instead of being fixed.
         */
        private fun mapPlaceSearch(place: PlaceFragment): SearchResult = PlaceSearchResult(
            id = place.id,
            geoId = place.geoId,
            name = place.name,
            description = place.description,
            type = place.placeType.type.toPlaceType(),
            location = GeoPoint(
                place.location.locationFragment.latitude,
                place.location.locationFragment.longitude
            ),
            distance = place.distance
        )
    }

}
