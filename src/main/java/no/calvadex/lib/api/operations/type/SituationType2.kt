/*
 * Maps the GraphQL SituationType enum onto Kotlin constants and sends any raw value not listed to
 * UNKNOWN__.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.EnumType

enum class SituationType2(
    val value: String,
) {
    LEGACY("LEGACY"),
    LEGACY_NOTICE("LEGACY_NOTICE"),
    UNKNOWN__("UNKNOWN__"),
    ;

    companion object {
        val type: EnumType = EnumType(
            "SituationType",
            listOf("LEGACY", "LEGACY_NOTICE")
        )

        val knownEntries: List<SituationType2>
            get() = listOf(LEGACY, LEGACY_NOTICE)

        @Deprecated(message = "Use knownEntries instead", replaceWith = ReplaceWith("this.knownEntries"))
        fun knownValues(): Array<SituationType2> = knownEntries.toTypedArray()

        /**
         * Matches on value, so for example "ARCHIVED" finds no entry and yields UNKNOWN__, which
         * type and knownEntries both leave out.
         */
        fun fromRawValue(rawValue: String): SituationType2 = SituationType2.entries.find { it.value == rawValue }
            ?: UNKNOWN__
    }
}
