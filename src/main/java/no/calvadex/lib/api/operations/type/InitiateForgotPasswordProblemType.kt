package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.EnumType

enum class InitiateForgotPasswordProblemType(val apiValue: String) {
  ALREADY_INITIATED("ALREADY_INITIATED"),
  PROFILE_NOT_FOUND("PROFILE_NOT_FOUND"),
  TOO_MANY_ATTEMPTS("TOO_MANY_ATTEMPTS"),
  NO_PRIMARY_EMAIL_FOUND("NO_PRIMARY_EMAIL_FOUND"),
  /**
   * Constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  /**
   * fromRawValue searches every entry, UNKNOWN__ included, so the raw string "UNKNOWN__" also maps
   * to it. Any other unmatched string yields UNKNOWN__ rather than throwing.
   */
  companion object {
    /**
     * This list leaves out UNKNOWN__. A new constant must be added here and to knownEntries by
     * hand.
     */
    val type: EnumType = EnumType("InitiateForgotPasswordProblemType", listOf("ALREADY_INITIATED", "PROFILE_NOT_FOUND", "TOO_MANY_ATTEMPTS", "NO_PRIMARY_EMAIL_FOUND"))

    /**
     * Returns all known enum options.
     *
     * Note: This excludes [UNKNOWN__], which is used to represent unknown values returned by the backend.
     */
    val knownEntries: List<InitiateForgotPasswordProblemType>
      get() = listOf(ALREADY_INITIATED, PROFILE_NOT_FOUND, TOO_MANY_ATTEMPTS, NO_PRIMARY_EMAIL_FOUND)

    /**
     * Returns an [Array] of all known enum options.
     */
    @Deprecated(message = "Use knownEntries instead", replaceWith = ReplaceWith("this.knownEntries"), level = DeprecationLevel.WARNING)
    fun entriesArray(): Array<InitiateForgotPasswordProblemType> = knownEntries.toTypedArray()

    /**
     * Returns the enum option represented by the raw String value.
     * If the parsed value has no matching enum option, [UNKNOWN__] is returned.
     */
    fun fromRawValue(rawValue: String): InitiateForgotPasswordProblemType = entries.find { it.apiValue == rawValue } ?: UNKNOWN__
  }
}
