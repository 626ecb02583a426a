/*
 * Maps raw GraphQL Vendor_v2 strings to Vendor2 constants, with UNKNOWN__ as the fallback for
 * strings that match no constant.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.EnumType

enum class Vendor2(val rawValue: String) {
  TIER("TIER"),
  OSLO_BYSYKKEL("OSLO_BYSYKKEL"),
  BOLT("BOLT"),
  LIME("LIME"),
  VOI("VOI"),
  RYDE("RYDE"),
  ZVIPP("ZVIPP"),
  BERGEN_BYSYKKEL("BERGEN_BYSYKKEL"),
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    /**
     * The GraphQL name Vendor_v2 differs from the Kotlin name, and its eight entries must match
     * the constants in knownEntries.
     */
    val type: EnumType = EnumType("Vendor_v2", listOf("TIER",
        "OSLO_BYSYKKEL",
        "BOLT",
        "LIME",
        "VOI",
        "RYDE",
        "ZVIPP",
        "BERGEN_BYSYKKEL"))

    val knownEntries: List<Vendor2>
      get() = listOf(TIER,
          OSLO_BYSYKKEL,
          BOLT,
          LIME,
          VOI,
          RYDE,
          ZVIPP,
          BERGEN_BYSYKKEL)

    @Deprecated(
      message = "Use knownEntries instead",
      replaceWith = ReplaceWith("this.knownEntries"),
    )
    fun knownValues(): Array<Vendor2> = knownEntries.toTypedArray()

    /**
     * Returns UNKNOWN__ for any string without an exact match, such as "bolt" in lower case.
     */
    fun safeValueOf(rawValue: String): Vendor2 = values().find { it.rawValue == rawValue } ?:
      UNKNOWN__
  }
}
