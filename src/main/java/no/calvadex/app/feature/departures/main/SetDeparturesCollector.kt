/*
 * Writes a newly loaded departure list into the view model's screen state, together with the
 * available transport modes, the selected mode, an empty-state text and situation data built from
 * the response. The write is a compare-and-set loop on the state flow. It reads the current state,
 * recomputes the transport modes, and applies the copy only if no other writer changed the state
 * in the meantime. Otherwise the loop starts again.
 */
package no.calvadex.app.feature.departures.main

import vallanor.DepartureListItem
import kotlinx.coroutines.flow.FlowCollector
import app.result.LoadResult
import travel.model.DepartureResponse
import travel.model.TransportModeDetails
import travel.model.TransportModeWithType

internal class SetDeparturesCollector(
    private val viewModel: DeparturesViewModel,
    private val transportMode: TransportModeWithType,
    private val response: DepartureResponse,
) : FlowCollector<List<LoadResult<DepartureListItem>>> {
    override suspend fun emit(value: List<LoadResult<DepartureListItem>>) {
        val state = viewModel.stateFlow
        var oldState: DeparturesScreenState
        // The available modes are recomputed on every retry, so each attempt uses the journeys and
        // departure place as they are at that moment.
        do {
            oldState = state.value
            // Journey groupings take precedence over the stop place's own transport modes
            val availableTransportModes = with(
                viewModel.journeys
                    .map {
                        LoadResult.Done(it.grouping)
                    },
            ) {
                // An empty journey list falls through to the departure place's modes, each wrapped
                // as Regular. If the place's modes are null, a single Regular mode built from
                // TransportModeDetails.create() is used.
                this.takeIf { it.isNotEmpty() }
                    ?: viewModel.state.value.departurePlace.value.transportModes?.map {
                        LoadResult.Done(TransportModeWithType.Regular(it))
                    } ?: listOf(
                        LoadResult.Done(TransportModeWithType.Regular(TransportModeDetails.create())),
                    )
            }
        } while (!state.compareAndSet(
                oldState,
                oldState.copy(
                    departureListState =
                    DepartureListState.DepartureForStop(
                        value,
                    ),
                    availableTransportModes = availableTransportModes,
                    transportOptions = transportMode,
                    emptyStateText =
                    if (value.isEmpty()) {
                        // The empty-state text is set only when the list is empty and is cleared
                        // to null otherwise.
                        viewModel.emptyStateText(
                            transportMode,
                        )
                    } else {
                        null
                    },
                    situationData = viewModel.buildSituationData(response.situations),
                ),
            )
        )
    }
}
