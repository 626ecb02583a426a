/*
 * Maps the GraphQL enum CreateRentalV3ProblemType to Kotlin constants, each carrying its schema
 * string as rawValue, with UNKNOWN__ catching values this client does not know. The companion
 * holds the schema description, the list of known constants and safeValueOf, which turns a raw
 * string from a response into a constant without throwing.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.EnumType

enum class CreateRentalV3ProblemType2(
    val rawValue: kotlin.String,
) {
    VEHICLE_NOT_AVAILABLE_ERROR("VEHICLE_NOT_AVAILABLE_ERROR"),
    VEHICLE_NOT_RENTABLE_ERROR("VEHICLE_NOT_RENTABLE_ERROR"),
    VEHICLE_NOT_REACHABLE_ERROR("VEHICLE_NOT_REACHABLE_ERROR"),
    DOCKGROUP_CLOSED_ERROR("DOCKGROUP_CLOSED_ERROR"),
    DOCKGROUP_UNAVAILABLE_ERROR("DOCKGROUP_UNAVAILABLE_ERROR"),
    OUTSIDE_OPERATING_HOURS_ERROR("OUTSIDE_OPERATING_HOURS_ERROR"),
    ALREADY_STARTING_RENTAL_ERROR("ALREADY_STARTING_RENTAL_ERROR"),
    ALREADY_HAS_RUNNING_RENTAL_ERROR("ALREADY_HAS_RUNNING_RENTAL_ERROR"),
    CLIENT_VERSION_NOT_SUPPORTED_ERROR("CLIENT_VERSION_NOT_SUPPORTED_ERROR"),
    /**
     * UNKNOWN__ is absent from both the schema list and knownEntries; it exists only as the
     * fallback that safeValueOf returns.
     */
    UNKNOWN__("UNKNOWN__"),
    ;

    companion object {
        /**
         * Lists exactly the nine schema values in declaration order and leaves out UNKNOWN__.
         */
        val schemaType: EnumType =
            EnumType(
                "CreateRentalV3ProblemType",
                kotlin.collections.listOf(
                    "VEHICLE_NOT_AVAILABLE_ERROR",
                    "VEHICLE_NOT_RENTABLE_ERROR",
                    "VEHICLE_NOT_REACHABLE_ERROR",
                    "DOCKGROUP_CLOSED_ERROR",
                    "DOCKGROUP_UNAVAILABLE_ERROR",
                    "OUTSIDE_OPERATING_HOURS_ERROR",
                    "ALREADY_STARTING_RENTAL_ERROR",
                    "ALREADY_HAS_RUNNING_RENTAL_ERROR",
                    "CLIENT_VERSION_NOT_SUPPORTED_ERROR",
                ),
            )

        /**
         * This is a getter, so each access builds a new list of the nine known constants.
         */
        val knownEntries: List<CreateRentalV3ProblemType2>
            get() = listOf(
                VEHICLE_NOT_AVAILABLE_ERROR,
                VEHICLE_NOT_RENTABLE_ERROR,
                VEHICLE_NOT_REACHABLE_ERROR,
                DOCKGROUP_CLOSED_ERROR,
                DOCKGROUP_UNAVAILABLE_ERROR,
                OUTSIDE_OPERATING_HOURS_ERROR,
                ALREADY_STARTING_RENTAL_ERROR,
                ALREADY_HAS_RUNNING_RENTAL_ERROR,
                CLIENT_VERSION_NOT_SUPPORTED_ERROR,
            )

        @Deprecated(message = "Use knownEntries instead", replaceWith = ReplaceWith("this.knownEntries"))
        fun knownValues(): Array<CreateRentalV3ProblemType2> = knownEntries.toTypedArray()

        /**
         * Compares rawValue exactly, including case, across all entries: "DOCKGROUP_CLOSED_ERROR"
         * gives DOCKGROUP_CLOSED_ERROR, while "dockgroup_closed_error" or any value the server
         * adds later gives UNKNOWN__.
         */
        fun safeValueOf(rawValue: kotlin.String): CreateRentalV3ProblemType2 = entries.find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
