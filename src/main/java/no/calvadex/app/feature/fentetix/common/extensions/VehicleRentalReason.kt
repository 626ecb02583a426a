/*
 * Turns rental error codes into user-facing text and groups the zone-related codes. toUserMessage
 * first picks an optional string resource and then resolves it, so any code or product type
 * without a specific message ends in the generic rental error text.
 */
package no.calvadex.app.feature.fentetix.common.extensions

import no.calvadex.app.R
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.lib.data.vehiclerental.model.RentalProductType
import no.calvadex.lib.data.vehiclerental.model.VehicleRentalErrorCode

internal fun VehicleRentalErrorCode.toUserMessage(
    resourceProvider: ResourceProvider,
    rentalProductType: RentalProductType,
) = when (this) {
    VehicleRentalErrorCode.VehicleNotRentable,
    VehicleRentalErrorCode.VehicleNotAvailable,
    VehicleRentalErrorCode.VehicleNotReachable,
    -> {
        // Unavailable-vehicle codes have wording only for e-scooters and e-bicycles; other product
        // types get null here and fall back to the generic text.
        when (rentalProductType) {
            RentalProductType.EScooter -> R.string.vehicleNotRentableEScooter
            RentalProductType.EBicycle -> R.string.vehicleNotRentableEBicycle
            else -> null
        }
    }

    VehicleRentalErrorCode.NoResponse -> R.string.vehicleNoResponse
    VehicleRentalErrorCode.StationUnavailable -> R.string.stationUnavailable
    VehicleRentalErrorCode.PaymentError -> R.string.paymentError
    VehicleRentalErrorCode.Other -> R.string.genericRentalError
    // All other reasons are mapped to a generic error message.
    else -> null
}?.let(resourceProvider::getString)
    ?: resourceProvider.getString(R.string.genericRentalError)

/**
 * True only for the no-parking, outside-parking and outside-business zone codes.
 */
fun VehicleRentalErrorCode.isOutsideZone() =
    this == VehicleRentalErrorCode.InsideNoParkingZone ||
        this == VehicleRentalErrorCode.OutsideParkingZone ||
        this == VehicleRentalErrorCode.OutsideBusinessZone
