/*
 * Passes every list of departures the flow emits straight to the view model's
 * onDeparturesReceived, suspending the producer until that call returns; null entries go through
 * unchanged.
 */
package no.calvadex.app.feature.departures.details

import kotlinx.coroutines.flow.FlowCollector
import travel.model.Departure2

internal class DeparturesCollector(private val viewModel: DepartureDetailsViewModel) : FlowCollector<List<Departure2?>> {
    override suspend fun emit(value: List<Departure2?>) {
        handleDepartures(value)
    }

    private suspend fun handleDepartures(departures: List<Departure2?>) {
        viewModel.onDeparturesReceived(departures)
    }
}
