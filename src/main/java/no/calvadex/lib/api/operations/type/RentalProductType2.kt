/*
 * Lists the rental product kinds with their raw strings. Raw strings that match no constant map to
 * UNKNOWN__, and the schema definition leaves that fallback out.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.EnumType

enum class RentalProductType2 constructor(
  val rawValue: String,
) {
  ESCOOTER("ESCOOTER"),
  EBICYCLE("EBICYCLE"),
  PELBETEC("PELBETEC"),
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    /**
     * Linear search over entries, so an unmatched value such as "BIKE" yields UNKNOWN__ instead of
     * throwing.
     */
    fun fromRawValue(rawValue: String): RentalProductType2 = entries.find { it.rawValue == rawValue } ?: UNKNOWN__

    /**
     * Excludes UNKNOWN__, and each read builds a new list.
     */
    val knownEntries: List<RentalProductType2>
      get() = listOf(ESCOOTER, EBICYCLE, PELBETEC)

    @Deprecated("Use knownEntries instead", replaceWith = ReplaceWith("this.knownEntries"))
    val valuesArray: Array<RentalProductType2>
      get() = knownEntries.toTypedArray()

    val schema: EnumType = EnumType("RentalProductType", listOf("ESCOOTER", "EBICYCLE", "PELBETEC"))
  }
}
