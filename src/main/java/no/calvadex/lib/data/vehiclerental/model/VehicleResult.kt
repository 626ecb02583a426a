/*
 * Carries one rental vehicle's data through an Android Parcel. writeToParcel writes the fields in
 * a fixed order, and CREATOR reads them back in that same order. Nullable range and pricing are
 * each preceded by an int flag, so the reader knows whether a value follows.
 */
package no.calvadex.lib.data.vehiclerental.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import location.GeoLocation
import pricing.Pricing

@Keep
data class VehicleResult(
    val id: String,
    val vendor: String,
    val code: String?,
    val rentalProductType: RentalProductType,
    val isRentable: Boolean,
    val location: GeoLocation,
    val batteryLevel: Double,
    val range: Double?,
    val pricing: Pricing? = null,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VehicleResult> = object : Parcelable.Creator<VehicleResult> {
            // Reads must match the write order field for field. id and vendor are asserted
            // non-null, so a null string read for either throws.
            override fun createFromParcel(parcel: Parcel) = VehicleResult(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                RentalProductType.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0,
                GeoLocation.CREATOR.createFromParcel(parcel),
                parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                pricing = if (parcel.readInt() != 0) Pricing.CREATOR.createFromParcel(parcel) else null,
            )

            override fun newArray(size: Int): Array<VehicleResult?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(vendor)
        out.writeString(code)
        rentalProductType.writeToParcel(out, flags)
        // isRentable is stored as 1 or 0, and the reader treats any nonzero int as true.
        out.writeInt(if (isRentable) 1 else 0)
        location.writeToParcel(out, flags)
        out.writeDouble(batteryLevel)
        // A null range writes only the 0 flag. The reader sees 0, skips readDouble and yields
        // null.
        if (range == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeDouble(range)
        }
        if (pricing == null) out.writeInt(0) else {
            out.writeInt(1)
            pricing.writeToParcel(out, flags)
        }
    }
}
