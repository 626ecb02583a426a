/*
 * Maps supplementary-product problem codes to enum constants, with UNKNOWN__ standing in for any
 * code not listed. To add a code, add the constant and also add it to the EnumType list and to
 * knownEntries, because each one lists the codes separately.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.EnumType

public enum class SupplementaryProductProblemType2(public val rawValue: String) {
  TICKET_DOES_NOT_ALLOW_SUPPLEMENTARY_PRODUCTS("TICKET_DOES_NOT_ALLOW_SUPPLEMENTARY_PRODUCTS"),
  TICKET_DOES_NOT_EXIST("TICKET_DOES_NOT_EXIST"),
  TICKET_DOES_NOT_HAVE_DELIVERY_TICKET_DETAILS("TICKET_DOES_NOT_HAVE_DELIVERY_TICKET_DETAILS"),
  TICKET_DOES_NOT_HAVE_PRODUCT_REFERENCE("TICKET_DOES_NOT_HAVE_PRODUCT_REFERENCE"),
  TICKET_REFERENCES_NON_EXISTENT_PRODUCT("TICKET_REFERENCES_NON_EXISTENT_PRODUCT"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  public companion object {
    /**
     * The schema name lacks the class's 2 suffix. The list holds only the five known codes, not
     * UNKNOWN__.
     */
    public val type: EnumType = EnumType("SupplementaryProductProblemType",
        listOf("TICKET_DOES_NOT_ALLOW_SUPPLEMENTARY_PRODUCTS", "TICKET_DOES_NOT_EXIST",
        "TICKET_DOES_NOT_HAVE_DELIVERY_TICKET_DETAILS", "TICKET_DOES_NOT_HAVE_PRODUCT_REFERENCE",
        "TICKET_REFERENCES_NON_EXISTENT_PRODUCT"))

    public val knownEntries: List<SupplementaryProductProblemType2>
      get() = listOf(
          TICKET_DOES_NOT_ALLOW_SUPPLEMENTARY_PRODUCTS,
          TICKET_DOES_NOT_EXIST,
          TICKET_DOES_NOT_HAVE_DELIVERY_TICKET_DETAILS,
          TICKET_DOES_NOT_HAVE_PRODUCT_REFERENCE,
          TICKET_REFERENCES_NON_EXISTENT_PRODUCT
      )

    /**
     * A deprecated alias that copies knownEntries into a fresh array on each read.
     */
    @Deprecated("Use knownEntries instead", ReplaceWith("this.knownEntries"))
    public val allValues: Array<SupplementaryProductProblemType2>
      get() = knownEntries.toTypedArray()

    /**
     * For example, "TICKET_DOES_NOT_EXIST" returns that constant, but "ticket_does_not_exist" or a
     * code added on the server later returns UNKNOWN__, since matching is exact.
     */
    public fun fromRawValue(rawValue: String): SupplementaryProductProblemType2 =
        SupplementaryProductProblemType2.entries.find { entry -> entry.rawValue == rawValue }
        ?: SupplementaryProductProblemType2.UNKNOWN__
  }
}
