/*
 * Loads one stop's departures once, at creation. The stop's departure groups are kept in memory,
 * so switching transport mode rebuilds the list without a new request. show fills the mode chips
 * from the groups, selects the first group and builds its list. fetchJobs rebuilds the list for
 * another mode. listFor turns a group into a header per quay followed by that quay's departure
 * rows. An error clears the modes and sets the empty-state text.
 */
package no.calvadex.app.feature.departures.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.feature.flows.DepartureDetailsFeatureFlow
import app.feature.situation.SituationUtils
import app.result.LoadResult
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.common.location.AppLocationManager
import no.calvadex.app.common.time.Clock2
import no.calvadex.app.component.bottomsheet2.BottomSheetState
import no.calvadex.app.component.map2.MapState
import no.calvadex.app.feature.departures.main.ui.DeparturePlace
import no.calvadex.core.analytics.AnalyticsClient
import no.calvadex.lib.data.accessibility.AccessibilityStore
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.flags.FeatureFlagRepository
import no.calvadex.lib.data.travel.TravelRepository
import no.calvadex.lib.data.vehicle.QuayCapacity
import no.calvadex.lib.data.vehicle.VehicleRepository
import travel.model.Departure
import travel.model.DepartureDetails
import travel.model.DepartureGroup
import travel.model.DepartureStopPlace
import travel.model.Quay
import travel.model.TransportModeWithType
import usecase.DepartureTimeUseCase
import vallanor.DepartureListItem

/** Departures from one stop, grouped by transport mode; the state holds the selected mode's quays and their departures. */
class DeparturesViewModel(
    private val place: DeparturePlace,
    private val travelRepository: TravelRepository,
    private val resourceProvider: ResourceProvider,
    private val locationManager: AppLocationManager,
    private val analyticsClient: AnalyticsClient,
    private val vehicleRepository: VehicleRepository,
    private val bottomSheetState: BottomSheetState,
    private val mapState: MapState,
    private val accessibilityStore: AccessibilityStore,
    private val nextDeparturesUseCase: NextDeparturesUseCase,
    private val departureTimeUseCase: DepartureTimeUseCase,
    private val clock: Clock2,
    private val featureFlagRepository: FeatureFlagRepository,
) : ViewModel() {
    /**
     * Written by show and read by listFor. It stays empty until the request succeeds, so fetchJobs
     * before then yields an empty list.
     */
    private var groups: List<DepartureGroup> = emptyList()

    /**
     * Starts with one Empty entry among the modes and an empty departure list. favouriteAddress is
     * set only when the place is a FavouriteDeparturePlace.
     */
    internal val stateFlow = MutableStateFlow(
        DeparturesViewState(
            departurePlace = place,
            departures = DepartureListState.DepartureForStop(emptyList()),
            loadableTransportModes = listOf(LoadResult.Empty),
            emptyStateText = null,
            favouriteAddress = (place as? DeparturePlace.FavouriteDeparturePlace)?.favouritePlace?.description,
            favouriteIllustrationIcon = 0,
            stopPlaceSituations = null,
        ),
    )

    fun getState(): StateFlow<DeparturesViewState> = stateFlow

    init {
        // The request starts when the view model is created, runs once and is cancelled with
        // viewModelScope.
        viewModelScope.launch { fetchDepartures() }
    }

    fun onClose() {
        bottomSheetState.close()
    }

    /** Shows the departures of [mode], one of the stop's groups. */
    fun fetchJobs(mode: TransportModeWithType) {
        // A mode that matches none of the groups gives an empty list, because listFor finds no
        // group for it.
        stateFlow.update { it.copy(selectedTransportModeType = mode, departures = listFor(mode)) }
    }

    /** Opens the details sheet of a departure's line at its quay, its first call selected. */
    fun onDepartureClicked(departure: DepartureViewState) {
        // Null when the departure has no calls; the sheet then gets a null journey id and
        // operating date.
        val first = departure.departure.estimatedCalls.firstOrNull()
        bottomSheetState.show(
            DepartureDetailsFeatureFlow(
                DepartureDetails.createFromDeparture(departure.departure, departure.departure.line.transportModeDetails, place.place),
                first?.serviceJourneyId,
                first?.operatingDate,
                departure.quayId,
                departure.quayCapacity,
            ),
        )
    }

    private suspend fun fetchDepartures() {
        // Asks for DEPARTURES_PER_LINE departures. On error, the mode list becomes empty and the
        // error message becomes the empty-state text.
        when (val response = travelRepository.getDepartures(place.place.id, DEPARTURES_PER_LINE, true)) {
            is Outcome.Success -> show(response.data)
            is Outcome.Error -> stateFlow.update { it.copy(loadableTransportModes = emptyList(), emptyStateText = response.errorMessage) }
        }
    }

    private fun show(stopPlace: DepartureStopPlace) {
        groups = stopPlace.departureGroupsList
        // With no groups, the current selection is kept and the list is empty.
        val first = groups.firstOrNull()?.grouping
        // Situations are summarised only when the stop has some. The highest-priority result is
        // asserted non-null with !!.
        stateFlow.update { state ->
            state.copy(
                loadableTransportModes = groups.map { LoadResult.Done(it.grouping) },
                selectedTransportModeType = first ?: state.selectedTransportModeType,
                departures = first?.let(::listFor) ?: DepartureListState.DepartureForStop(emptyList()),
                stopPlaceSituations = stopPlace.stopPlaceSituations.takeIf { it.isNotEmpty() }?.let { situations ->
                    SituationsPayload(SituationUtils.getHighestPriority(situations)!!, SituationUtils.summarize(situations, resourceProvider), situations)
                },
            )
        }
    }

    // Per quay that has departures: its header, then one row per line.
    private fun listFor(mode: TransportModeWithType): DepartureListState.DepartureForStop {
        // The group is found by equality with the mode. With no match, group is null and items
        // ends up empty.
        val group = groups.firstOrNull { it.grouping == mode }
        // Quays without departures are skipped, so header's first() calls never see an empty list.
        // group!! holds because a null group yields no quays. Example: quay A with two lines that
        // have calls and quay B with none give [header A, row, row].
        val items = group?.quays.orEmpty().filter { it.departures.isNotEmpty() }.flatMap { quay ->
            listOf(LoadResult.Done(header(quay, group!!))) + quay.departures.mapNotNull { departure ->
                departureItem(departure, quay)?.let { LoadResult.Done(it) }
            }
        }
        return DepartureListState.DepartureForStop(items)
    }

    /**
     * quayName and stopPlace both take the stop's name. The mode details and sub mode come from
     * the quay's first departure and its first call. Accessibility info shows when any
     * accessibility preference is enabled.
     */
    private fun header(quay: Quay, group: DepartureGroup) = DepartureListItem.HeaderItem(
        quayId = quay.id,
        quayName = place.place.name,
        quayDescription = quay.description.orEmpty(),
        quayPublicCode = quay.publicCode,
        transportModeDetails = quay.departures.first().line.transportModeDetails,
        transportSubMode = quay.departures.first().estimatedCalls.firstOrNull()?.transportSubMode,
        stopPlace = place.place.name,
        distanceToPlatform = null,
        showAccessibilityInfo = accessibilityStore.preferencesFlow.value.any { it.isEnabled },
    )

    // A line without calls has nothing to show; the quay's capacity is not known yet.
    private fun departureItem(departure: Departure, quay: Quay): DepartureListItem.DepartureItem? {
        // The return inside ifEmpty leaves the function, so a departure with no calls yields null
        // and mapNotNull in listFor drops it.
        val calls = departure.estimatedCalls.ifEmpty { return null }
        return DepartureListItem.DepartureItem(
            nextDeparturesUseCase.createDepartureModel(
                departure,
                QuayCapacity.create(quay.id),
                quay.id,
                departure.line.transportModeDetails,
                calls.first().transportSubMode,
            ),
        )
    }

    private companion object {
        /**
         * The number of departures requested per line in fetchDepartures.
         */
        const val DEPARTURES_PER_LINE = 3
    }
}
