/*
 * Outcome of a rental attempt: an error with an optional message, a successful rental, or order
 * confirmation details for the payment variant.
 */
package app.fentetix.dialog

import no.calvadex.lib.data.payment.model.PaymentConfirmation
import no.calvadex.lib.data.vehiclerental.model.VehicleRental

sealed class RentalResult {
	/**
	 * errorMessage defaults to null, so callers can report a failure without text.
	 */
	data class Error(val errorMessage: String? = null) : RentalResult()
	data class Success(val eVehicleRental: VehicleRental) : RentalResult()

	data class RequireAeraPayment(val details: PaymentConfirmation.OrderConfirmation) : RentalResult()
}
