package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.EnumType

@Suppress("NAME_SHADOWING", "UNUSED_EXPRESSION", "DEPRECATION", "ACTUAL_ANNOTATION_CONFLICTING_DEFAULT_ARGUMENT", "INVISIBLE_REFERENCE", "OVERRIDE_DEPRECATION")
enum class OutstandingOrderType(
    val rawValue: String
) {
    MOBILITY_RENTAL("MOBILITY_RENTAL"),
    /**
     * Fallback for raw values that match no known entry
     */
    UNKNOWN__("UNKNOWN__")
    ;

    companion object {
        /**
         * Only MOBILITY_RENTAL is listed as a schema value; UNKNOWN__ exists only on the client
         * side.
         */
        val type: EnumType = EnumType("OutstandingOrderType", listOf("MOBILITY_RENTAL"))

        /**
         * Excludes UNKNOWN__, and a new list is built on every read.
         */
        val knownEntries: List<OutstandingOrderType>
            get() = listOf(MOBILITY_RENTAL)

        /**
         * get array of known values.
         *
         * @deprecated Use [knownEntries] instead
         */
        @Suppress("DEPRECATION")
        @Deprecated("Use knownEntries instead", ReplaceWith("this.knownEntries"))
        val entriesArray: Array<OutstandingOrderType>
            get() = knownEntries.toTypedArray()


        /**
         * Use instead of valueOf(String) reverse mapping enum from raw value.
         *
         * @param rawValue is value from service.
         * @return OutstandingOrderType with raw value equal to [rawValue] or [UNKNOWN__] if there is none.
         */
        fun fromRawValue(rawValue: String): OutstandingOrderType = entries.firstOrNull {
            // Matching is exact and case-sensitive, and UNKNOWN__ is in entries, so the string
            // "UNKNOWN__" also maps to UNKNOWN__.
            it.rawValue == rawValue
        } ?: UNKNOWN__
    }
}
