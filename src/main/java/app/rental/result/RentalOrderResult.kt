package app.rental.result

import no.calvadex.lib.data.fentetix.FenteTixRental
import no.calvadex.lib.data.vehiclerental.model.VehicleRentalError

/**
 * Represents the result of a rental order.
 */
sealed class RentalOrderResult {
    /**
     * Successful rental order result.
     * @property rental The rental that was created.
     */
    data class Success(
        val rental: FenteTixRental,
    ) : RentalOrderResult()

    /**
     * Indicates that an order creation is required.
     * @property id The ID.
     * @property deliveryRef The delivery reference for the order.
     */
    data class OrderCreationRequired(
        val id: String,
        val deliveryRef: String,
    ) : RentalOrderResult()

    /**
     * Failed rental order result.
     * @property error The error that occurred.
     */
    data class Error(
        val error: VehicleRentalError,
    ) : RentalOrderResult()
}
