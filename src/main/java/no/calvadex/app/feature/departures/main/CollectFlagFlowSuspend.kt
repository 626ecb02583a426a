/*
 * Collects the view model's accessibility flow into a FlagCollector and suspends for as long as
 * that collection runs.
 */
package no.calvadex.app.feature.departures.main

internal class CollectFlagFlowSuspend(private val viewModel: DeparturesViewModel) {
    suspend operator fun invoke() =
        viewModel.accessibilityFlow.collect(
            FlagCollector(viewModel),
        )
}
