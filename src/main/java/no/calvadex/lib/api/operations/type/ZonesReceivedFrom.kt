/*
 * Maps the schema's ZonesReceivedFrom strings to Kotlin constants and keeps UNKNOWN__ as a
 * fallback for strings this client does not recognise. knownEntries and responseType list only the
 * two real values.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.EnumType

/**
 * rawValue is the exact wire string, and safeValueOf compares against it.
 */
enum class ZonesReceivedFrom(val rawValue: String) {
    TRAVEL_SEARCH(
        rawValue = "TRAVEL_SEARCH",
    ),
    TICKET_PURCHASE(
        rawValue = "TICKET_PURCHASE",
    ),
    /**
     * Absent from responseType and knownEntries. safeValueOf returns it for any unmatched string,
     * such as "BOOKING", and also for the literal "UNKNOWN__".
     */
    UNKNOWN__(
        rawValue = "UNKNOWN__",
    ),
    ;

    companion object {
        /**
         * Lists only the two schema values, leaving out UNKNOWN__.
         */
        val responseType = EnumType("ZonesReceivedFrom", listOf("TRAVEL_SEARCH", "TICKET_PURCHASE"))

        /**
         * Returns the two known values as an array.
         */
        @Deprecated(message = "Use knownEntries instead", replaceWith = ReplaceWith(expression = "this.knownEntries"))
        fun valuesArray() = knownEntries.toTypedArray()

        /**
         * Because this is a getter, each access builds a new list, and unlike entries it omits
         * UNKNOWN__.
         */
        val knownEntries: List<ZonesReceivedFrom>
            get() = listOf(
                TRAVEL_SEARCH,
                TICKET_PURCHASE,
            )

        // Values not known to this client map to UNKNOWN__
        fun safeValueOf(rawValue: String): ZonesReceivedFrom = entries.firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
