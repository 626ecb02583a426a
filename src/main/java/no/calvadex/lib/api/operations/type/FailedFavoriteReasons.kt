/*
 * Converts the raw failure reasons for a favorite operation into enum entries and gives Apollo the
 * schema enum's description. Raw strings go through fromRawValue, which falls back to UNKNOWN__.
 * Both typeInfo and knownEntries list only the nine named reasons and leave UNKNOWN__ out.
 */
package no.calvadex.lib.api.operations.type

enum class FailedFavoriteReasons(val rawValue: String) {
    TOO_MANY_FAVORITES("TOO_MANY_FAVORITES"),
    INVALID_TYPE("INVALID_TYPE"),
    INVALID_DESCRIPTION("INVALID_DESCRIPTION"),
    FAILED("FAILED"),
    DUPLICATE("DUPLICATE"),
    TOO_MANY_LINES("TOO_MANY_LINES"),
    DUPLICATE_LINE("DUPLICATE_LINE"),
    INVALID_PLACE_FOR_LINE("INVALID_PLACE_FOR_LINE"),
    MISSING_GEOPLACEID("MISSING_GEOPLACEID"),
    /**
     * Returned by [fromRawValue] for raw values that match none of the known entries.
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        /**
         * Scans entries in declaration order for an exact, case-sensitive match, so "DUPLICATE"
         * gives DUPLICATE while "duplicate" gives UNKNOWN__.
         */
        fun fromRawValue(rawValue: String): FailedFavoriteReasons = FailedFavoriteReasons.entries.find { it.rawValue == rawValue }
          ?: UNKNOWN__


        val typeInfo = com.apollographql.apollo.api.EnumType(
            "FailedFavoriteReasons",
            listOf("TOO_MANY_FAVORITES", "INVALID_TYPE", "INVALID_DESCRIPTION", "FAILED", "DUPLICATE", "TOO_MANY_LINES", "DUPLICATE_LINE", "INVALID_PLACE_FOR_LINE", "MISSING_GEOPLACEID")
        )


        /**
         * Each read builds a new list, and UNKNOWN__ is left out of it.
         */
        val knownEntries: List<FailedFavoriteReasons>
            get() = listOf(
                TOO_MANY_FAVORITES,
                INVALID_TYPE,
                INVALID_DESCRIPTION,
                FAILED,
                DUPLICATE,
                TOO_MANY_LINES,
                DUPLICATE_LINE,
                INVALID_PLACE_FOR_LINE,
                MISSING_GEOPLACEID,
            )

        @Deprecated(
            message = "Use knownEntries instead",
            replaceWith = ReplaceWith("this.knownEntries")
        )
        /**
         * Each read copies knownEntries into a new array.
         */
        val knownEntriesArray: Array<FailedFavoriteReasons> get() = knownEntries.toTypedArray()
    }
}
