/*
 * Maps the schema enum's raw strings to Kotlin constants, with UNKNOWN__ as the fallback so
 * unrecognized values from the server do not throw.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.EnumType

enum class RetryableVerifyForgotPasswordProblemType2(
  val rawValue: String,
) {
  INVALID_CODE("INVALID_CODE"),
  /**
   * Constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    /**
     * Lists only INVALID_CODE; UNKNOWN__ is absent, and the schema name here carries no trailing
     * 2.
     */
    val type: EnumType = EnumType("RetryableVerifyForgotPasswordProblemType",
        listOf(
      "INVALID_CODE",
    ))

    /**
     * Linear search over entries: "INVALID_CODE" gives INVALID_CODE, and any other string, such as
     * "EXPIRED", gives UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): RetryableVerifyForgotPasswordProblemType2 =
        entries.find { it.rawValue == rawValue } ?: UNKNOWN__

    @Deprecated("Use knownEntries instead", level = DeprecationLevel.WARNING,
        replaceWith = ReplaceWith("this.knownEntries"))
    /**
     * Builds a new array from knownEntries on each access, so UNKNOWN__ is left out.
     */
    val valuesArray: Array<RetryableVerifyForgotPasswordProblemType2>
      get() = knownEntries.toTypedArray()

    /**
     * All the enum values except the unknown value.
     *
     * See [UNKNOWN__]
     */
    val knownEntries: List<RetryableVerifyForgotPasswordProblemType2>
      get() = listOf(
        INVALID_CODE,
      )
  }
}
