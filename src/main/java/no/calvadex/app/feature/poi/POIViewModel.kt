/*
 * Drives the point-of-interest bottom sheet for one selected POI id. At construction it copies the
 * use case's POIs, marks the one matching the id as selected, adds each POI's distance from the
 * location manager, trims the nearby list and highlights the selected POI on the map. Clearing the
 * view model removes that highlight. User actions swap the sheet to another POI, close it, or go
 * to travel suggestions. Without a current location, it emits AskForToPlace instead.
 */
package no.calvadex.app.feature.poi

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.feature.flows.TravelSuggestionsFeatureFlow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import no.calvadex.app.AppResources
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.common.extensions.toPlace
import no.calvadex.app.common.location.AppLocationManager
import no.calvadex.app.component.bottomsheet2.BottomSheetState
import no.calvadex.app.component.map2.MapState
import no.calvadex.app.feature.departures.DeparturesAnalytics
import no.calvadex.app.feature.map.usecase.POIUseCase
import no.calvadex.app.feature.search.SearchSuggestionType
import no.calvadex.app.feature.search.logSearchOpened
import no.calvadex.core.analytics.AnalyticsClient
import no.calvadex.lib.data.place.Place
import no.calvadex.lib.data.poi.PointOfInterest

internal class POIViewModel(
    private val selectedPoiId: String,
    private val appLocationManager: AppLocationManager,
    poiUseCase: POIUseCase,
    private val resourceProvider: ResourceProvider,
    private val analyticsClient: AnalyticsClient,
    private val sheetState: BottomSheetState,
    private val mapState: MapState,
) : ViewModel() {
    /**
     * Init rewrites this list with selection flags and distances, and selectedPoi and
     * updateNearbyPois read from it.
     */
    private val poiItems = MutableStateFlow(poiUseCase.pois)
    /**
     * Seeded before init runs, so selectedPOI keeps the item as the use case gave it, without the
     * distance added in init; updateNearbyPois later replaces nearByPOI.
     */
    private val _viewState: MutableStateFlow<POIViewState> = MutableStateFlow(
        POIViewState(
            selectedPOI = poiItems.value.find { it.poi.id == selectedPoiId },
            nearByPOI = poiItems.value.filterNot { it.poi.id == selectedPoiId },
        ),
    )

    /**
     * After init, this is the POI whose id equals selectedPoiId, or null if no POI has that id.
     */
    private val selectedPoi: PointOfInterest?
        get() = poiItems.value.find { it.selected }?.poi

    // Shows all unselected POIs, or only the closest ones when there are too many.
    private fun updateNearbyPois() {
        val nearByStops = poiItems.value.filterNot { it.selected }
        _viewState.update {
            it.copy(
                nearByPOI = if (nearByStops.size < maxNearbyPois + 1) {
                    nearByStops
                } else {
                    nearByStops.sortedBy { it.poi.distance }.subList(0, maxNearbyPois)
                },
            )
        }
    }

    private val currentLocationPlace: Place?
        get() {
            val location = appLocationManager.lastLocation
            // A place exists only when GPS is on and a last location is known.
            return if (appLocationManager.isGpsEnabled() && location != null) {
                Place(
                    id = "",
                    name = resourceProvider.getString(AppResources.StringIds.currentLocation),
                    location = location,
                )
            } else {
                null
            }
        }

    /**
     * Must stay above the init block, because properties initialize in declaration order and init
     * calls updateNearbyPois, which reads this value.
     */
    private val maxNearbyPois = 7

    private val _effects = MutableSharedFlow<ViewEffect>()

    val viewState: StateFlow<POIViewState>
        get() = _viewState.asStateFlow()
    val effects: SharedFlow<ViewEffect>
        get() = _effects.asSharedFlow()

    init {
        poiItems.value = poiItems.value.map {
            it.copy(
                selected = it.poi.id == selectedPoiId,
                poi = it.poi.copy(
                    distance = appLocationManager.distanceTo(it.poi.location),
                ),
            )
        }
        updateNearbyPois()
        // Reads the seeded view state, so the map receives the use case's original item for the
        // selected id.
        viewState.value.selectedPOI?.let {
            mapState.selectItem(item = it, point = it.poi.location)
        }
    }

    private fun sendEffect(effect: ViewEffect) {
        // Runs in a coroutine because emit suspends; an effect emitted while nothing collects is
        // lost, since the flow has no replay.
        viewModelScope.launch {
            _effects.emit(effect)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Undoes the map selection made in init.
        mapState.deselectItemById(itemId = selectedPoiId)
    }

    fun closeSheet() {
        sheetState.close()
    }

    fun selectPoi(poiId: String) {
        // Replaces the sheet content with a new flow for the given POI rather than changing this
        // view model's state.
        sheetState.show(POIFeatureFlow(selectedPoiId = poiId))
    }

    fun navigateTo(from: Place) {
        // Does nothing when no POI is selected; otherwise it logs analytics before navigating.
        selectedPoi?.let { selected ->
            DeparturesAnalytics.logDestinationPlace(analyticsClient, selected.toPlace())
            analyticsClient.logSearchOpened(SearchSuggestionType.DestinationRequiredBecauseOfDisabledLocation)
            sheetState.navigate(
                TravelSuggestionsFeatureFlow(
                    to = selected.toPlace(),
                    from = from,
                ),
            )
        }
    }

    fun navigateToDestination() {
        selectedPoi?.let { selected ->
            currentLocationPlace?.let {
                navigateTo(it)
            } ?: sendEffect(ViewEffect.AskForToPlace(selected.toPlace()))
        }
    }
}
