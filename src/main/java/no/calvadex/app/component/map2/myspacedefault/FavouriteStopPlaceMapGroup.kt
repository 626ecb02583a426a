/*
 * Shows the user's favourite stop places on the map, keeps a selected flag on each and opens
 * departures for a tapped one. The group owns one FavouriteStopPlaceMapLayer, and every change to
 * favouriteItems is pushed to it through updateItems. On resume it starts two observations. Local
 * favourite places rebuild the list, and the presenter's selected item re-marks which entry is
 * selected. A tap logs analytics, selects the item at its place's location and opens the
 * departures flow in the bottom sheet.
 */
package no.calvadex.app.component.map2.myspacedefault

import app.feature.flows.DeparturesFeatureFlow
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.component.bottomsheet2.BottomSheetState
import no.calvadex.app.component.map2.FavouritesMapGroupHost
import no.calvadex.app.component.map2.MapBinding
import no.calvadex.app.component.map2.MapGroup
import no.calvadex.app.component.map2.observe
import no.calvadex.app.feature.departures.main.ui.DeparturePlace
import no.calvadex.app.feature.favourites.FavouriteNavigationOrigin
import no.calvadex.app.feature.favourites.logFavouriteClicked
import no.calvadex.app.feature.map.item.MapItem
import no.calvadex.core.analytics.AnalyticsClient
import no.calvadex.lib.data.favourites.FavouritePlaceRepository
import no.calvadex.lib.data.favourites.FavouritePlace
import analytics.AnalyticsEvent
import analytics.logMapClickedItem

public class FavouriteStopPlaceMapGroup(
    private val favouritesDataSource: FavouritePlaceRepository,
    private val sheetState: BottomSheetState,
    private val analyticsClient: AnalyticsClient,
    resourceProvider: ResourceProvider,
) : MapGroup(),
    FavouritesMapGroupHost {
    private var favouriteItems: List<MapItem.FavouriteStopPlace> = listOf()
    /**
     * The layer starts from the empty list and only gets real items once updateFavourites runs
     * after onResume.
     */
    private val layer = FavouriteStopPlaceMapLayer(favouriteItems, resourceProvider)

    public override fun groupTypes(): List<MapBinding> = listOf(layer)

    private fun openDepartures(item: MapItem.FavouriteStopPlace) {
        sheetState.open(
            DeparturesFeatureFlow(
                DeparturePlace.FavouriteDeparturePlace(item.favourite),
            ),
        )
    }

    private fun updateFavourites(favourites: List<FavouritePlace>) {
        // The current selection is read first so a selected stop stays highlighted when favourites
        // are re-emitted. A selection of another MapItem type gives null, and then nothing is
        // marked.
        val selectedId = (presenter?.selectedItem?.value as? MapItem.FavouriteStopPlace)?.id
        favouriteItems = favourites
            .filter { it.place.isStopPlace }
            .map { favourite ->
                MapItem.FavouriteStopPlace(
                    selected = favourite.place.id == selectedId,
                    favourite = favourite,
                )
            }
        layer.updateItems(favouriteItems)
    }

    private fun applySelectedId(id: String) {
        // Each item whose place id equals id becomes selected and all others are cleared. Items
        // are copied, so the layer receives a new list.
        favouriteItems = favouriteItems.map { item ->
            item.copy(selected = item.favourite.place.id == id)
        }
        layer.updateItems(favouriteItems)
    }

    public override fun onItemTapped(tappedItemId: String) {
        analyticsClient.logMapClickedItem(AnalyticsEvent.Favorite)
        // The map-click event above is logged before this lookup, so it is recorded even when the
        // id matches no favourite. The favourite-click event is logged only for a match.
        val item = favouriteItems.firstOrNull { it.id == tappedItemId } ?: return
        analyticsClient.logFavouriteClicked(FavouriteNavigationOrigin.Map, item.favourite)

        presenter?.selectItem(item, item.favourite.place.location)
        openDepartures(item)
    }

    public override fun onResume() {
        super.onResume()

        observe(favouritesDataSource.observeFavouritePlacesLocal()) {
            updateFavourites(it)
        }

        observe(presenter?.selectedItem) {
            applySelectedId(it?.id ?: "")
        }
    }
}
