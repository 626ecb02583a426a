/*
 * Holds the state for the long-press sheet. It builds a view state whose callbacks start route or
 * departure navigation through the bottom sheet, then fills in nearby places for the pressed point
 * asynchronously. The selected place and the map group are injected for each instance, and the map
 * group is removed from the map state when the view model is cleared.
 */
package no.calvadex.app.component.map2.longpress

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.feature.flows.DeparturesFeatureFlow
import app.feature.flows.TravelSuggestionsFeatureFlow
import location2.GeoPoint
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import no.calvadex.app.R
import no.calvadex.app.common.location.AppLocationManager
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.component.bottomsheet2.BottomSheetState
import no.calvadex.app.component.map2.MapState
import no.calvadex.app.feature.departures.main.ui.DeparturePlace
import no.calvadex.app.feature.search.SearchUseCase
import no.calvadex.app.feature.search.results.list.SearchResultListItem.NearbyResultHorizontalListItemChip
import no.calvadex.lib.data.place.Place
import no.calvadex.lib.data.place.PlaceRepository
import no.calvadex.lib.data.place.PlaceType
import org.koin.android.annotation.KoinViewModel
import org.koin.core.annotation.InjectedParam

@KoinViewModel
class LongPressSheetViewModel(
    @InjectedParam private val mapGroup: MapGroup,
    @InjectedParam private val selectedPlace: ReverseSearchResult?,
    private val appLocationManager: AppLocationManager,
    private val resourceProvider: ResourceProvider,
    private val sheetState: BottomSheetState,
    private val mapState: MapState,
    private val placeDataSource: PlaceRepository,
    private val searchUseCase: SearchUseCase,
) : ViewModel() {
    /**
     * This is initialised before the init block below, so the flow already exists when loadNearby
     * updates it.
     */
    private val mutableUiState = MutableStateFlow(createUiState())
    val uiState = mutableUiState.asStateFlow()

    /**
     * Returns a place for the user's position only when location permission is granted and a last
     * location is known. Otherwise it returns null.
     */
    private fun currentLocationPlace(): Place? {
        val lastLocation = appLocationManager.lastLocation
        if (appLocationManager.hasLocationPermission() && lastLocation != null) {
            return Place(
                id = "",
                name = resourceProvider.getString(R.string.your_location),
                location = lastLocation,
            )
        }
        return null
    }

    init {
        selectedPlace?.let { loadNearby(it.point) }
    }

    /**
     * The callbacks are built once here and stay in place across the copies of the state made by
     * loadNearby.
     */
    private fun createUiState(): LongPressSheetViewState {
        val title = selectedPlace?.name ?: ""

        return LongPressSheetViewState(
            title = title,
            onCloseSheet = { sheetState.hide() },
            onToClick = ::onToClicked,
            onFromClick = ::onFromClicked,
            onNearbyClicked = { nearby: NearbyResultHorizontalListItemChip ->
                sheetState.navigateToDepartures(
                    DeparturesFeatureFlow(
                        departurePlace =
                            DeparturePlace.SearchedDeparturePlace(
                                place = nearby.nearbyPlace.place,
                                placeType = nearby.nearbyPlace.place.placeType ?: PlaceType.StopPlace,
                            ),
                    ),
                )
            },
        )
    }

    private fun loadNearby(location: GeoPoint) {
        // This runs in viewModelScope, so a lookup still pending when the view model is cleared is
        // cancelled and never writes state.
        viewModelScope.launch {
            val nearby = searchUseCase.getNearby(location, false)
            // copy replaces only the nearby list and keeps the title and callbacks from the
            // initial state.
            mutableUiState.update {
                it.copy(nearby = nearby)
            }
        }
    }

    private fun onFromClicked() {
        // Without a selected place, nothing is navigated. Otherwise the route starts at that place
        // with no destination.
        val place = selectedPlace?.let { it.toPlace() }
        place?.let {
            sheetState.navigate(TravelSuggestionsFeatureFlow(from = place, to = null))
        }
    }

    private fun onToClicked() {
        // The start is null when no location is available, but navigation still goes ahead as long
        // as there is a destination.
        val yourLocationPlace = currentLocationPlace()
        val toPlace = selectedPlace?.let { it.toPlace() }

        toPlace?.let { destination ->
            sheetState.navigate(
                TravelSuggestionsFeatureFlow(
                    from = yourLocationPlace,
                    to = destination,
                ),
            )
        }
    }
    /**
     * Ties the map group's presence on the map to this view model's lifetime.
     */
    override fun onCleared() {
        super.onCleared()
        mapState.removeGroup(mapGroup)
    }
}
