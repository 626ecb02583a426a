package no.calvadex.app.feature.peltalin.myspace

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/**
 * Collector that appends each received name to the base greeting of the [MySpaceViewModel]'s UI state.
 * @param viewModel Instance of [MySpaceViewModel] that will be updated with the new greeting.
 */
internal class GreetingCollector(
    private val viewModel: MySpaceViewModel,
) : FlowCollector<String?> {

    /**
     * Updates the greeting in the view state.
     * @param value New string to append with base greeting text. If `value` is null, nothing happens.
     */
    private fun appendGreeting(value: String?) {
        // A null keeps the previous greeting unchanged.
        if (value != null) {
            // Built from the base greeting, not the current one, so repeated names replace
            // each other; "Hi" and "Ola" give "Hi, Ola".
            viewModel.uiStateSource.update { it.copy(greeting = "${viewModel.greeting}, $value") }
        }
    }

    override suspend fun emit(value: String?) {
        appendGreeting(value)
    }
}
