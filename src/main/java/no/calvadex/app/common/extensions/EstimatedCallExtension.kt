package no.calvadex.app.common.extensions

import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.feature.departures.details.DepartureTimeChipItemData
import no.calvadex.app.feature.departures.main.NextDepartureData
import no.calvadex.lib.data.situation.Situation
import travel.model.Departure2
import travel.model.DepartureDetailEstimatedCall
import travel.model.DepartureStatus

/**
 * Merges the current list of departures with a fresh list of updated estimated calls.
 *
 * - Departures present in [updatedEstimatedCalls] (matched on `serviceJourneyId`) are updated using the latest data.
 * - In case of a duplicate, the new journey from [updatedEstimatedCalls] takes precedence.
 * - Departures only present in [updatedEstimatedCalls] (based on `serviceJourneyId`) are appended.
 *
 * @param updatedEstimatedCalls The newer list of departures to overlay onto the current list.
 * @return The merged list of departures.
 *
 * Only departures of the current list whose expected/planned time is not in the past are kept.
 */
fun List<Departure2>.mergeEstimatedCalls(updatedEstimatedCalls: List<Departure2>): List<Departure2> {
    // Only the current list is pruned of passed departures; entries in updatedEstimatedCalls are
    // kept even if already passed.
    val filteredListOfDepartures = this.filterValid()

    // New entries are matched on serviceJourneyId alone: an update whose serviceJourneyId exists
    // replaces that entry instead of being appended.
    val uniqueEstimatedCalls = updatedEstimatedCalls.filterNot { est -> filteredListOfDepartures.any { it.serviceJourneyId == est.serviceJourneyId } }

    // Current order is kept and appended calls go at the end, so the result is not re-sorted by
    // time.
    val mergedListOfDepartures = filteredListOfDepartures.map { currentEstCall ->
        updatedEstimatedCalls.find { newEstCall ->
            newEstCall.serviceJourneyId == currentEstCall.serviceJourneyId
        } ?: currentEstCall
    }.toMutableList()

    if (uniqueEstimatedCalls.isNotEmpty()) {
        mergedListOfDepartures.addAll(uniqueEstimatedCalls)
    }

    return mergedListOfDepartures.toList()
}

/**
 * Maps a list of [Departure2] to a list of [DepartureDetailEstimatedCall] for UI usage.
 */
fun List<Departure2>.toDepartureDetails():
        List<DepartureDetailEstimatedCall> =
    map {
        // Time falls back to aimed when no live estimate exists, and isRealtimeData is true only
        // when expected is present.
        DepartureDetailEstimatedCall(
            serviceJourneyId = it.serviceJourneyId,
            time = it.departureTime.expected ?: it.departureTime.aimed,
            isRealtime = it.departureTime.expected != null,
            situations = it.situations,
            aimedDepartureTime = it.departureTime.aimed,
            state = it.state,
            operationalDate = it.operatingDate,
            transportSubMode = it.transportSubMode,
        )
    }

/**
 * Converts a list of [DepartureDetailEstimatedCall] into chip data used in UI rendering.
 *
 * @param resourceProvider For translating and formatting strings
 * @param isCompact Passed on to the time formatting
 */
fun List<DepartureDetailEstimatedCall>.toVallaNor(
    resourceProvider: ResourceProvider,
    isCompact: Boolean,
): List<DepartureTimeChipItemData> =
    map { item ->
        val isCancelled = item.state == DepartureStatus.Cancelled
        // Passed or cancelled departures show a clock time; only upcoming ones get a relative
        // countdown.
        val time =
            if (item.passed || isCancelled) {
                item.time.formatShortTime(isCompact)
            } else {
                item.time.formatRelativeOrDate(resourceProvider, isCompact)
            }

        // The aimed time is filled only for delayed departures, so it can be shown next to the new
        // time.
        val aimedTime =
            if (item.state == DepartureStatus.Delayed) {
                item.aimedDepartureTime.formatShortTime(isCompact)
            } else {
                null
            }

        DepartureTimeChipItemData(
            item.serviceJourneyId,
            time,
            aimedTime,
            item.passed,
            item.operationalDate,
            isCancelled,
        )
    }

/**
 * Maps a [DepartureDetailEstimatedCall] to its corresponding [no.renbeto.ds.view.departure.DepartureStatus] UI status.
 *
 * Used to determine how the departure should be visually represented (e.g. in route, delayed).
 */
fun DepartureDetailEstimatedCall.getStatus(): no.renbeto.ds.view.departure.DepartureStatus = this.state.toStatus()

/**
 * Only Realtime and Delayed get a distinct UI status; Cancelled and all other states map to NONE.
 */
fun DepartureStatus.toStatus(): no.renbeto.ds.view.departure.DepartureStatus =
    when (this) {
        DepartureStatus.Realtime -> no.renbeto.ds.view.departure.DepartureStatus.IN_ROUTE
        DepartureStatus.Delayed -> no.renbeto.ds.view.departure.DepartureStatus.DELAYED
        else -> no.renbeto.ds.view.departure.DepartureStatus.NONE
    }

/**
 * Filters out passed (expired) departures from the current list.
 *
 * A departure is considered valid if its expected or planned departure time is not in the past.
 *
 * @return A new list containing only non-passed (upcoming) departures.
 */
fun List<Departure2>.filterValid(): List<Departure2> =
    this.filter { departure ->
        val expectedOrAimedTime = departure.departureTime.expected ?: departure.departureTime.aimed
        // Uses the same expected-then-aimed fallback as the display time, so filtering and display
        // agree.
        expectedOrAimedTime.isNotPast()
    }

/**
 * Maps a single [Departure2] to a [NextDepartureData] used in the departure overview UI.
 */
fun Departure2.toDepartureInfo(
    resourceProvider: ResourceProvider,
    isCompact: Boolean,
): NextDepartureData {
    val isCancelled = state == DepartureStatus.Cancelled

    val time = departureTime.expected ?: departureTime.aimed
    val departureTime =
        if (isCancelled) {
            time.formatShortTime(isCompact)
        } else {
            time.formatRelativeOrDate(resourceProvider, isCompact)
        }

    // NORMAL priority counts as an incident and INFO as a notice; superseded situations are
    // ignored, and both flags can be true together.
    val hasIncident = this.situations.any {
        it.priority == Situation.Priority.NORMAL && !it.superseded
    }

    val hasNotice = this.situations.any {
        it.priority == Situation.Priority.INFO && !it.superseded
    }

    return NextDepartureData(
        departureTime = departureTime,
        isCancelled = isCancelled,
        hasNotice = hasNotice,
        hasIncident = hasIncident,
    )
}
