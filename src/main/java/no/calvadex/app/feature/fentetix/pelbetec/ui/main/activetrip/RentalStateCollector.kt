package no.calvadex.app.feature.fentetix.pelbetec.ui.main.activetrip

import no.calvadex.lib.data.vehiclerental.model.VehicleRentalError
import no.calvadex.lib.data.vehiclerental.model.VehicleRentalState
import rental.RentalStatus

/**
 * Null rentals and states other than Ended or Failed are ignored.
 */
internal class RentalStateCollector(
    private val viewModel: ActivePelbeTecTripViewModel,
) {
    // Reacts to each rental state from the subscription: ended rentals are handed on, failed ones reported.
    val onRentalState: suspend (RentalStatus?) -> Unit = { rental ->
        when (rental?.state) {
            // The !! cannot throw: a null rental gives a null state, which only reaches the else
            // branch.
            VehicleRentalState.Ended -> viewModel.handleRentalEnded(rental!!.details)
            VehicleRentalState.Failed -> viewModel.reportRentalError(
                VehicleRentalError("Got failed rental state from subscription"),
            )
            else -> Unit
        }
    }
}
