/*
 * Converts rental product types between this app enum, the current API enum and the legacy
 * VehicleType, and looks them up by rawValue. fromApi and toApi have no else branch, so a new
 * constant on either enum must be mapped in both before the code compiles.
 */
package no.calvadex.lib.data.vehiclerental.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable
import no.calvadex.lib.api.operations.type.RentalProductType2
import no.calvadex.lib.api.operations.type.VehicleType

@Keep
@Serializable
enum class RentalProductType(val rawValue: String) {
    EScooter("ESCOOTER"),
    EBicycle("EBICYCLE"),
    Bicycle("BICYCLE"),
    Unknown("UNKNOWN"),
    ;

    companion object {
        fun fromApi(rentalProductType: RentalProductType2): RentalProductType =
            when (rentalProductType) {
                RentalProductType2.ESCOOTER -> EScooter
                RentalProductType2.EBICYCLE -> EBicycle
                // The API's PELBETEC is Bicycle here, and toApi maps it back to PELBETEC.
                RentalProductType2.PELBETEC -> Bicycle
                RentalProductType2.UNKNOWN__ -> Unknown
            }
        fun toApi(rentalProductType: RentalProductType): RentalProductType2 =
            when (rentalProductType) {
                EScooter -> RentalProductType2.ESCOOTER
                EBicycle -> RentalProductType2.EBICYCLE
                Bicycle -> RentalProductType2.PELBETEC
                Unknown -> RentalProductType2.UNKNOWN__
            }
        /**
         * Legacy VehicleType values map by name, and any other vehicle type becomes Unknown.
         */
        fun fromApiLegacy(rentalProductType: VehicleType): RentalProductType =
            when (rentalProductType) {
                VehicleType.ESCOOTER -> EScooter
                VehicleType.EBICYCLE -> EBicycle
                VehicleType.BICYCLE -> Bicycle
                else -> Unknown
            }
        /**
         * Matches rawValue exactly, so "escooter" returns Unknown instead of throwing. "PELBETEC"
         * also returns Unknown, because Bicycle's rawValue is "BICYCLE".
         */
        fun fromRawValue(rawValue: String): RentalProductType =
            RentalProductType.entries.firstOrNull { it.rawValue == rawValue } ?: Unknown
    }
}
