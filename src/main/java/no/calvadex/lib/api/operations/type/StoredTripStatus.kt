/*
 * Maps StoredTripStatus strings to enum entries, with UNKNOWN__ catching any value not listed
 * here.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.EnumType

public enum class StoredTripStatus(
  public val label: String,
) {
  OK("OK"),
  DELAYED("DELAYED"),
  NOT_AVAILABLE("NOT_AVAILABLE"),
  FIXED("FIXED"),
  /**
   * Left out of the schema value list and knownEntries; fromRawValue returns it when no label
   * matches, e.g. "CANCELLED".
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    public val type: EnumType = EnumType("StoredTripStatus", listOf("OK", "DELAYED", "NOT_AVAILABLE",
        "FIXED"))

    /**
     * Returns the entry whose label matches [rawValue], or [UNKNOWN__] if none does.
     */
    public fun fromRawValue(rawValue: String): StoredTripStatus {
      return StoredTripStatus.entries.firstOrNull {
        it.label == rawValue
      } ?: StoredTripStatus.UNKNOWN__
    }

    /**
     * Builds a new list on each read, so callers should not rely on getting the same instance.
     */
    public val knownEntries: List<StoredTripStatus>
      get() = listOf(
          StoredTripStatus.OK,
          StoredTripStatus.DELAYED,
          StoredTripStatus.NOT_AVAILABLE,
          StoredTripStatus.FIXED,
      )

    @Deprecated(
      message = "Use knownEntries instead",
      replaceWith = ReplaceWith("this.knownEntries"),
    )
    /**
     * Gives the same four entries as an array.
     */
    public fun knownValues(): Array<StoredTripStatus> = knownEntries.toTypedArray()
  }
}
