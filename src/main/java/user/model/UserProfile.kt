/*
 * Holds a user's profile and builds it from either a stored ProfileEntity or a ProfileFragment.
 * The fragment path copies every field from its source. The entity path copies only identity,
 * contact, mfa and trackingId, and fills the rest with fixed defaults.
 */
package user.model

import app.fragments.ProfileFragment
import no.calvadex.lib.data.user.entity.ProfileEntity

data class UserProfile(
    val id: String,
    val phone: String?,
    val firstName: String?,
    val lastName: String?,
    val email: String?,
    val emailVerificationStatus: VerificationStatus,
    val mfa: Boolean,
    val needsToAcceptTerms: Boolean,
    val trackingId: String? = null,
    val userGroups: List<String>,
) {
    companion object {
        /**
         * Email status is always UNVERIFIED, needsToAcceptTerms is always false and userGroups is
         * always empty, whatever the entity holds.
         */
        fun fromEntity(entity: ProfileEntity): UserProfile =
            UserProfile(
                id = entity.userId,
                phone = entity.phone,
                firstName = entity.firstName,
                lastName = entity.lastName,
                email = entity.email,
                emailVerificationStatus = VerificationStatus.UNVERIFIED,
                mfa = entity.mfa,
                needsToAcceptTerms = false,
                trackingId = entity.trackingId,
                userGroups = emptyList(),
            )

        /**
         * A null fragment.mfa becomes false. A null or unrecognised status string maps to
         * UNVERIFIED through fromValue.
         */
        fun fromFragment(fragment: ProfileFragment): UserProfile =
            UserProfile(
                id = fragment.id,
                phone = fragment.phone,
                firstName = fragment.firstName,
                lastName = fragment.lastName,
                email = fragment.email,
                emailVerificationStatus = VerificationStatus.fromValue(fragment.emailVerificationStatus),
                mfa = fragment.mfa ?: false,
                needsToAcceptTerms = fragment.needsToAcceptTerms,
                trackingId = fragment.trackingId,
                userGroups = fragment.userGroups,
            )
    }
}
