package app.rental.result

import no.calvadex.lib.data.fentetix.FenteTixRental
import no.calvadex.lib.data.vehiclerental.model.VehicleRentalError

/**
 * Represents the result of a rental cancellation.
 */
sealed class RentalCancelResult {
    /**
     * Successful rental cancellation result.
     * @property rental The rental that was cancelled.
     */
    data class Success(
        val rental: FenteTixRental,
    ) : RentalCancelResult()

    /**
     * Failed rental cancellation result.
     * @property error The error that occurred.
     */
    data class Error(
        val error: VehicleRentalError,
    ) : RentalCancelResult()
}
