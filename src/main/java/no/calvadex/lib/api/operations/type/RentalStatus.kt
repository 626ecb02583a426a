/*
 * Maps rental status strings from the GraphQL schema to enum constants, with UNKNOWN__ standing
 * for any value not listed. The companion holds the schema type info, the known entries without
 * UNKNOWN__, and lookup by raw string.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.EnumType

enum class RentalStatus(
    val rawValue: String,
) {
    CREATED("CREATED"),
    PENDING("PENDING"),
    UNLOCKED("UNLOCKED"),
    RUNNING("RUNNING"),
    ENDED("ENDED"),
    CANCELLED("CANCELLED"),
    FAILED("FAILED"),
    UNKNOWN__("UNKNOWN__"),
    ;

    companion object {
        /**
         * The type information for the `RentalStatus` enum
         */
        val type: EnumType =
            EnumType(
                name = "RentalStatus",
                values = listOf("CREATED", "PENDING", "UNLOCKED", "RUNNING", "ENDED", "CANCELLED", "FAILED"),
            )

        /**
         * All entries except [UNKNOWN__]
         */
        val knownEntries: List<RentalStatus>
            get() = listOf(CREATED, PENDING, UNLOCKED, RUNNING, ENDED, CANCELLED, FAILED)

        @Deprecated(message = "Use knownEntries instead", replaceWith = ReplaceWith("this.knownEntries"))
        fun knownValues(): Array<RentalStatus> = knownEntries.toTypedArray()

        /**
         * Matching is exact and case-sensitive, so "ended" or an unlisted status such as "PAUSED"
         * falls through to UNKNOWN__.
         */
        fun fromRawValue(rawValue: String): RentalStatus = values().firstOrNull {
                    it.rawValue == rawValue
                } ?: UNKNOWN__
    }
}
