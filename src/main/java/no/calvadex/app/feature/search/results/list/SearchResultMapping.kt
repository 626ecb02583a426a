/*
 * Converts a search result list item into the SearchResultType category it belongs to, or null
 * when no branch matches.
 */
package no.calvadex.app.feature.search.results.list

import no.calvadex.app.feature.search.SearchResultType
import no.calvadex.lib.data.place.PlaceType

fun SearchResultListItem.toSearchResultType(): SearchResultType? {
    return when (this) {
        is SearchResultListItem.AddressOrPoiSearchResultListItem -> {
            // Address-or-POI items split on their place type: only PlaceType.PointOfInterest
            // yields Poi, and every other place type yields Address.
            if (type == PlaceType.PointOfInterest) {
                SearchResultType.Poi
            } else {
                SearchResultType.Address
            }
        }
        is SearchResultListItem.FavouriteResultVerticalListItem -> SearchResultType.Favourite
        is SearchResultListItem.HorizontalZonesResultListItemChip -> SearchResultType.ZoneList
        is SearchResultListItem.StopPlaceSearchResultListItem -> SearchResultType.StopPlace
        is SearchResultListItem.TripResultListItem -> SearchResultType.LastUsedSearch
        is SearchResultListItem.ZoneSearchResultListItem -> SearchResultType.Zone
        else -> null
    }
}
