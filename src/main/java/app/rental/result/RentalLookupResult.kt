package app.rental.result

import no.calvadex.lib.data.fentetix.FenteTixRental
import no.calvadex.lib.data.vehiclerental.model.VehicleRentalError

/**
 * Represents the result of a rental lookup.
 */
sealed class RentalLookupResult {
    /**
     * Successful rental lookup result.
     * @property rental The rental information.
     */
    data class Success(
        val rental: FenteTixRental,
    ) : RentalLookupResult()

    /**
     * Failed rental lookup result.
     * @property error The error that occurred.
     */
    data class Error(
        val error: VehicleRentalError,
    ) : RentalLookupResult()
}
