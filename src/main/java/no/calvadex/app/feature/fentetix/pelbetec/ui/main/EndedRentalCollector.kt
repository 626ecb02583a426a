/*
 * Watches a stream of rentals and closes out the held rental once an emitted one has ended.
 */
package no.calvadex.app.feature.fentetix.pelbetec.ui.main

import kotlinx.coroutines.flow.FlowCollector
import no.calvadex.lib.data.fentetix.FenteTixRental
import no.calvadex.lib.data.vehiclerental.model.VehicleRentalState

private class EndedRentalCollector(
    private val viewModel: PelbeTecStationViewModel,
) : FlowCollector<FenteTixRental?> {
    override suspend fun emit(value: FenteTixRental?) {
        // Null emissions, unconvertible rentals and rentals in any other state are ignored.
        if (value?.toPelbeTecRental() != null && value.state == VehicleRentalState.Ended) {
            viewModel.rentalHolder.reset()
            viewModel.onRentalEnded()
        }
    }
}
