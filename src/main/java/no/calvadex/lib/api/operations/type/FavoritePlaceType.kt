/*
 * Maps the FavoritePlaceType_v2 schema enum to Kotlin, with UNKNOWN__ as the fallback for any raw
 * value outside the known set.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.EnumType

enum class FavoritePlaceType(
    val rawValue: String
) {
    HOME("HOME"),
    WORK("WORK"),
    OTHER("OTHER"),
    UNKNOWN__("UNKNOWN__"),
    ;

    companion object {
        /**
         * The schema type lists only the three known values, leaving UNKNOWN__ out.
         */
        val type: EnumType = EnumType("FavoritePlaceType_v2", listOf("HOME", "WORK", "OTHER"))

        /**
         * A fresh list is built on each access.
         */
        val knownEntries: List<FavoritePlaceType>
            get() = listOf(FavoritePlaceType.HOME, FavoritePlaceType.WORK, FavoritePlaceType.OTHER)

        val knownEntriesArray: Array<FavoritePlaceType>
            @Deprecated("Use knownEntries instead", ReplaceWith("this.knownEntries"))
            get() = knownEntries.toTypedArray()

        // Values the schema does not know map to UNKNOWN__.
        fun fromRawValue(rawValue: String): FavoritePlaceType {
            // Matching is exact and case sensitive, so "home" yields UNKNOWN__.
            return entries.firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
        }
    }
}
