/*
 * Maps the raw strings of the GraphQL enum ProductHistoryTypes onto Kotlin constants, with
 * UNKNOWN__ catching any value this client does not know.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.EnumType

public enum class ProductHistoryType2(public val rawValue: String) {
  TICKET_RUTER("TICKET_RUTER"),
  MOBILITY_RENTAL("MOBILITY_RENTAL"),
  UNKNOWN__("UNKNOWN__");

  public companion object {
    @Deprecated(message = "Use knownEntries instead", replaceWith = ReplaceWith("this.knownEntries"))
    public val _knownEntries: Array<ProductHistoryType2>
      get() = knownEntries.toTypedArray()

    /**
     * UNKNOWN__ is left out here, which matches the schema value list in type.
     */
    public val knownEntries: List<ProductHistoryType2>
      get() = listOf(TICKET_RUTER, MOBILITY_RENTAL)

    public val type: EnumType = EnumType("ProductHistoryTypes",
        listOf("TICKET_RUTER", "MOBILITY_RENTAL"))

    /**
     * For example, "TICKET_RUTER" gives TICKET_RUTER, while "BUS" falls back to UNKNOWN__.
     */
    public fun safeValueOf(rawValue: String): ProductHistoryType2 = entries.firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
