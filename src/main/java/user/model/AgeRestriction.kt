package user.model

/**
 * Whether the user's age meets the agreement's minimum age.
 * True when the agreement has no minimum age, false when the user's age is unknown.
 */
val AgeRestrictedAgreement.isAgeSufficient: Boolean
    get() {
        // This the minimum age required to accept the agreement
        val requiredAge = agreement.minimumAge ?: return true
        val age = userAge ?: return false
        // The comparison is inclusive. With a minimum age of 18, age 18 passes and 17 fails.
        return age >= requiredAge
    }
