/*
 * Mirrors connectivity into the search UI state: false turns the network-error state on, and true
 * turns it off. MutableStateFlow.update applies the copy atomically, so concurrent writers are not
 * lost.
 */
package no.calvadex.app.feature.search.results

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class NetworkStateCollector(
    private val viewModel: SearchViewModel,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        updateNetworkState(isConnected = value)
    }

    private suspend fun updateNetworkState(isConnected: Boolean) {
        viewModel.uiStateFlow.update {
            it.copy(
                showNetworkErrorState = !isConnected,
            )
        }
    }
}
