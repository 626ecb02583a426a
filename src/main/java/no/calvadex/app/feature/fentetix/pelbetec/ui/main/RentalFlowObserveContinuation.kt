/*
 * Collects the given rental flow with an EndedRentalCollector, suspending until that flow
 * completes or collection is cancelled.
 */
package no.calvadex.app.feature.fentetix.pelbetec.ui.main

import kotlinx.coroutines.flow.Flow
import no.calvadex.lib.data.fentetix.FenteTixRental

private class RentalFlowObserveContinuation(
    private val flow: Flow<FenteTixRental?>,
    private val viewModel: PelbeTecStationViewModel,
) {
    suspend fun run() {
        flow.collect(EndedRentalCollector(viewModel))
    }
}
