/*
 * Models every row a search results list can show as one closed hierarchy, so a `when` over
 * SearchResultListItem can be exhaustive without an else branch. Three container rows (favourites,
 * nearby, zones) each wrap a list of their own chip type, and the chips are subclasses too, so one
 * type covers both rows and their contents. Header, Divider and Spacer carry only layout, while
 * the other rows pair display text with the domain object they stand for.
 */
package no.calvadex.app.feature.search.results.list

import no.calvadex.lib.data.favourites.FavouritePlace
import no.calvadex.lib.data.place.Place
import no.calvadex.lib.data.place.PlaceDetails
import no.calvadex.lib.data.place.PlaceType
import no.calvadex.lib.data.zone.ZoneV2
import travel.model.TransportModeDetails

sealed class SearchResultListItem {
    data class FavouritesHorizontalList(val favouriteSearchResultList: List<FavouriteResultHorizontalListItemChip>) : SearchResultListItem()

    data class Header(val label: String): SearchResultListItem()

    /**
     * A singleton with no data, so every Divider equals every other; Spacer below works the same
     * way.
     */
    object Divider: SearchResultListItem()

    object Spacer: SearchResultListItem()

    /**
     * transportModesDetails defaults to null rather than an empty list, so readers must handle
     * both null and empty.
     */
    data class FavouriteResultHorizontalListItemChip(
        val id: String?,
        val text: String,
        val favouritePlace: FavouritePlace,
        val transportModesDetails: List<TransportModeDetails>? = null
    ) : SearchResultListItem()

    data class FavouriteResultVerticalListItem(
        val title: String,
        val subtitle: String,
        val illustrationDrawable: Int,
        val favouritePlace: FavouritePlace
    ) : SearchResultListItem()

    data class NearbyResultHorizontalListItemChip(
        val nearbyPlace: PlaceDetails,
        val distance: Float,
        val distanceFromCurrentLocationWithUnit: String,
        val contentDescription: String
    ) : SearchResultListItem()

    data class HorizontalZonesResultListItemChip(
        val text: String,
        val zoneV2: ZoneV2,
        val showPositionIcon: Boolean = false
    ) : SearchResultListItem()

    data class NearbyHorizontalList(
        val items: List<NearbyResultHorizontalListItemChip>
    ) : SearchResultListItem()

    data class ZonesHorizontalList(val items: List<HorizontalZonesResultListItemChip>) :
        SearchResultListItem()


    data class TripResultListItem(
        val from: Place,
        val to: Place,
        val title: String,
        val description: String,
        val contentDescription: String
    ) : SearchResultListItem()

    data class AddressOrPoiSearchResultListItem(
        val place: Place,
        val type: PlaceType,
        val title: String,
        val description: String,
        val contentDescription: String
    ) : SearchResultListItem()

    data class ZoneSearchResultListItem(
        val zoneName: String,
        val zonePlaces: String,
        val zoneV2: ZoneV2?
    ) : SearchResultListItem()

    /**
     * isNearbyItem has a default but comes before title, subtitle and contentDescription, which
     * have none, so a caller that leaves it out must pass those later arguments by name.
     */
    data class StopPlaceSearchResultListItem(
        val place: Place,
        val transportModesDetails: List<TransportModeDetails>,
        val isNearbyItem: Boolean = false,
        val title: String,
        val subtitle: String,
        val contentDescription: String,
        val zoneV2: ZoneV2? = null,
        val distance: Float? = null,
    ) : SearchResultListItem()

}
