/*
 * Maps raw strings to kinds of password-update problem; any string not listed resolves to
 * UNKNOWN__.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.EnumType

public enum class UpdatePasswordProblemType(
  public val rawValue: String
) {
  INVALID_PASSWORD_LENGTH("INVALID_PASSWORD_LENGTH"),
  EDIT_SESSION_EXPIRED("EDIT_SESSION_EXPIRED"),
  UNKNOWN__("UNKNOWN__");

  public companion object {
    /**
     * Lists only the two real values, so UNKNOWN__ is not part of the declared type.
     */
    public val typeInfo: EnumType = EnumType(
        "UpdatePasswordProblemType",
        listOf(
          "INVALID_PASSWORD_LENGTH",
          "EDIT_SESSION_EXPIRED"
        )
    )

    @Deprecated(
      message = "Use knownEntries instead",
      replaceWith = ReplaceWith("this.knownEntries"),
    )
    public val knownEntriesArray: Array<UpdatePasswordProblemType>
      get() = knownEntries.toTypedArray()

    /**
     * Builds a new list on each access and leaves out UNKNOWN__.
     */
    public val knownEntries: List<UpdatePasswordProblemType>
      get() = listOf(
        INVALID_PASSWORD_LENGTH,
        EDIT_SESSION_EXPIRED
      )

    /**
     * Searches every constant, including UNKNOWN__: "EDIT_SESSION_EXPIRED" returns that constant,
     * while "FOO" finds no match and falls back to UNKNOWN__.
     */
    public fun fromRawValue(rawValue: String): UpdatePasswordProblemType = entries.find { it.rawValue == rawValue } ?:
        UNKNOWN__
  }
}
