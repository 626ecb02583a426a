/*
 * Mirrors the MobilityZoneType GraphQL enum, with UNKNOWN__ catching raw strings this client does
 * not recognise; schemaType, knownEntries and values list only the three real values, while
 * fromRawValue searches every entry.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.EnumType

/**
 *  Type of mobility zone.
 */
public enum class MobilityZoneType(
  public val rawValue: String,
) {
  PARKING("PARKING"),
  BUSINESS("BUSINESS"),
  CONSTRAINED("CONSTRAINED"),
  /**
   * Fallback value for when a string does not match any known value.
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    public val schemaType: EnumType = EnumType("MobilityZoneType", listOf("PARKING", "BUSINESS",
        "CONSTRAINED"))

    /**
     * Builds a fresh list on each access.
     */
    public val knownEntries: List<MobilityZoneType>
      get() = listOf(PARKING, BUSINESS, CONSTRAINED)

    @Deprecated(message = "Use knownEntries instead", replaceWith = ReplaceWith(expression =
        "this.knownEntries"))
    public val values: Array<MobilityZoneType>
      get() = knownEntries.toTypedArray()

    /**
     * Matching is exact and case-sensitive, so "parking" gives UNKNOWN__, and "UNKNOWN__" also
     * gives UNKNOWN__ because entries includes it.
     */
    public fun fromRawValue(rawValue: String): MobilityZoneType = entries.firstOrNull { it.rawValue ==
        rawValue } ?: UNKNOWN__
  }
}
