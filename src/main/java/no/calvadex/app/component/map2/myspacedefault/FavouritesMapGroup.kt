/*
 * Shows the user's favourites that are not stop places on the map and opens the nearby flow for a
 * tapped one. Items are rebuilt each time observeFavourites emits, and each item carries a string
 * looked up from its category. The items are pushed to one FavouritesMapLayer. A second
 * observation of the presenter's selected item re-marks the selected flag across the list. A tap
 * is matched against the current items, logged and passed to the presenter with the place
 * position, and then opens the bottom sheet.
 */
package no.calvadex.app.component.map2.myspacedefault

import app.feature.flows.NearbyFeatureFlow
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.common.extensions.getColorRes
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

public class FavouritesMapGroup(
    private val favouritesDataSource: FavouritePlaceRepository,
    private val sheetState: BottomSheetState,
    private val resourceProvider: ResourceProvider,
    private val analyticsClient: AnalyticsClient,
) : MapGroup(),
    FavouritesMapGroupHost {
    private var items: List<MapItem.Favourite> = listOf()
    private val layer = FavouritesMapLayer(items)

    public override fun groupTypes(): List<MapBinding> = listOf(layer)

    private fun openDepartures(item: MapItem.Favourite) {
        sheetState.open(
            NearbyFeatureFlow(
                DeparturePlace.FavouriteDeparturePlace(item.favourite),
            ),
        )
    }

    private fun applySelectedId(id: String) {
        items = items.map { it ->
            it.copy(selected = it.favourite.place().id == id)
        }
        layer.updateItems(items)
    }

    private fun updateFavourites(it: List<FavouritePlace>) {
        // Every rebuilt item starts unselected. Only applySelectedId sets the flag.
        items = it.filter { it.isStopPlace().not() }
            .map {
                // The category is mapped through getColorRes to a resource id, which
                // resourceProvider turns into the string.
                MapItem.Favourite(
                    selected = false,
                    favourite = it,
                    favouriteLokaliseString = resourceProvider.getString(getColorRes(it.category())),
                )
            }
        layer.updateItems(items)
    }

    public override fun onItemTapped(tappedItemId: String) {
        // An id that is not in the current list returns before any logging, selection or
        // navigation.
        val item = this.items.firstOrNull { it.id == tappedItemId } ?: return
        logFavouriteClicked(analyticsClient, FavouriteNavigationOrigin.Map, item.favourite)
        analyticsClient.logMapClickedItem(AnalyticsEvent.Favorite)

        presenter?.selectItem(item, item.favourite.place().position())
        openDepartures(item)
    }

    public override fun onResume() {
        super.onResume()

        observe(favouritesDataSource.observeFavourites()) {
            updateFavourites(it)
        }

        observe(presenter?.selectedItem) {
            applySelectedId(it?.id ?: "")
        }
    }
}
