/*
 * Maps parking-photo review outcomes into one parcelable, serializable enum from two sources: API
 * enum values through fromApiStatus and stored strings through fromRawValue. Both lookups fall
 * back to Unknown instead of failing, so null or unmatched input never throws.
 */
package app.parking

import android.os.Parcelable
import app.api.ApiParkingPictureStatus
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Suppress("MagicNumber")
@Serializable
@SerialName("no.calvadex.lib.data.evehicle.model.ParkingPictureStatus")
@Parcelize
enum class ParkingPictureStatus(val rawValue: String) : Parcelable {
    AcceptedWithoutApproval("ACCEPTED_WITHOUT_APPROVAL"), Approved("APPROVED"), BadParking("BAD_PARKING"), BadPhoto("BAD_PHOTO"), NoPhoto("NO_PHOTO"), Unknown(
        "UNKNOWN",
    );

    companion object {
        /**
         * A null status or any API value not listed below yields Unknown.
         */
        fun fromApiStatus(status: ApiParkingPictureStatus?): ParkingPictureStatus = when (status) {
            ApiParkingPictureStatus.AcceptedWithoutApproval -> AcceptedWithoutApproval
            ApiParkingPictureStatus.Approved -> Approved
            ApiParkingPictureStatus.BadParking -> BadParking
            ApiParkingPictureStatus.BadPhoto -> BadPhoto
            ApiParkingPictureStatus.NoPhoto -> NoPhoto
            else -> Unknown
        }

        /**
         * Matching is exact and case-sensitive, so "APPROVED" gives Approved but "approved" gives
         * Unknown.
         */
        fun fromRawValue(rawValue: String): ParkingPictureStatus {
            return ParkingPictureStatus.entries.firstOrNull { status ->
                status.rawValue == rawValue
            } ?: Unknown
        }
    }
}
