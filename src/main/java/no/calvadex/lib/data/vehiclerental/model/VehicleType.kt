/*
 * Names the kinds of rentable vehicle and translates between the rental product enum and the API
 * vehicle type enum. Like VehicleRentalState, it parcels by writing the constant's name and
 * restoring it with valueOf, so rawValue plays no part in parcelling.
 */
package no.calvadex.lib.data.vehiclerental.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.serialization.Serializable
import no.calvadex.lib.api.operations.type.RentalProductType2
import no.calvadex.lib.api.operations.type.VehicleType as ApiVehicleType

@Keep
@Serializable
enum class VehicleType(
    val rawValue: String,
) : Parcelable {
    EScooter(
        rawValue = "ESCOOTER",
    ),
    EBicycle(
        rawValue = "EBICYCLE",
    ),
    /**
     * The rawValue is PELBETEC to match the API name, although the product enum calls it BICYCLE.
     */
    Bicycle(
        rawValue = "PELBETEC",
    ),
    Unknown(
        rawValue = "UNKNOWN",
    ),

    ;

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) = dest.writeString(name)

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<VehicleType> {
            override fun createFromParcel(parcel: Parcel) = valueOf(parcel.readString()!!)

            override fun newArray(size: Int) = arrayOfNulls<VehicleType?>(size)
        }

        // PELBETEC becomes Bicycle, and anything besides the three known products gives Unknown.
        fun fromRentalProductType(rentalProductType: RentalProductType2) = when (rentalProductType) {
            RentalProductType2.PELBETEC -> Bicycle
            RentalProductType2.EBICYCLE -> EBicycle
            RentalProductType2.ESCOOTER -> EScooter
            else -> Unknown
        }

        // The when names all four constants without an else branch, so any new constant must be
        // mapped here to compile. Bicycle goes out as BICYCLE, so a value that came in as PELBETEC
        // through fromRentalProductType leaves under a different name.
        fun toApiType(rentalProductType: VehicleType) = when (rentalProductType) {
            Bicycle -> ApiVehicleType.BICYCLE
            EBicycle -> ApiVehicleType.EBICYCLE
            EScooter -> ApiVehicleType.ESCOOTER
            Unknown -> ApiVehicleType.UNKNOWN__
        }
    }
}
