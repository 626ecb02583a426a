/*
 * Lists parking picture statuses, each paired with a raw string. kotlinx.serialization encodes
 * entries by name, such as BadParking, unless told otherwise, so only fromRawValue uses rawValue.
 */
package parking

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
enum class ParkingPictureStatus(val rawValue: String) : Parcelable {
    AcceptedWithoutApproval("ACCEPTED_WITHOUT_APPROVAL"),
    Approved("APPROVED"),
    BadParking("BAD_PARKING"),
    BadPhoto("BAD_PHOTO"),
    NoPhoto("NO_PHOTO"),
    /**
     * Also the fallback for unmatched strings.
     */
    Unknown("UNKNOWN");

    companion object {
        // Falls back to Unknown when no status matches the raw value
        fun fromRawValue(rawValue: String): ParkingPictureStatus =
            entries.firstOrNull { it.rawValue == rawValue } ?: Unknown
    }
}
