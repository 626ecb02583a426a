/*
 * Lists the mobility service integration kinds, with UNKNOWN__ as a catch-all for raw values that
 * match no other entry.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.EnumType

public enum class MobilityServiceIntegrationType(
  public val `value`: String,
) {
  FULL_INTEGRATION("FULL_INTEGRATION"),
  DEEP_LINK("DEEP_LINK"),
  /**
   * Returned by fromRawValue when nothing matches; left out of knownEntries and of the EnumType
   * values.
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    /**
     * Builds a new list on each access.
     */
    public val knownEntries: List<MobilityServiceIntegrationType>
      get() = listOf(
        FULL_INTEGRATION,
        DEEP_LINK,
      )

    /**
     * Returns the enum entry whose value equals [rawValue], or [UNKNOWN__] if no entry matches.
     */
    public fun fromRawValue(rawValue: String): MobilityServiceIntegrationType = entries.firstOrNull { it.value == rawValue } ?: UNKNOWN__

    public val type: EnumType = EnumType(
      "MobilityServiceIntegrationType",
      listOf(
        "FULL_INTEGRATION",
        "DEEP_LINK"
      )
    )

    @Deprecated(message = "Use knownEntries instead", replaceWith = ReplaceWith("this.knownEntries")
    )
    /**
     * Copies knownEntries into a fresh array, so it holds two entries.
     */
    public fun knownEntriesArray(): Array<MobilityServiceIntegrationType> = knownEntries.toTypedArray()
  }
}
