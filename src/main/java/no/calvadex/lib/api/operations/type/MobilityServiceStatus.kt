/*
 * Converts raw mobility service status strings into enum entries and uses UNKNOWN__ for any string
 * that matches none of them. Apollo gets the schema enum from typeInfo, which names only the three
 * real statuses.
 */
package no.calvadex.lib.api.operations.type

enum class MobilityServiceStatus(val rawValue: String) {
    NORMAL_SERVICE("NORMAL_SERVICE"),
    LIMITED_SERVICE("LIMITED_SERVICE"),
    TEMPORARILY_UNAVAILABLE("TEMPORARILY_UNAVAILABLE"),
    /**
     * Returned by [fromRawValue] for raw values that match none of the known entries.
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        /**
         * Uses an exact, case-sensitive lookup, so "LIMITED_SERVICE" gives LIMITED_SERVICE and
         * "limited_service" gives UNKNOWN__.
         */
        fun fromRawValue(rawValue: String): MobilityServiceStatus = MobilityServiceStatus.entries.find { it.rawValue == rawValue }
          ?: UNKNOWN__


        val typeInfo = com.apollographql.apollo.api.EnumType(
            "MobilityServiceStatus",
            listOf("NORMAL_SERVICE", "LIMITED_SERVICE", "TEMPORARILY_UNAVAILABLE")
        )


        /**
         * Each read creates a new list that holds only the three named statuses.
         */
        val knownEntries: List<MobilityServiceStatus>
            get() = listOf(
                NORMAL_SERVICE,
                LIMITED_SERVICE,
                TEMPORARILY_UNAVAILABLE,
            )

        @Deprecated(
            message = "Use knownEntries instead",
            replaceWith = ReplaceWith("this.knownEntries")
        )
        val knownEntriesArray: Array<MobilityServiceStatus> get() = knownEntries.toTypedArray()
    }
}
