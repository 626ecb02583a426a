/*
 * Maps the raw strings of the FinalizeForgotPasswordProblemType GraphQL enum to Kotlin values,
 * with UNKNOWN__ as a catch-all for strings the client does not recognize. fromRawValue compares
 * raw values exactly and case-sensitively, so "invalid_code" yields UNKNOWN__.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.EnumType

enum class FinalizeForgotPasswordProblemType(val rawValue: String) {
    ALREADY_INITIATED("ALREADY_INITIATED"),
    PROFILE_NOT_FOUND("PROFILE_NOT_FOUND"),
    SESSION_NOT_FOUND("SESSION_NOT_FOUND"),
    INVALID_SESSION_ID("INVALID_SESSION_ID"),
    INVALID_CODE("INVALID_CODE"),
    TOO_MANY_ATTEMPTS("TOO_MANY_ATTEMPTS"),
    SESSION_EXPIRED("SESSION_EXPIRED"),
    NO_PRIMARY_EMAIL_FOUND("NO_PRIMARY_EMAIL_FOUND"),
    INVALID_PASSWORD_REQUIREMENTS("INVALID_PASSWORD_REQUIREMENTS"),
    /**
     * UNKNOWN__ is left out of problemType and knownEntries, yet fromRawValue returns it both for
     * the literal "UNKNOWN__" and for any unmatched string.
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        /**
         * Holds the nine raw names in declaration order, without UNKNOWN__.
         */
        val problemType: EnumType = EnumType("FinalizeForgotPasswordProblemType", listOf("ALREADY_INITIATED", "PROFILE_NOT_FOUND",
                "SESSION_NOT_FOUND", "INVALID_SESSION_ID", "INVALID_CODE", "TOO_MANY_ATTEMPTS", "SESSION_EXPIRED",
                "NO_PRIMARY_EMAIL_FOUND", "INVALID_PASSWORD_REQUIREMENTS"))

        // Every value except UNKNOWN__.
        val knownEntries: List<FinalizeForgotPasswordProblemType>
            get() = listOf(ALREADY_INITIATED, PROFILE_NOT_FOUND, SESSION_NOT_FOUND, INVALID_SESSION_ID, INVALID_CODE,
                    TOO_MANY_ATTEMPTS, SESSION_EXPIRED, NO_PRIMARY_EMAIL_FOUND, INVALID_PASSWORD_REQUIREMENTS)

        /**
         * Copies knownEntries into a new array on every call.
         */
        @Deprecated(message = "Use knownEntries instead", replaceWith = ReplaceWith("this.knownEntries"))
        fun knownValues(): Array<FinalizeForgotPasswordProblemType> = knownEntries.toTypedArray()

        // Unrecognized raw values map to UNKNOWN__.
        fun fromRawValue(rawValue: String): FinalizeForgotPasswordProblemType = entries.find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
