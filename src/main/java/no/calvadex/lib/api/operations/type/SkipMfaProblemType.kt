package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.EnumType

/**
 * Problem types related to skipping MFA
 */
public enum class SkipMfaProblemType(
  public val rawValue: String,
) {
  /**
   * MFA is already active for the user
   */
  MFA_IS_ACTIVE_FOR_USER("MFA_IS_ACTIVE_FOR_USER"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    /**
     * UNKNOWN__ is left out here and from knownEntries, so both list schema values only.
     */
    public val type: EnumType = EnumType("SkipMfaProblemType", listOf("MFA_IS_ACTIVE_FOR_USER"))

    public val knownEntries: List<SkipMfaProblemType>
      get() = listOf(SkipMfaProblemType.MFA_IS_ACTIVE_FOR_USER)

    @Deprecated(message = "Use knownEntries instead", replaceWith = ReplaceWith("this.knownEntries"))
    public fun knownValues(): Array<SkipMfaProblemType> = knownEntries.toTypedArray()

    /**
     * Any string matching no constant's rawValue, including values added to the schema later, maps
     * to UNKNOWN__ instead of throwing.
     */
    public fun fromRawValue(rawValue: String): SkipMfaProblemType =
        SkipMfaProblemType.entries.firstOrNull { it.rawValue == rawValue } ?: SkipMfaProblemType.UNKNOWN__
  }
}
