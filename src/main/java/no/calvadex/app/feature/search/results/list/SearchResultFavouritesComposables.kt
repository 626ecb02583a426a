/*
 * Supplies a sample favourites row for preview use: the public composable lambda calls a private
 * function that builds three hard-coded chips and hands them to
 * SearchResultFavouritesHorizontalList. The chips differ only in name, favourite type, place
 * details and transport modes, so the row shows a home, a work and an other entry side by side. No
 * state is kept, and every run of the lambda rebuilds the chips from scratch.
 */
package no.calvadex.app.feature.search.results.list

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import location2.GeoPoint
import no.calvadex.app.AppResources
import no.calvadex.app.compose.common.TransportModePreviewColor
import no.calvadex.lib.data.favourites.FavouritePlace
import no.calvadex.lib.data.favourites.FavouritePlaceType
import no.calvadex.lib.data.place.Place
import resources.StringResolver
import travel.model.TransportMode
import travel.model.TransportModeDetails
import java.util.UUID

object SearchResultFavouritesComposables {

    val composable: @Composable () -> Unit = {
        FavouritesHorizontalListContent()
    }

    /**
     * Builds the chips on each call, and since nothing is remembered, each FavouritePlace gets a
     * new random UUID whenever this body runs.
     */
    @Composable
    private fun FavouritesHorizontalListContent() {
        // The home and work chips pass fromServerModes as null and leave clickable unset on their
        // Place, so they carry no transport modes.
        val homePlace = SearchResultListItem.FavouriteResultHorizontalListItemChip(
            id = "id",
            name = "Home",
            favorite =
                FavouritePlace(
                    id = UUID.randomUUID().toString(),
                    locationName = null,
                    place = Place("id", "Adressegata 46B", GeoPoint(3.3, 3.3)),
                    optimalTime = null,
                    type = FavouritePlaceType.HOME,
                ),
            fromServerModes = null,
        )
        val workPlace = SearchResultListItem.FavouriteResultHorizontalListItemChip(
            id = "id",
            name = "Work",
            favorite =
                FavouritePlace(
                    id = UUID.randomUUID().toString(),
                    locationName = null,
                    place = Place("id", "Adressegata 46B", GeoPoint(3.3, 3.3)),
                    optimalTime = null,
                    type = FavouritePlaceType.WORK,
                ),
            fromServerModes = null,
        )
        // Only this chip marks its Place clickable and lists server modes, Bus then Tram. Each
        // icon colour is picked per mode from TransportModePreviewColor, while both share one text
        // colour.
        val otherPlace = SearchResultListItem.FavouriteResultHorizontalListItemChip(
            id = "id",
            name = "Majorstua",
            favorite =
                FavouritePlace(
                    id = UUID.randomUUID().toString(),
                    locationName = null,
                    place = Place("id", "Majorstua", GeoPoint(3.3, 3.3), clickable = true),
                    optimalTime = null,
                    type = FavouritePlaceType.OTHER,
                ),
            fromServerModes =
                listOf(
                    TransportModeDetails(
                        type = TransportMode.Bus,
                        iconColor = TransportModePreviewColor.composePreviewColor(TransportMode.Bus),
                        textColor = TransportModePreviewColor.composeTextPreviewColor(),
                    ),
                    TransportModeDetails(
                        type = TransportMode.Tram,
                        iconColor = TransportModePreviewColor.composePreviewColor(TransportMode.Tram),
                        textColor = TransportModePreviewColor.composeTextPreviewColor(),
                    ),
                ),
        )
        // Items are passed as home, work, other, and the top padding comes from
        // favouritesListTopPadding through dimensionResource.
        SearchResultFavouritesHorizontalList(
            items =
                listOf(
                    homePlace,
                    workPlace,
                    otherPlace,
                ),
            onPlaceClick = {},
            modifier =
                Modifier.padding(
                    top = dimensionResource(
                        AppResources.ResourceIdsF.favouritesListTopPadding,
                    ),
                ),
        )
    }
}
