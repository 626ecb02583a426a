/*
 * Maps the GraphQL TransportMode enum to Kotlin entries by exact raw string, with UNKNOWN__
 * catching values this client does not know; the companion holds the schema's EnumType and the
 * lookup helpers.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.EnumType

enum class TransportMode(
    val rawValue: String,
) {
    Bus("Bus"),
    Tram("Tram"),
    Metro("Metro"),
    Boat("Boat"),
    Train("Train"),
    Airplane("Airplane"),
    Foot("Foot"),
    Bicycle("Bicycle"),
    NotSupported("NotSupported"),
    EScooter("EScooter"),
    Cableway("Cableway"),
    UNKNOWN__("UNKNOWN__"),
    ;

    companion object {
        /**
         * The schema type lists only the eleven known values, and UNKNOWN__ exists on the client
         * side only.
         */
        val type: EnumType =
            EnumType(
                "TransportMode",
                listOf("Bus", "Tram", "Metro", "Boat", "Train", "Airplane", "Foot", "Bicycle", "NotSupported", "EScooter", "Cableway"),
            )

        // Raw values this client does not know map to UNKNOWN__.
        fun fromRawValue(rawValue: String): TransportMode = entries.find { it.rawValue == rawValue } ?: UNKNOWN__

        /**
         * Excludes UNKNOWN__, unlike entries; for example, fromRawValue("bus") yields UNKNOWN__
         * because matching is case-sensitive, and this list never contains that result.
         */
        fun knownEntries(): List<TransportMode> =
            listOf(Bus, Tram, Metro, Boat, Train, Airplane, Foot, Bicycle, NotSupported, EScooter, Cableway)

        /**
         * Copies the list into a new array on every call.
         */
        @Deprecated(message = "Use knownEntries instead", ReplaceWith("this.knownEntries"))
        fun knownEntriesArray(): Array<TransportMode> = knownEntries().toTypedArray()
    }
}
