package no.calvadex.app.feature.fentetix.common.tutorial

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import no.calvadex.lib.data.fentetix.FenteTixRental
import no.calvadex.lib.data.vehiclerental.model.VehicleRentalError

/**
 * Result coming back from [FenteTixTutorialActivity]
 */
@Parcelize
sealed class FenteTixTutorialResult : Parcelable {
    /**
     * screen finished successfully
     * @property rental an instance of [FenteTixRental]
     */
    @Parcelize
    data class Success(val rental: FenteTixRental) : FenteTixTutorialResult()

    /**
     * Screen returned with error
     * @property error an instance of [VehicleRentalError]
     */
    @Parcelize
    data class Error(val error: VehicleRentalError) : FenteTixTutorialResult()
}
