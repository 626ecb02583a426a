package no.calvadex.app.feature.fentetix.pelbetec.ui.main

import kotlinx.coroutines.flow.FlowCollector

private class MessageFlowCollector(
    private val viewModel: PelbeTecStationViewModel,
) : FlowCollector<String> {
    /**
     * Every emitted string, empty or repeated, triggers onMessageReceived once.
     */
    override suspend fun emit(value: String) {
        collectMessage(value)
    }

    // The message content itself is not used; each emission only triggers the view model.
    suspend fun collectMessage(message: String) {
        viewModel.onMessageReceived()
    }
}
