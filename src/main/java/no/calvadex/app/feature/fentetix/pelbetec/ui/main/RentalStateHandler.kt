/*
 * Routes each rental update to the station view model: an ended rental emits the payment UI
 * defaults, resets the state tracker and reloads state, while a failed rental is reported as an
 * error.
 */
package no.calvadex.app.feature.fentetix.pelbetec.ui.main

import app.analytics.fentetix.PaymentUiConstants
import no.calvadex.lib.data.vehiclerental.model.VehicleRentalError
import no.calvadex.lib.data.vehiclerental.model.VehicleRentalState
import app.pelbetec.PelbeTecRental

internal class RentalStateHandler(
    private val viewModel: PelbeTecStationViewModel,
) {
    suspend operator fun invoke(rental: PelbeTecRental?) {
        // A null rental gives a null state, which falls to the else branch, as do all other
        // states.
        when (rental?.state) {
            VehicleRentalState.Ended -> {
                viewModel.eventUseCase.emitEvent(PaymentUiConstants.PaymentUiDefaults)
                viewModel.rentalStateTracker.reset()
                viewModel.reloadState()
            }
            VehicleRentalState.Failed ->
                viewModel.onRentalError(VehicleRentalError("Got failed rental state from subscription"))
            else -> Unit
        }
    }
}
