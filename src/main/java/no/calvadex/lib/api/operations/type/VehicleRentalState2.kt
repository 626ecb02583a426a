/*
 * Maps the schema enum VehicleRentalState to VehicleRentalState2, with UNKNOWN__ catching raw
 * values that match no entry.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.EnumType

enum class VehicleRentalState2(val rawValue: String) {
    PENDING("PENDING"),
    ACTIVE("ACTIVE"),
    PAUSED("PAUSED"),
    ENDED("ENDED"),
    FAILED("FAILED"),
    UNLOCKED("UNLOCKED"),

    /**
     * UNKNOWN__ is in neither the schema list nor knownEntries, so knownEntries holds all six
     * server states and nothing else.
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        val type: EnumType = EnumType("VehicleRentalState", listOf("PENDING", "ACTIVE", "PAUSED", "ENDED",
                "FAILED", "UNLOCKED"))

        /**
         * The getter builds a fresh list each time and keeps declaration order, from PENDING to
         * UNLOCKED.
         */
        val knownEntries: List<no.calvadex.lib.api.operations.type.VehicleRentalState2>
                get() = listOf(PENDING,
                ACTIVE, PAUSED, ENDED, FAILED, UNLOCKED)

        @Deprecated(message = "Use knownEntries instead",
                replaceWith = ReplaceWith("this.knownEntries"))
        val knownEntriesArray: Array<no.calvadex.lib.api.operations.type.VehicleRentalState2>
                get() = knownEntries.toTypedArray()

        /**
         * values() also includes UNKNOWN__, so "UNKNOWN__" maps to itself; "PAUSED" gives PAUSED,
         * and "paused" or an empty string gives UNKNOWN__.
         */
        fun fromRawValue(rawValue: String): no.calvadex.lib.api.operations.type.VehicleRentalState2 =
                values().firstOrNull { it.rawValue == rawValue} ?: UNKNOWN__
    }
}
