/*
 * Lists the transit states, with UNKNOWN__ as the catch-all for any label the client does not
 * know.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.EnumType

enum class TransitState(val label: String) {
    Realtime("Realtime"),
    Delayed("Delayed"),
    Cancelled("Cancelled"),
    None("None"),
    UNKNOWN__("UNKNOWN__"),
    ;

    companion object {
        val type: EnumType =
            EnumType(
                "TransitState",
                listOf("Realtime", "Delayed", "Cancelled", "None"),
            )

        val knownEntries: List<TransitState>
            get() = listOf(Realtime, Delayed, Cancelled, None)

        @Deprecated(message = "Use knownEntries instead", replaceWith = ReplaceWith("this.knownEntries"))
        fun entriesArray(): Array<TransitState> = knownEntries.toTypedArray()

        /**
         * This matches on label across all entries, including UNKNOWN__, so "Scheduled" or any
         * other unmatched string gives UNKNOWN__.
         */
        fun fromRawValue(rawValue: String) = entries.firstOrNull { it.label == rawValue } ?: UNKNOWN__
    }
}
