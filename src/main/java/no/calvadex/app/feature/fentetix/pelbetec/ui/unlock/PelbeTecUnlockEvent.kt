/*
 * One-off events the unlock view model emits for the screen to handle: start payment confirmation,
 * close the activity with an optional rental error, or return an active rental.
 */
package no.calvadex.app.feature.fentetix.pelbetec.ui.unlock

import app.pelbetec.PelbeTecRental
import no.calvadex.lib.data.payment.model.PaymentConfirmation
import no.calvadex.lib.data.vehiclerental.model.VehicleRentalError

sealed class PelbeTecUnlockEvent {
    data class AeraConfirmationRequired(
        val aeraPaymentDetails: PaymentConfirmation.OrderConfirmation,
    ) : PelbeTecUnlockEvent()

    data class CloseWithError(
        val error: VehicleRentalError? = null,
    ) : PelbeTecUnlockEvent()

    data class OnActiveRental(
        val pelbeTecRental: PelbeTecRental,
    ) : PelbeTecUnlockEvent()
}
