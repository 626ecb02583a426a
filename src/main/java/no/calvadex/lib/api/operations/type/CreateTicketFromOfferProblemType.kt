/*
 * Lists the problem kinds for creating a ticket from an offer, and converts between each constant
 * and its raw string. UNKNOWN__ is the fallback for strings that match no constant. It is left out
 * of the known lists and of the registered enum type.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.EnumType

enum class CreateTicketFromOfferProblemType {
    AGREEMENT_NOT_ACCEPTED,

    NO_CACHE_CLIENT_AVAILABLE,

    NO_OFFER_ALTERNATIVES_FOUND,

    NO_OFFER_WITH_GIVEN_OFEER_ID_FOUND,

    /**
     * A catch-all constant that safeValueOf returns on a miss, so it is not one of the known
     * values.
     */
    UNKNOWN__;

    /**
    * the raw string value representation
    */
    val rawValue: String
        get() = when(this) {
            AGREEMENT_NOT_ACCEPTED -> "AGREEMENT_NOT_ACCEPTED"
            NO_CACHE_CLIENT_AVAILABLE -> "NO_CACHE_CLIENT_AVAILABLE"
            NO_OFFER_ALTERNATIVES_FOUND -> "NO_OFFER_ALTERNATIVES_FOUND"
            NO_OFFER_WITH_GIVEN_OFEER_ID_FOUND -> "NO_OFFER_WITH_GIVEN_OFEER_ID_FOUND"
            UNKNOWN__ -> "UNKNOWN__"
        }

    companion object {
        /**
         * The registered value names match rawValue for the four known constants and leave out
         * UNKNOWN__.
         */
        private val type = EnumType("CreateTicketFromOfferProblemType", listOf("AGREEMENT_NOT_ACCEPTED", "NO_CACHE_CLIENT_AVAILABLE", "NO_OFFER_ALTERNATIVES_FOUND", "NO_OFFER_WITH_GIVEN_OFEER_ID_FOUND"))

        fun getType() = type

        /**
        * the array of all known enum values
        */
        @Deprecated("Use knownEntries instead", ReplaceWith("this.knownEntries"))
        val knownEntriesArray: Array<CreateTicketFromOfferProblemType>
            get() = knownEntries.toTypedArray()

        /**
        * the list of all known enum values
        */
        val knownEntries: List<CreateTicketFromOfferProblemType>
            get() = listOf(AGREEMENT_NOT_ACCEPTED, NO_CACHE_CLIENT_AVAILABLE, NO_OFFER_ALTERNATIVES_FOUND, NO_OFFER_WITH_GIVEN_OFEER_ID_FOUND)

        /**
        * safely converts the [rawValue] into an enum constant
        */
        fun safeValueOf(rawValue: String): CreateTicketFromOfferProblemType {
            // The match is exact and case-sensitive, so "agreement_not_accepted" gives UNKNOWN__.
            // Because entries includes UNKNOWN__, the string "UNKNOWN__" maps to that constant
            // through a real match, not the fallback.
            return entries.firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
        }
    }
}
