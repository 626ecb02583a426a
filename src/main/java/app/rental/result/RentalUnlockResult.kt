package app.rental.result

import no.calvadex.lib.data.fentetix.FenteTixRental
import no.calvadex.lib.data.vehiclerental.model.VehicleRentalError

/**
 * Represents the result of a rental unlock.
 */
sealed class RentalUnlockResult {
    /**
     * Successful rental unlock result.
     * @property rental The rental that was unlocked.
     */
    data class Success(
        val rental: FenteTixRental,
    ) : RentalUnlockResult()

    /**
     * Indicates that an order creation is required.
     * @property id The ID.
     * @property deliveryRef The delivery reference for the order.
     */
    data class OrderCreationRequired(
        val id: String,
        val deliveryRef: String,
    ) : RentalUnlockResult()

    /**
     * Failed rental unlock result.
     * @property error The error that occurred.
     */
    data class Error(
        val error: VehicleRentalError,
    ) : RentalUnlockResult()
}
