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
         * Verification status, terms and groups are not read from the entity. They are fixed to
         * UNVERIFIED, false and an empty list, so a profile built here never asks for terms
         * acceptance.
         */
        fun fromEntity(entity: ProfileEntity): UserProfile =
            UserProfile(
                id = entity.userIdValue,
                phone = entity.phoneValue,
                firstName = entity.firstNameValue,
                lastName = entity.lastNameValue,
                email = entity.emailAddress,
                emailVerificationStatus = VerificationStatus.UNVERIFIED,
                mfa = entity.isMfaEnabled,
                needsToAcceptTerms = false,
                trackingId = entity.trackingIdValue,
                userGroups = emptyList(),
            )

        /**
         * A null mfa is treated as disabled. An unrecognised verification string becomes
         * UNVERIFIED.
         */
        fun fromFragment(fragment: ProfileFragment): UserProfile =
            UserProfile(
                id = fragment.id2,
                phone = fragment.phone2,
                firstName = fragment.firstName2,
                lastName = fragment.lastName2,
                email = fragment.email2,
                emailVerificationStatus = VerificationStatus.fromValue(fragment.emailVerificationStatus2),
                mfa = fragment.mfa2 ?: false,
                needsToAcceptTerms = fragment.needsToAcceptTerms2,
                trackingId = fragment.trackingId2,
                userGroups = fragment.userGroups2,
            )
    }
}
