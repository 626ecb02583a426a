package no.calvadex.app.feature.departures.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.result.LoadResult
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import no.calvadex.app.common.extensions.formatShortTime
import no.calvadex.app.feature.departures.main.ui.DeparturePlace
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.situation.Situation
import no.calvadex.lib.data.travel.TravelRepository
import no.calvadex.lib.data.vehicle.CapacityStatus
import no.calvadex.lib.data.vehicle.QuayCapacity
import no.calvadex.lib.data.vehicle.VehicleStatus
import travel.model.Departure
import travel.model.Departure2
import travel.model.DepartureGroup
import travel.model.DepartureStatus
import travel.model.DepartureStopPlace
import travel.model.Quay
import travel.model.TransportModeWithType
import vallanor.DepartureListItem

/** Departures from one stop, grouped by transport mode; the state holds the selected mode's quays and their departures. */
class DeparturesViewModel(
    private val place: DeparturePlace,
    private val travelRepository: TravelRepository,
) : ViewModel() {
    private var groups: List<DepartureGroup> = emptyList()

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
        viewModelScope.launch { fetchDepartures() }
    }

    /** Shows the departures of [mode], one of the stop's groups. */
    fun fetchJobs(mode: TransportModeWithType) {
        stateFlow.update { it.copy(selectedTransportModeType = mode, departures = listFor(mode)) }
    }

    private suspend fun fetchDepartures() {
        when (val response = travelRepository.getDepartures(place.place.id, DEPARTURES_PER_LINE, true)) {
            is Outcome.Success -> show(response.data)
            is Outcome.Error -> stateFlow.update { it.copy(loadableTransportModes = emptyList(), emptyStateText = response.errorMessage) }
        }
    }

    private fun show(stopPlace: DepartureStopPlace) {
        groups = stopPlace.departureGroupsList
        val first = groups.firstOrNull()?.grouping
        stateFlow.update { state ->
            state.copy(
                loadableTransportModes = groups.map { LoadResult.Done(it.grouping) },
                selectedTransportModeType = first ?: state.selectedTransportModeType,
                departures = first?.let(::listFor) ?: DepartureListState.DepartureForStop(emptyList()),
                stopPlaceSituations = stopPlace.stopPlaceSituations.takeIf { it.isNotEmpty() }?.let { situations ->
                    SituationsPayload(situations.minOf { it.priority }, situations.first().title.orEmpty(), situations)
                },
            )
        }
    }

    // Per quay that has departures: its header, then one row per line.
    private fun listFor(mode: TransportModeWithType): DepartureListState.DepartureForStop {
        val group = groups.firstOrNull { it.grouping == mode }
        val items = group?.quays.orEmpty().filter { it.departures.isNotEmpty() }.flatMap { quay ->
            listOf(LoadResult.Done(header(quay, group!!))) + quay.departures.mapNotNull { departure ->
                departureItem(departure, quay)?.let { LoadResult.Done(it) }
            }
        }
        return DepartureListState.DepartureForStop(items)
    }

    private fun header(quay: Quay, group: DepartureGroup) = DepartureListItem.HeaderItem(
        quayId = quay.id,
        quayName = place.place.name,
        quayDescription = quay.description.orEmpty(),
        quayPublicCode = quay.publicCode,
        transportModeDetails = quay.departures.first().line.transportModeDetails,
        transportSubMode = quay.departures.first().estimatedCalls.firstOrNull()?.transportSubMode,
        stopPlace = place.place.name,
        distanceToPlatform = null,
        showAccessibilityInfo = false,
    )

    // A line without calls has nothing to show.
    private fun departureItem(departure: Departure, quay: Quay): DepartureListItem.DepartureItem? {
        val calls = departure.estimatedCalls.ifEmpty { return null }
        val times = calls.map(::nextDepartureData)
        val first = times.first()
        return DepartureListItem.DepartureItem(
            DepartureViewState(
                departure = departure,
                firstDepartureTime = first.departureTime,
                nextDepartures = times.drop(1).map { DepartureItem.NextDeparture(it) },
                situationsPayload = null,
                quayCapacity = QuayCapacity(quay.id, CapacityStatus.UNKNOWN, VehicleStatus.UNKNOWN),
                capacityIcon = null,
                quayId = quay.id,
                progressIndicator = calls.first().state,
                contentDescription = "${departure.line.publicCode} ${departure.line.destinationName} ${first.departureTime}",
                isFirstDepartureCancelled = first.isCancelled,
                hasFirstDepartureIncidents = first.hasIncident,
                hasFirstDepartureNotice = first.hasNotice,
            ),
        )
    }

    // A call's time (expected, else aimed) and whether it is cancelled or has a very severe or a lesser situation.
    private fun nextDepartureData(call: Departure2) = NextDepartureData(
        departureTime = (call.departureTime.expected ?: call.departureTime.aimed).formatShortTime(),
        isCancelled = call.state == DepartureStatus.Cancelled,
        hasNotice = call.situations.any { it.priority != Situation.Priority.VERY_SEVERE },
        hasIncident = call.situations.any { it.priority == Situation.Priority.VERY_SEVERE },
    )

    private companion object {
        const val DEPARTURES_PER_LINE = 3
    }
}
