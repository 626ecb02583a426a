/*
 * Maps the string values of the GraphQL enum StartRentalV3ProblemType to Kotlin constants and
 * back. Each constant keeps its wire string in rawValue. fromRawValue falls back to UNKNOWN__ for
 * any unrecognised string, so it returns a constant rather than throwing. typeAdapter and
 * knownEntries list only the eight known values, so they must be kept in step with the constants.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.EnumType

/**
 * A type of problem which might happen while trying to start a rental.
 */
enum class StartRentalV3ProblemType2(
    val rawValue: String
) {
    VEHICLE_NOT_AVAILABLE_ERROR("VEHICLE_NOT_AVAILABLE_ERROR"),

    VEHICLE_NOT_RENTABLE_ERROR("VEHICLE_NOT_RENTABLE_ERROR"),

    VEHICLE_NOT_REACHABLE_ERROR("VEHICLE_NOT_REACHABLE_ERROR"),

    DOCKGROUP_CLOSED_ERROR("DOCKGROUP_CLOSED_ERROR"),

    DOCKGROUP_UNAVAILABLE_ERROR("DOCKGROUP_UNAVAILABLE_ERROR"),

    MAX_PENALTY_POINTS_REACHED_ERROR("MAX_PENALTY_POINTS_REACHED_ERROR"),

    OUTSIDE_OPERATING_HOURS_ERROR("OUTSIDE_OPERATING_HOURS_ERROR"),

    PAYMENT_ERROR("PAYMENT_ERROR"),
    /**
     * Constant for unknown enum values
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        /**
         * Uses the schema name StartRentalV3ProblemType, without the 2 suffix that the Kotlin
         * class carries.
         */
        val typeAdapter = EnumType(
            "StartRentalV3ProblemType",
            listOf(
            "VEHICLE_NOT_AVAILABLE_ERROR",
            "VEHICLE_NOT_RENTABLE_ERROR",
            "VEHICLE_NOT_REACHABLE_ERROR",
            "DOCKGROUP_CLOSED_ERROR",
            "DOCKGROUP_UNAVAILABLE_ERROR",
            "MAX_PENALTY_POINTS_REACHED_ERROR",
            "OUTSIDE_OPERATING_HOURS_ERROR",
            "PAYMENT_ERROR" )
        )

        /**
         * This is a getter, so each read builds a fresh list, and that list leaves out UNKNOWN__.
         */
        val knownEntries: List<StartRentalV3ProblemType2>
            get() = listOf(
                VEHICLE_NOT_AVAILABLE_ERROR,
                VEHICLE_NOT_RENTABLE_ERROR,
                VEHICLE_NOT_REACHABLE_ERROR,
                DOCKGROUP_CLOSED_ERROR,
                DOCKGROUP_UNAVAILABLE_ERROR,
                MAX_PENALTY_POINTS_REACHED_ERROR,
                OUTSIDE_OPERATING_HOURS_ERROR,
                PAYMENT_ERROR
            )

        @Deprecated("Use knownEntries instead", ReplaceWith("this.knownEntries"))
        val values: Array<StartRentalV3ProblemType2>
            get() = knownEntries.toTypedArray()

        /**
         * For example, PAYMENT_ERROR gives PAYMENT_ERROR, while SOME_NEW_ERROR gives UNKNOWN__.
         * Matching is case-sensitive, so payment_error also gives UNKNOWN__.
         */
        fun fromRawValue(rawValue: String): StartRentalV3ProblemType2 =
            StartRentalV3ProblemType2.entries.find { it.rawValue == rawValue }
            ?: UNKNOWN__
    }
}
