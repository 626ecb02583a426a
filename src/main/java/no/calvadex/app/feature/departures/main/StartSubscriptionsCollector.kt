/*
 * Handles live estimated-call updates for a single departure row on the departures screen. Each
 * non-empty update is filtered to valid calls and merged into the row's existing calls. It is then
 * turned into a new departure model, with a capacity request built from the first call's line at
 * the row's quay. The view model then replaces the item stored under key with that model.
 */
package no.calvadex.app.feature.departures.main

import kotlinx.coroutines.flow.FlowCollector
import no.calvadex.app.common.extensions.filterValid
import no.calvadex.app.common.extensions.mergeEstimatedCalls
import timber.log.Timber
import travel.EstimatedCall

internal class StartSubscriptionsCollector(
    private val departureState: DepartureViewState,
    private val viewModel: DeparturesViewModel,
    private val key: String,
) : FlowCollector<List<EstimatedCall>> {
    override suspend fun emit(value: List<EstimatedCall>) {
        Timber.d(
            "Received departures update for line [" +
                "${departureState.departure.routeLine.publicCode} " +
                "${departureState.departure.routeLine.name}] in departures screen",
        )
        // Line id and name come from the first call only; an empty update carries none and is skipped.
        if (value.isEmpty()) return
        // The capacity request takes the line from the update and the quay from the row. The
        // callsCapacity passed below comes from the row's previous first call, not from the merged
        // calls.
        val capacityRequest =
            viewModel.getCapacityRequest(
                value.first().lineId,
                value.first().lineName,
                departureState.quayId,
            )
        viewModel.nextDeparturesUseCase
            .createDepartureModel(
                departure =
                departureState.departure.copy(
                    calls =
                    mergeEstimatedCalls(
                        departureState.departure.calls,
                        filterValid(value),
                    ),
                ),
                quayCapacity = capacityRequest,
                quayId = departureState.quayId,
                transportMode = departureState.departure.routeLine.transportMode,
                callsCapacity = departureState.departure.calls.firstOrNull()?.quayCapacity,
            ).let {
                // The key identifies which existing list item this subscription's result
                // overwrites.
                viewModel.replaceDepartureItem(it, key)
            }
    }
}
