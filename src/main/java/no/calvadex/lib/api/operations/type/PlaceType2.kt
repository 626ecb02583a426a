/*
 * Maps place-type strings to enum constants, with UNKNOWN__ catching any string that matches none
 * of them.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.EnumType

/**
 * Represents a type of a location.
 */
enum class PlaceType2(val rawValue: String) {
    StopPlace("StopPlace"),
    POI("POI"),
    Address("Address"),
    Street("Street"),
    District("District"),
    GroupOfStopPlaces("GroupOfStopPlaces"),
    Town("Town"),
    /**
     * Unknown is a real schema value, distinct from the UNKNOWN__ fallback.
     */
    Unknown("Unknown"),
    /**
     * An enum value that represents an unknown enum value.
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        /**
         * Builds a new list on each access and leaves out UNKNOWN__.
         */
        val knownEntries: List<PlaceType2>
            get() = listOf(
                StopPlace,
                POI,
                Address,
                Street,
                District,
                GroupOfStopPlaces,
                Town,
                Unknown
            )

        @Deprecated(message = "Use knownEntries instead", replaceWith =
                ReplaceWith(expression = "this.knownEntries", imports = [])
        )
        fun knownEntriesArray(): Array<PlaceType2> = knownEntries.toTypedArray()

        /**
         * The match is exact and case-sensitive, for example "POI" gives POI while "poi" or "Bus"
         * gives UNKNOWN__.
         */
        fun fromRawValue(rawValue: String): PlaceType2 = entries.firstOrNull {
            it.rawValue == rawValue
        } ?: UNKNOWN__

        /**
         * Holds the schema name "PlaceType" with its eight values and excludes UNKNOWN__.
         */
        val type = EnumType(
        "PlaceType",
        listOf("StopPlace", "POI", "Address", "Street", "District", "GroupOfStopPlaces", "Town", "Unknown"),
    )
    }
}
