package app.rental.result

import no.calvadex.lib.data.fentetix.FenteTixRental
import no.calvadex.lib.data.vehiclerental.model.VehicleRentalError

/**
 * Represents the result of a rental return.
 */
sealed class RentalReturnResult {
    /**
     * Successful rental return result.
     * @property rental The rental that was returned.
     */
    data class Success(
        val rental: FenteTixRental,
    ) : RentalReturnResult()

    /**
     * Failed rental return result.
     * @property error The error that occurred.
     */
    data class Error(
        val error: VehicleRentalError,
    ) : RentalReturnResult()
}
