/*
 * Collects the view model's message flow, handing each message to a MessageFlowCollector.
 */
package no.calvadex.app.feature.fentetix.pelbetec.ui.main

private class MessageFlowObserver(
    private val viewModel: PelbeTecStationViewModel,
) {
    suspend fun run() {
        viewModel.messageHolder.flow.collect(MessageFlowCollector(viewModel))
    }
}
