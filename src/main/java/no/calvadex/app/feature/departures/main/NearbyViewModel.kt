/*
 * Drives the nearby-stops panel for one departure place. On creation it fetches nearby places on
 * the IO dispatcher and folds the result into a NearbyViewState exposed as a StateFlow, starting
 * from a loading state built from the place. User actions open a new bottom-sheet flow (departures
 * for a tapped stop, or travel suggestions from the current position), or emit a one-off
 * DeparturesEvent on the effects flow when no usable location exists. The map selection for the
 * place is cleared when the view model is cleared.
 */
package no.calvadex.app.feature.departures.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.feature.flows.DeparturesFeatureFlow
import app.feature.flows.TravelSuggestionsFeatureFlow
import location2.GeoPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.update
import no.calvadex.app.AppResources
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.common.extensions.formatDistance
import no.calvadex.app.common.extensions.getColorRes
import no.calvadex.app.common.extensions.getIconRes
import no.calvadex.app.common.location.AppLocationManager
import no.calvadex.app.component.bottomsheet2.BottomSheetState
import no.calvadex.app.component.map2.MapState
import no.calvadex.app.feature.departures.DeparturesAnalytics
import no.calvadex.app.feature.departures.JourneyEndpointType
import no.calvadex.app.feature.departures.NearbyLocationType
import no.calvadex.app.feature.map.item.MapItem
import no.calvadex.app.feature.departures.main.ui.DeparturePlace
import no.calvadex.app.feature.search.SearchSuggestionType
import no.calvadex.app.feature.search.logSearchOpened
import no.calvadex.core.analytics.AnalyticsClient
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.place.Place
import no.calvadex.lib.data.place.PlaceDetails
import no.calvadex.lib.data.place.PlaceRepository
import no.calvadex.lib.data.place.PlaceType

internal class NearbyViewModel(
    val place: DeparturePlace,
    private val placeDataSource: PlaceRepository,
    private val resourceProvider: ResourceProvider,
    private val appLocationManager: AppLocationManager,
    private val analyticsClient: AnalyticsClient,
    private val sheetState: BottomSheetState,
    private val mapState: MapState,
) : ViewModel() {
    /**
     * Built from the constructor's place before init runs, so the first collector sees the loading
     * state with name, address and illustration already filled in.
     */
    private val _uiState: MutableStateFlow<NearbyViewState> = MutableStateFlow(createInitialState())
    val uiState: StateFlow<NearbyViewState> get() = _uiState

    /**
     * Created with no replay or buffer, so an event emitted while nothing is collecting is not
     * kept; collectors must be active before actions that send effects.
     */
    private val _effects = MutableSharedFlow<DeparturesEvent>()
    val effects get() = _effects.asSharedFlow()

    private fun distanceTo(location: GeoPoint) = appLocationManager.distanceTo(location)

    /**
     * Returns a Place at the last known location, labelled with the localized current-position
     * string, or null when GPS is disabled or no location is known yet.
     */
    private fun lastKnownPlace(): Place? {
        val location = appLocationManager.lastLocation
        return if (appLocationManager.isGpsEnabled() && location != null) {
            Place(
                id = "",
                name = resourceProvider.getString(AppResources.StringIds.currentPosition),
                location = location,
            )
        } else {
            null
        }
    }

    /**
     * Comes after the state fields because Kotlin runs property initializers and init blocks in
     * declaration order.
     */
    init {
        loadNearbyStops()
    }

    private fun loadNearbyStops() {
        viewModelScope.launch {
            // The fetch runs on the IO dispatcher, and the outcome is handled back on
            // viewModelScope's dispatcher, where the state updates happen.
            val nearbyPlacesOutcome = withContext(Dispatchers.IO) {
                placeDataSource.getNearbyPlaces(place.place.location)
            }

            // Success replaces the loading state with stop rows, and Error clears them and raises
            // the error flag.
            when (nearbyPlacesOutcome) {
                is Outcome.Success -> {
                    updateNearbyStops(nearbyPlacesOutcome.data)
                }

                is Outcome.Error -> {
                    showError()
                }
            }
        }
    }

    /**
     * Favourite places use their description as the name, or a looked-up string when it is null,
     * and the place name as the address; other places use the place name and an empty address.
     */
    private fun createInitialState() = NearbyViewState(
        name = when (val place = place) {
            is DeparturePlace.FavouriteDeparturePlace -> {
                place.favouritePlace.description
                    ?: resourceProvider.getString(place.favouritePlace.type.getColorRes())
            }

            else -> {
                place.place.name
            }
        },
        address = when (val place = place) {
            is DeparturePlace.FavouriteDeparturePlace -> {
                place.place.name
            }

            else -> {
                ""
            }
        },
        illustration = when (val place = place) {
            is DeparturePlace.FavouriteDeparturePlace -> {
                if (!place.favouritePlace.place.isStopPlace) {
                    place.favouritePlace.type.getIconRes()
                } else {
                    AppResources.Dimens.defaultIllustration
                }
            }

            else -> {
                AppResources.Dimens.defaultIllustration
            }
        },
        nearbyStops = emptyList(),
        showErrorNearby = false,
        showEmptyNearby = false,
        isLoading = true,
    )

    /**
     * Leaves showEmptyNearby untouched, so only the error flag tells this apart from a successful
     * empty result.
     */
    private fun showError() {
        _uiState.update { currentState ->
            currentState.copy(
                nearbyStops = emptyList(),
                showErrorNearby = true,
                isLoading = false,
            )
        }
    }

    /**
     * emit suspends, so it is launched in viewModelScope to let the non-suspending callers return
     * at once.
     */
    private fun sendEffect(event: DeparturesEvent) {
        viewModelScope.launch {
            _effects.emit(event)
        }
    }

    private fun updateNearbyStops(nearbyStops: List<PlaceDetails>) {
        // Keeps at most the first two places: five results give two rows, and no results give an
        // empty list that sets showEmptyNearby. The distance is an empty string when distanceTo
        // returns null.
        val newStops = nearbyStops.take(2).map {
            NearbyStopData(
                place = it.place,
                distance = distanceTo(it.place.location)?.let { distance ->
                    distance.formatDistance(resourceProvider)
                } ?: "",
                transportModesDetails = it.transportModesDetails,
            )
        }
        _uiState.update { currentState ->
            currentState.copy(
                nearbyStops = newStops,
                showEmptyNearby = newStops.isEmpty(),
                isLoading = false,
            )
        }
    }

    /**
     * Logs the selection, highlights the stop on the map as a selected StopPlace, then opens a
     * departures flow for it as a searched stop place.
     */
    fun onNearbyStopClick(nearbyStop: NearbyStopData) {
        DeparturesAnalytics.logDestinationSelected(
            analyticsClient = analyticsClient,
            endpointType = JourneyEndpointType.Destination,
            nearbyLocationType = NearbyLocationType.Place,
        )
        mapState.selectItem(
            MapItem.StopPlace(
                selected = true,
                stopPlace = PlaceDetails.StopPlace(
                    place = nearbyStop.place,
                    transportModesDetails = nearbyStop.transportModesDetails,
                ),
            ),
        )
        sheetState.show(
            DeparturesFeatureFlow(
                departurePlace = DeparturePlace.SearchedDeparturePlace(
                    place = nearbyStop.place,
                    placeType = PlaceType.StopPlace,
                    transportModesDetails = nearbyStop.transportModesDetails,
                ),
            ),
        )
    }

    override fun onCleared() {
        super.onCleared()
        // Removes the map selection for this view model's place when the screen goes away.
        mapState.deselectItemById(place.place.id)
    }

    fun collapseSheet() {
        sheetState.collapse()
    }

    fun onUseCurrentLocation() {
        val from = lastKnownPlace()
        // Without a usable current position, AskForToPlace asks the UI to supply the other
        // endpoint and passes this place along.
        if (from == null) {
            sendEffect(
                DeparturesEvent.AskForToPlace(
                    otherPlace = place.place,
                ),
            )
        } else {
            setOriginAndDestination(from, place.place)
        }
    }

    fun setOriginAndDestination(
        origin: Place?,
        destination: Place?,
    ) {
        // Does nothing unless both endpoints are present; then it logs analytics and opens travel
        // suggestions from origin to destination.
        if (origin != null && destination != null) {
            DeparturesAnalytics.logDestinationPlace(
                analyticsClient = analyticsClient,
                destinationPlace = destination,
            )
            analyticsClient.logSearchOpened(
                source = SearchSuggestionType.DestinationRequiredBecauseOfDisabledLocation,
            )
            sheetState.show(
                TravelSuggestionsFeatureFlow(
                    origin,
                    destination,
                ),
            )
        }
    }
}
