/*
 * Shows non-favourite stop places on the map for the visible area and opens their departures when
 * tapped. When the group resumes, it watches the debounced viewport, the local favourites and the
 * presenter's selected item. Each viewport fetch replaces the stop list, and the favourites list
 * removes stops already shown as favourites. The `items` list is the only state pushed to
 * `itemGroup`. It is rebuilt and pushed again after every fetch, selection change or favourites
 * change.
 */
package no.calvadex.app.component.map2.myspacedefault

import app.feature.flows.DeparturesFeatureFlow
import location2.GeoPoint
import kotlinx.coroutines.flow.distinctUntilChanged
import monitoring.datadog.AppLogger
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.component.bottomsheet2.BottomSheetState
import no.calvadex.app.component.map2.FavouritesMapGroupHost
import no.calvadex.app.component.map2.MapBinding
import no.calvadex.app.component.map2.MapGroup
import no.calvadex.app.component.map2.debounceViewports
import no.calvadex.app.component.map2.observe
import no.calvadex.app.feature.departures.main.ui.DeparturePlace
import no.calvadex.app.feature.map.item.MapItem
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.favourites.FavouritePlace
import no.calvadex.lib.data.favourites.FavouritePlaceRepository
import no.calvadex.lib.data.place.Place
import no.calvadex.lib.data.place.PlaceDetails
import no.calvadex.lib.data.place.PlaceRepository
import no.calvadex.lib.data.place.PlaceType

internal class StopPlaceMapGroup(
    private val favouritesDataSource: FavouritePlaceRepository,
    private val sheetState: BottomSheetState,
    resourceProvider: ResourceProvider,
    private val placeDataSource: PlaceRepository,
    appLogger: AppLogger,
) : MapGroup(), FavouritesMapGroupHost {
    /**
     * Favourite stop places whose ids are kept off this layer. The favourites observer and
     * `getStops` both overwrite it.
     */
    private var places: List<FavouritePlace> = emptyList()
    private var items: List<MapItem.StopPlace> = emptyList()
    /**
     * The single map layer. Each later change reaches it through `updateStopPlaces`, not by
     * creating a new layer.
     */
    private var itemGroup = StopPlaceMapLayer(items, resourceProvider, appLogger)

    override fun groupTypes(): List<MapBinding> = listOf(itemGroup)

    override fun onResume() {
        super.onResume()
        val mapViewPortFlow = presenter?.pointSource?.viewport?.debounceViewports()
        observe(mapViewPortFlow) {
            // Stops are only loaded when zoomed in far enough
            if (it.zoom >= 12.5) {
                getStops(it.northwest, it.southeast)
            }
        }
        observe(favouritesDataSource.observeFavouritePlacesLocal().distinctUntilChanged()) {
            places = it.filter { model ->
                model.place.isStopPlace
            }
            removeFavouriteItems()
        }
        // A null selection passes an empty id, so no item matches the current selection.
        observe(presenter?.selectedItem) {
            updateSelection(it?.id.orEmpty())
        }
    }

    private fun updateItems(list: List<MapItem.StopPlace>) {
        // The selected id is read before `items` is replaced, so it can be applied to the freshly
        // fetched list.
        val selectedItem =
            (presenter?.selectedItem?.value as? MapItem.StopPlace)?.id
        items = list
        if (!selectedItem.isNullOrEmpty()) {
            updateSelection(selectedItem)
        }
        itemGroup.updateStopPlaces(items)
    }

    override fun onItemTapped(tappedItemId: String) {
        // A tap on an id not in `items` does nothing.
        items.find { it.stopPlace.place.id == tappedItemId }?.also {
            presenter?.selectItem(it)
            openStopPlace(it.stopPlace)
        }
    }

    private suspend fun getStops(
        northWest: GeoPoint,
        southEast: GeoPoint,
    ) {
        // The favourites are read again on every fetch, so the exclusion list matches the moment
        // the stops were loaded.
        val places = placeDataSource.getPlacesInBounds(northWest, southEast)
        this.places = favouritesDataSource.getLocalFavouriteStops().orEmpty()
        val ids = this.places.map { it.place.id }
        when (places) {
            is Outcome.Success -> {
                val stopItems =
                    places.data.mapNotNull {
                        if (it is PlaceDetails.StopPlace && !ids.contains(it.place.id)) {
                            // Items start unselected, and `updateItems` then restores the current
                            // selection.
                            MapItem.StopPlace(false, it)
                        } else {
                            null
                        }
                    }
                updateItems(stopItems)
            }

            is Outcome.Error -> { /*Do nothing */ }
        }
    }

    private fun openStopPlace(stopPlace: PlaceDetails.StopPlace) {
        sheetState.show(
            DeparturesFeatureFlow(
                DeparturePlace.SearchedDeparturePlace(
                    place = stopPlace.place,
                    placeType = PlaceType.StopPlace,
                    transportModesDetails = stopPlace.transportModesDetails,
                ),
            ),
        )
    }

    private fun updateSelection(selectedId: String) {
        items =
            items.map {
                // Every item is copied, so the previous selection is cleared when another id is
                // chosen.
                it.copy(selected = it.stopPlace.place.id == selectedId)
            }
        itemGroup.updateStopPlaces(items)
    }

    private fun removeFavouriteItems() {
        val ids = places.map { it.place.id }
        // For example, with favourites [A] and items [A, B], only B stays on the map.
        items = items.filterNot { ids.contains(it.id) }
        itemGroup.updateStopPlaces(items)
    }
}
