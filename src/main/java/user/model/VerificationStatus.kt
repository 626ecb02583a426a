/*
 * Parcelable verification states, parsed from a status string.
 */
package user.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class VerificationStatus : Parcelable {
    VERIFIED,
    VERIFICATION_IN_PROGRESS,
    UNVERIFIED,
    ;

    companion object {
        /**
         * The match is exact and case-sensitive, so null or any other string, such as "verified",
         * gives UNVERIFIED.
         */
        fun fromValue(value: String?): VerificationStatus =
            when (value) {
                "VERIFIED" -> VERIFIED
                "VERIFICATION_IN_PROGRESS" -> VERIFICATION_IN_PROGRESS
                else -> UNVERIFIED
            }
    }
}
