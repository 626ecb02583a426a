/*
 * Maps the GraphQL RequiredAction enum strings to Kotlin constants and keeps UNKNOWN__ as the
 * fallback for any string not listed. The companion exposes the schema type and the known entries,
 * neither of which includes UNKNOWN__, and fromRawValue turns incoming strings into constants.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.EnumType

/**
 * Identifies required action that user needs to perform.
 */
public enum class RequiredAction(
    public val rawValue: String,
) {
  ACCEPT_PROFILE_LEGAL_BASIS("ACCEPT_PROFILE_LEGAL_BASIS"),
  UPGRADE_TO_LATEST_PROFILE_LEGAL_BASIS("UPGRADE_TO_LATEST_PROFILE_LEGAL_BASIS"),
  CANCEL_REQUEST_OF_REVOCATION_FOR_PROFILE_HANDSHAKE("CANCEL_REQUEST_OF_REVOCATION_FOR_PROFILE_HANDSHAKE"),
  COMPLETE_PROFILE("COMPLETE_PROFILE"),
  VERIFY_LOGIN("VERIFY_LOGIN"),
  MFA_CHALLENGE_PASSWORD("MFA_CHALLENGE_PASSWORD"),
  MFA_SETUP_REQUIRED("MFA_SETUP_REQUIRED"),
  MFA_EMAIL_CONFIRMATION_REQUIRED("MFA_EMAIL_CONFIRMATION_REQUIRED"),
  /**
   * An enum value that is not known to this version of the client.
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    /**
     * Lists only the eight schema values and leaves out the client-side UNKNOWN__, so a new
     * constant must also be added here and in knownEntries.
     */
    public val schemaType: EnumType = EnumType(
          name = "RequiredAction",
          values = listOf("ACCEPT_PROFILE_LEGAL_BASIS",
              "UPGRADE_TO_LATEST_PROFILE_LEGAL_BASIS",
              "CANCEL_REQUEST_OF_REVOCATION_FOR_PROFILE_HANDSHAKE",
              "COMPLETE_PROFILE",
              "VERIFY_LOGIN",
              "MFA_CHALLENGE_PASSWORD",
              "MFA_SETUP_REQUIRED",
              "MFA_EMAIL_CONFIRMATION_REQUIRED")
          )

    public val knownEntries: List<RequiredAction>
      get() = listOf(ACCEPT_PROFILE_LEGAL_BASIS,
          UPGRADE_TO_LATEST_PROFILE_LEGAL_BASIS,
          CANCEL_REQUEST_OF_REVOCATION_FOR_PROFILE_HANDSHAKE,
          COMPLETE_PROFILE,
          VERIFY_LOGIN,
          MFA_CHALLENGE_PASSWORD,
          MFA_SETUP_REQUIRED,
          MFA_EMAIL_CONFIRMATION_REQUIRED)

    @Deprecated(
      message = "Use knownEntries instead",
      replaceWith = ReplaceWith("this.knownEntries"),
    )
    public val knownEntriesArray: Array<RequiredAction>
      get() = knownEntries.toTypedArray()

    /**
     * Searches all entries, UNKNOWN__ included, using exact, case-sensitive equality; for example
     * "VERIFY_LOGIN" returns VERIFY_LOGIN, while "verify_login" or any unlisted string returns
     * UNKNOWN__.
     */
    public fun fromRawValue(rawValue: String): RequiredAction = entries.find { it.rawValue ==
        rawValue } ?: UNKNOWN__
  }
}
