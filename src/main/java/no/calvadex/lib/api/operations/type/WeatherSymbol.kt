/*
 * Maps WeatherSymbol raw strings to Kotlin constants, with UNKNOWN__ catching strings that match
 * no known value.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.EnumType

enum class WeatherSymbol(val rawValue: String) {
    SUNNY("SUNNY"), CLOUDY("CLOUDY"), PARTLYCLOUDY("PARTLYCLOUDY"), RAINY("RAINY"), STORMY("STORMY"), SNOWY(
        "SNOWY",
    ),

    /**
     * Left out of type and knownEntries; fromRawValue returns it for any unmatched string.
     */
    UNKNOWN__("UNKNOWN__"),
    ;

    companion object {
        val type: EnumType = EnumType("WeatherSymbol", listOf("SUNNY", "CLOUDY", "PARTLYCLOUDY", "RAINY", "STORMY", "SNOWY"))

        /** Maps a raw value to its constant, falling back to [UNKNOWN__]. */
        fun fromRawValue(rawValue: String): WeatherSymbol = entries.find { it.rawValue == rawValue } ?: UNKNOWN__

        @Deprecated("Use knownEntries instead", ReplaceWith("this.knownEntries"))
        fun entriesArray(): Array<WeatherSymbol> = knownEntries.toTypedArray()

        /**
         * Builds a new list on each read; entriesArray copies it.
         */
        val knownEntries: List<WeatherSymbol> get() = listOf(SUNNY, CLOUDY, PARTLYCLOUDY, RAINY, STORMY, SNOWY)
    }
}
