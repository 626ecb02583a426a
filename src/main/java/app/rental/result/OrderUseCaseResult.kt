package app.rental.result

import no.calvadex.lib.data.fentetix.FenteTixRental
import no.calvadex.lib.data.payment.model.PaymentConfirmation
import no.calvadex.lib.data.vehiclerental.model.VehicleRentalError

/**
 * Represents the result of starting a rental, which may wait for an order's payment.
 */
sealed class OrderUseCaseResult {
    data class OrderUseCaseSuccess(
        val rental: FenteTixRental,
    ) : OrderUseCaseResult()

    data class OrderUseCasePending(
        val details: PaymentConfirmation.OrderConfirmation,
    ) : OrderUseCaseResult()

    data class OrderUseCaseFailure(
        val error: VehicleRentalError,
    ) : OrderUseCaseResult()
}
