/*
 * Maps the GraphQL enum MobilityZoneName to four known constants plus UNKNOWN__, which both the
 * schema list and knownEntries leave out.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.EnumType

enum class MobilityZoneName(
    val rawValue: kotlin.String,
) {
    OSLO("OSLO"),
    ASKER("ASKER"),
    BAERUM("BAERUM"),
    BERGEN("BERGEN"),
    UNKNOWN__("UNKNOWN__"),
    ;

    companion object {
        val schemaType: EnumType =
            EnumType(
                "MobilityZoneName",
                kotlin.collections.listOf(
                    "OSLO",
                    "ASKER",
                    "BAERUM",
                    "BERGEN",
                ),
            )

        val knownEntries: List<MobilityZoneName>
            get() = listOf(OSLO, ASKER, BAERUM, BERGEN)

        @Deprecated(message = "Use knownEntries instead", replaceWith = ReplaceWith("this.knownEntries"))
        fun knownValues(): Array<MobilityZoneName> = knownEntries.toTypedArray()

        /**
         * Matches rawValue exactly, including case: "BERGEN" gives BERGEN, while "Bergen" or an
         * unlisted zone gives UNKNOWN__ instead of throwing.
         */
        fun safeValueOf(rawValue: kotlin.String): MobilityZoneName = entries.find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
