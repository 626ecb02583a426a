/*
 * Maps the schema enum named "TicketType" to TicketType2 and turns unmatched raw strings into
 * UNKNOWN__.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.EnumType

enum class TicketType2(val rawValue: String) {
    YEAR("YEAR"),
    MONTH("MONTH"),
    WEEK("WEEK"),
    DAY("DAY"),
    SINGLE("SINGLE"),
    SUPPLEMENTARY("SUPPLEMENTARY"),

    UNKNOWN__("UNKNOWN__");

    companion object {
        /**
         * The schema name is "TicketType", not the Kotlin class name, so that name must stay in
         * step with the server schema.
         */
        val type: EnumType = EnumType("TicketType", listOf("YEAR", "MONTH", "WEEK",
                "DAY", "SINGLE", "SUPPLEMENTARY"))

        val knownEntries: List<no.calvadex.lib.api.operations.type.TicketType2>
                get() = listOf(YEAR, MONTH,
                WEEK, DAY, SINGLE, SUPPLEMENTARY)

        @Deprecated(message = "Use knownEntries instead",
                replaceWith = ReplaceWith("this.knownEntries"))
        val knownEntriesArray: Array<no.calvadex.lib.api.operations.type.TicketType2>
                get() = knownEntries.toTypedArray()

        /**
         * "WEEK" gives WEEK, while "week" or a value added to the server later gives UNKNOWN__
         * instead of throwing.
         */
        fun fromRawValue(rawValue: String): no.calvadex.lib.api.operations.type.TicketType2 =
                values().firstOrNull { it.rawValue == rawValue} ?: UNKNOWN__
    }
}
