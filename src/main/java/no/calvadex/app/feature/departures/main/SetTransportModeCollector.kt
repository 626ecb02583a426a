/*
 * Replaces the departure list in the view model's screen state after a transport mode change, and
 * records the chosen mode and an empty-state text. It retries compareAndSet on the state flow
 * until the copy lands on an unchanged state, so concurrent updates are not overwritten. Unlike
 * SetDeparturesCollector, it leaves the available modes and situation data as they were.
 */
package no.calvadex.app.feature.departures.main

import vallanor.DepartureListItem
import kotlinx.coroutines.flow.FlowCollector
import app.result.LoadResult
import travel.model.TransportModeWithType

internal class SetTransportModeCollector(
    private val viewModel: DeparturesViewModel,
    private val transportMode: TransportModeWithType,
) : FlowCollector<List<LoadResult<DepartureListItem>>> {
    override suspend fun emit(value: List<LoadResult<DepartureListItem>>) {
        val updateState = viewModel.stateFlow
        var oldState: DeparturesScreenState
        do {
            oldState = updateState.value
        } while (!updateState.compareAndSet(
                oldState,
                oldState.copy(
                    departureListState =
                    DepartureListState.DepartureForStop(
                        value,
                    ),
                    transportOptions = transportMode,
                    emptyStateText =
                    if (value.isEmpty()) {
                        // The empty-state text is present only for an empty list, so a non-empty
                        // result always clears any earlier text.
                        viewModel.emptyStateText(
                            transportMode,
                        )
                    } else {
                        null
                    },
                ),
            )
        )
    }
}
