/*
 * Maps raw PasswordProblemType strings to enum entries, with UNKNOWN__ catching any value that the
 * EnumType does not list.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.EnumType

public enum class PasswordProblemType(
  public val `value`: String,
) {
  TOO_MANY_ATTEMPTS("TOO_MANY_ATTEMPTS"),
  INVALID_PASSWORD("INVALID_PASSWORD"),
  OTHER("OTHER"),
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    /**
     * Lists three names and leaves out UNKNOWN__, the same as knownEntries.
     */
    public val type: EnumType = EnumType("PasswordProblemType", listOf("TOO_MANY_ATTEMPTS", "INVALID_PASSWORD", "OTHER"))

    public val knownEntries: List<PasswordProblemType>
      get() = listOf(
        TOO_MANY_ATTEMPTS,
        INVALID_PASSWORD,
        OTHER,
      )

    /**
     * The known entries as an array
     */
    @Deprecated(message = "Use knownEntries instead", replaceWith = ReplaceWith("this.knownEntries"))
    public val valuesArray: Array<PasswordProblemType>
      get() = knownEntries.toTypedArray()

    /**
     * Searches all entries, UNKNOWN__ included, so "INVALID_PASSWORD" gives INVALID_PASSWORD,
     * while "LOCKED" or "UNKNOWN__" itself gives UNKNOWN__.
     */
    public fun fromRawValue(rawValue: String): PasswordProblemType = entries.find { it.value == rawValue } ?:
        UNKNOWN__
  }
}
