/*
 * Maps the server's edit-token problem codes to enum constants, with UNKNOWN__ as a catch-all that
 * the schema type and knownEntries leave out.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.EnumType

enum class GetEditTokenProblemType(public val rawValue: String) {
    INVALID_PASSWORD("INVALID_PASSWORD"),
    OTHER("OTHER"),
    /**
     * fromRawValue searches entries, which include this constant, so the string UNKNOWN__ also
     * resolves here, while OTHER resolves to OTHER.
     */
    UNKNOWN__(rawValue = "UNKNOWN__");

    companion object {
        public val type: EnumType = EnumType("GetEditTokenProblemType", listOf(
            "INVALID_PASSWORD",

            "OTHER"))

        public val knownEntries: List<GetEditTokenProblemType>
            get() = listOf(
                INVALID_PASSWORD,
                OTHER
            )

        /**
         * This array is built from knownEntries, so it holds only the two schema values.
         */
        @Deprecated(message = "Use knownEntries instead", replaceWith = ReplaceWith("this.knownEntries"))
        public val values: Array<GetEditTokenProblemType>
            get() = knownEntries.toTypedArray()

        // Raw values this client does not know map to UNKNOWN__
        public fun fromRawValue(rawValue: String): GetEditTokenProblemType =
                GetEditTokenProblemType.entries.find { it.rawValue == rawValue } ?:
                GetEditTokenProblemType.UNKNOWN__
    }
}
