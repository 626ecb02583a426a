package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.EnumType

/**
 * rawValue is the wire string. A new value must be added as an entry, to the type list and to
 * knownEntries, or it decodes as UNKNOWN__.
 */
enum class EndRentalV3ProblemType(
    val rawValue: String,
) {
    /**
     *  Trying to end rental within no-parking zone.
     */
    INSIDE_NO_PARKING_ZONE_ERROR("INSIDE_NO_PARKING_ZONE_ERROR"),

    /**
     * Trying to end rental outside parking zone.
     */
    OUTSIDE_PARKING_ZONE_ERROR("OUTSIDE_PARKING_ZONE_ERROR"),

    /**
     * Trying to end rental outside business zone.
     */
    OUTSIDE_BUSINESS_ZONE_ERROR("OUTSIDE_BUSINESS_ZONE_ERROR"),

    /**
     * Trying to end one rental even if we already have an ongoing endrental process for the same rental.
     */
    ALREADY_ENDING_RENTAL_ERROR("ALREADY_ENDING_RENTAL_ERROR"),

    /**
     * Constant for unknown enum values
     */
    UNKNOWN__("UNKNOWN__"),
    ;

    companion object {
        /**
         * UNKNOWN__ is left out here and in knownEntries, since it only stands for raw values this
         * code does not recognize.
         */
        val type: EnumType =
            EnumType(
                "EndRentalV3ProblemType",
                listOf(
                    "INSIDE_NO_PARKING_ZONE_ERROR",
                    "OUTSIDE_PARKING_ZONE_ERROR",
                    "OUTSIDE_BUSINESS_ZONE_ERROR",
                    "ALREADY_ENDING_RENTAL_ERROR",
                ),
            )

        /**
         * Returns a [EndRentalV3ProblemType] instance matching the provided [rawValue].
         *
         * If no match is found, returns [EndRentalV3ProblemType.UNKNOWN__].
         * */
        fun fromRawValue(rawValue: String): EndRentalV3ProblemType =
            entries.find { it.rawValue == rawValue } ?: EndRentalV3ProblemType.UNKNOWN__

        /** Deprecated. Please use [knownEntries.toTypedArray()](knownEntries) instead. */
        @Deprecated(
            message = "Use knownEntries instead",
            replaceWith = ReplaceWith("this.knownEntries"),
        )
        /**
         * Builds a new array on each call, so changing it does not affect knownEntries.
         */
        fun valuesArray(): Array<EndRentalV3ProblemType> = knownEntries.toTypedArray()

        /**
         * Returns a list of all known entries for this enum.
         *
         * Note that this list is not exhaustive and does not include values of an unknown type
         * (such as newer enum values returned by the server but unknown to this version of the code).
         *
         */
        val knownEntries: List<EndRentalV3ProblemType>
            get() =
                listOf(
                    EndRentalV3ProblemType.INSIDE_NO_PARKING_ZONE_ERROR,
                    EndRentalV3ProblemType.OUTSIDE_PARKING_ZONE_ERROR,
                    EndRentalV3ProblemType.OUTSIDE_BUSINESS_ZONE_ERROR,
                    EndRentalV3ProblemType.ALREADY_ENDING_RENTAL_ERROR,
                )
    }
}
