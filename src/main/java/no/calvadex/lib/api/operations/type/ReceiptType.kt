/*
 * Maps the GraphQL ReceiptType enum to Kotlin constants, with a fallback for raw values the enum
 * does not know.
 */
package no.calvadex.lib.api.operations.type

enum class ReceiptType(val rawValue: String) {

    PURCHASE("PURCHASE"),

    /**
     * UNKNOWN__ is left out of the GraphQL type's values and out of knownEntries.
     */
    RETURN("RETURN"), UNKNOWN__("UNKNOWN__");

    companion object {
        val type: com.apollographql.apollo.api.EnumType = com.apollographql.apollo.api.EnumType("ReceiptType", listOf("PURCHASE", "RETURN"))
        val knownEntries: List<ReceiptType>
            get() = listOf(PURCHASE, RETURN)
        @Deprecated(message = "Use knownEntries instead", replaceWith = ReplaceWith(expression = "this.knownEntries"))
        fun getKnownEntriesArray(): Array<ReceiptType> = knownEntries.toTypedArray()
        /**
         * Searches all entries, UNKNOWN__ included, so "RETURN" gives RETURN and an unlisted value
         * such as "REFUND" gives UNKNOWN__.
         */
        fun fromRawValue(rawValue: String): ReceiptType = entries.find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
