/*
 * Maps the PaymentProvider raw strings to enum constants, with UNKNOWN__ catching any value not
 * listed. The companion exposes the schema enum type, the known constants and the lookup from a
 * raw string.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.EnumType

enum class PaymentProvider(val rawValue: String) {
    /**
     * NETS
     */
    NETS("NETS"),

    /**
     * AERA
     */
    AERA("AERA"),

    /**
     * An enum value that is not internally supported by the client yet
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        /**
         * Lists only NETS and AERA; UNKNOWN__ belongs to the client, so it is left out.
         */
        val type: EnumType = EnumType(
            "PaymentProvider",
            listOf("NETS", "AERA")
        )

        /**
         * The getter builds a new list on each read and, like the type, leaves out UNKNOWN__.
         */
        val knownEntries: List<PaymentProvider>
            get() = listOf(
                NETS,
                AERA
            )

        @Deprecated("Use knownEntries instead", ReplaceWith("this.knownEntries"))
        fun knownValues(): Array<PaymentProvider> = knownEntries.toTypedArray()

        /**
         * Searches every constant, UNKNOWN__ included: "AERA" gives AERA, while an unmatched
         * string such as "XYZ" falls through to UNKNOWN__.
         */
        fun fromRawValue(rawValue: String): PaymentProvider = entries.firstOrNull {
            it.rawValue == rawValue
        } ?: UNKNOWN__
    }
}
