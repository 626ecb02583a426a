/*
 * Maps the GraphQL enum AgeRestrictedAgreementsProblemType to a Kotlin enum, with UNKNOWN__ as the
 * fallback for server values this client does not know. The type descriptor lists only the known
 * raw values, while fromRawValue searches all entries by their value string.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.EnumType

public enum class AgeRestrictedProblemType(
  public val `value`: String,
) {
  CANNOT_GET_AGE("CANNOT_GET_AGE"),
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    public val type: EnumType = EnumType("AgeRestrictedAgreementsProblemType", listOf(AgeRestrictedProblemType.CANNOT_GET_AGE.value))

    /**
     * Leaves out UNKNOWN__, unlike entries, so callers see only real schema values.
     */
    public val knownEntries: List<AgeRestrictedProblemType>
      get() = listOf(AgeRestrictedProblemType.CANNOT_GET_AGE)

    @Deprecated(
      message = "Use knownEntries instead",
      replaceWith = ReplaceWith("this.knownEntries")
    )
    public fun knownEntriesArray(): Array<AgeRestrictedProblemType> = knownEntries.toTypedArray()

    // Values not known to this client map to UNKNOWN__.
    public fun fromRawValue(rawValue: String): AgeRestrictedProblemType = entries.firstOrNull {
      it.value == rawValue
    } ?: AgeRestrictedProblemType.UNKNOWN__
  }
}
