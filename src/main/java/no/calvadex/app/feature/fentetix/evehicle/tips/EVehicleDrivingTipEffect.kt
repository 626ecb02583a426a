package no.calvadex.app.feature.fentetix.evehicle.tips

import no.calvadex.lib.data.payment.model.PaymentConfirmation
import no.calvadex.lib.data.vehiclerental.model.VehicleRentalError
import no.calvadex.lib.data.vehiclerental.model.VehicleRental

/**
 * Represents effects associated with the E-vehicle driving tip screen.
 *
 * This sealed class models the various side effects that can occur on the E-vehicle
 * driving tip screen, such as starting an E-vehicle rental process, navigating with an error,
 * completing an animation or requiring an Aera payment confirmation.
 */
sealed class EVehicleDrivingTipEffect {
    /**
     * A side effect representing the completion of a rental process within the E-vehicle driving tip screen.
     *
     * This effect is emitted when the rental operation is successfully initiated, encapsulating
     * the resulting rental details as a `VehicleRental` instance.
     *
     * @property rental The rental details represented by a `VehicleRental` instance.
     */
    data class RentalStarted(
        val rental: VehicleRental,
    ) : EVehicleDrivingTipEffect()

    /**
     * A side effect indicating that the drive tip screen should be closed with an error.
     *
     * This effect is emitted when the screen needs to close due to an error, passing along
     * the `VehicleRentalError` instance so it can be handled by the caller.
     *
     * @property error The `VehicleRentalError` represents an error condition in
     * a rental process.
     */
    data class CloseWithError(
        val error: VehicleRentalError,
    ) : EVehicleDrivingTipEffect()

    /**
     * This effect carries no data. When it arrives, the screen marks the progress animation as
     * complete.
     */
    data object CompleteProgressAnimation : EVehicleDrivingTipEffect()

    /**
     * The screen launches the Aera web view with these order details. The outcome comes back
     * through setAeraCompleted, which is true only for AeraResult.Success.
     */
    data class AeraConfirmationRequired(val aeraPaymentDetails: PaymentConfirmation.OrderConfirmation) : EVehicleDrivingTipEffect()
}
