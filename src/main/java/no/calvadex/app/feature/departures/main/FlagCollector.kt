/*
 * Stores each changed accessibility flag on the view model and triggers a departure fetch, while a
 * repeated equal value does nothing.
 */
package no.calvadex.app.feature.departures.main

import kotlinx.coroutines.flow.FlowCollector

internal class FlagCollector(private val viewModel: DeparturesViewModel) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value != viewModel.accessibilityOn) {
            viewModel.accessibilityOn = value
            viewModel.triggerFetchDepartures()
        }
    }
}
