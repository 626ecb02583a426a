/*
 * Models the lifecycle state of a vehicle rental and converts two API status enums into it.
 * Parcelling is written by hand: the constant's name is stored as a string and read back with
 * valueOf. The writer and the creator must therefore agree on constant names, and rawValue plays
 * no part in a parcel.
 */
package no.calvadex.lib.data.vehiclerental.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.serialization.Serializable
import no.calvadex.lib.api.operations.type.RentalStatus
import no.calvadex.lib.api.operations.type.VehicleRentalState2

@Keep
@Suppress("MagicNumber")
@Serializable
enum class VehicleRentalState(
    val rawValue: String,
) : Parcelable {
    Created(
        rawValue = "CREATED",
    ),
    Pending(
        rawValue = "PENDING",
    ),
    Unlocked(
        rawValue = "UNLOCKED",
    ),
    Active(
        rawValue = "ACTIVE",
    ),
    Paused(
        rawValue = "PAUSED",
    ),
    Ended(
        rawValue = "ENDED",
    ),
    Failed(
        rawValue = "FAILED",
    ),
    Unknown(
        rawValue = "UNKNOWN",
    ),

    ;

    /**
     * Zero because the parcel holds only a string, with no file descriptors.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) = dest.writeString(name)

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<VehicleRentalState> {
            // Throws if the string is missing or no longer names a constant, since both the !! and
            // valueOf reject it instead of falling back to Unknown.
            override fun createFromParcel(parcel: Parcel) = valueOf(parcel.readString()!!)

            override fun newArray(size: Int) = arrayOfNulls<VehicleRentalState?>(size)
        }

        // RUNNING is the one status whose name differs, and it maps to Active. Null, UNKNOWN__ and
        // any unlisted status give Unknown, and no status yields Paused.
        fun fromOperationStatus(status: RentalStatus?) = when (status) {
            RentalStatus.UNLOCKED -> Unlocked
            RentalStatus.CREATED -> Created
            RentalStatus.FAILED -> Failed
            RentalStatus.RUNNING -> Active
            RentalStatus.PENDING -> Pending
            RentalStatus.ENDED -> Ended
            RentalStatus.UNKNOWN__ -> Unknown
            null -> Unknown
            else -> Unknown
        }

        // Covers five states by name. Every other value, null included, gives Unknown, so this
        // mapper never returns Created or Paused.
        fun fromRentalState(status: VehicleRentalState2?) = when (status) {
            VehicleRentalState2.UNLOCKED -> Unlocked
            VehicleRentalState2.FAILED -> Failed
            VehicleRentalState2.ACTIVE -> Active
            VehicleRentalState2.PENDING -> Pending
            VehicleRentalState2.ENDED -> Ended
            else -> Unknown
        }
    }
}
