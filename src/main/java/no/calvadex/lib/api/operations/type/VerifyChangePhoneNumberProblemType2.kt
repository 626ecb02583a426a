/*
 * Maps the raw strings of the VerifyChangePhoneNumberProblemType GraphQL enum to Kotlin constants.
 * Any string not listed falls back to UNKNOWN__.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.EnumType

enum class VerifyChangePhoneNumberProblemType2(val rawValue: String) {
    SESSION_EXPIRED("SESSION_EXPIRED"),
    PHONE_NUMBER_ALREADY_IN_USE("PHONE_NUMBER_ALREADY_IN_USE"),
    INVALID_CODE("INVALID_CODE"),
    TOO_MANY_ATTEMPTS("TOO_MANY_ATTEMPTS"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        /**
         * UNKNOWN__ is left out of both this schema value list and knownEntries.
         */
        val type: EnumType = EnumType("VerifyChangePhoneNumberProblemType", listOf("SESSION_EXPIRED", "PHONE_NUMBER_ALREADY_IN_USE", "INVALID_CODE", "TOO_MANY_ATTEMPTS"))

        val knownEntries get() = listOf(SESSION_EXPIRED, PHONE_NUMBER_ALREADY_IN_USE, INVALID_CODE, TOO_MANY_ATTEMPTS)
        @Deprecated("Use knownEntries instead", replaceWith = ReplaceWith("this.knownEntries"))
        val valuesArray get() = knownEntries.toTypedArray()

        /**
         * The search covers all entries, UNKNOWN__ included. So from("UNKNOWN__") matches that
         * constant directly, and from("EXPIRED") matches nothing and also returns UNKNOWN__.
         */
        fun from(rawValue: String) = entries.firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
