/*
 * Holds the state of one active rental: its id, four progress flags, vendor, product type and the
 * isStartedWithV3 flag, the same eight fields as the stored row.
 */
package no.calvadex.lib.data.fentetix.activerental

import no.calvadex.lib.data.evehicle.model.Vendor
import no.calvadex.lib.data.vehiclerental.model.RentalProductType

data class ActiveRentalStatus(
    val id: String,
    val paymentSummaryEventLogged: Boolean,
    val paymentSummaryShown: Boolean,
    val isSecondAttemptAtParkingPicture: Boolean,
    val capturedParkingImage: Boolean,
    val vendor: Vendor,
    val rentalProductType: RentalProductType,
    val isStartedWithV3: Boolean,
)
