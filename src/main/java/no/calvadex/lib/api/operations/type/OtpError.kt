/*
 * Maps raw OTP error strings from the API to enum constants, with UNKNOWN__ as the fallback.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.EnumType

public enum class OtpError(
  public val rawValue: String,
) {
  TOO_MANY_ATTEMPTS("TOO_MANY_ATTEMPTS"),
  INVALID_OTP("INVALID_OTP"),
  OTHER("OTHER"),
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    /**
     * Leaves out UNKNOWN__ and builds a new list on every read.
     */
    public val knownEntries: List<OtpError>
      get() = listOf(
        TOO_MANY_ATTEMPTS,
        INVALID_OTP,
        OTHER,
      )

    public val otpErrorType: EnumType = EnumType("OtpError",
        listOf("TOO_MANY_ATTEMPTS", "INVALID_OTP", "OTHER")
    )

    @Deprecated(level = DeprecationLevel.WARNING, message = "Use knownEntries instead", replaceWith = ReplaceWith("this.knownEntries"))
    public fun entriesArray(): Array<OtpError> = knownEntries.toTypedArray()

    /**
     * Checks every constant in declaration order, UNKNOWN__ included, so any string that matches
     * no rawValue also resolves to UNKNOWN__.
     */
    public fun fromRawValue(rawValue: String): OtpError = OtpError.entries
        .firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
