/*
 * Maps the raw strings of the InitiateAuthPhoneProblemType enum to Kotlin constants; the companion
 * exposes the schema type, the three known constants and a lookup that falls back to UNKNOWN__.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.EnumType

enum class InitiateAuthPhoneProblemType2(
  val rawValue: String
) {
  SHOULD_MERGE("SHOULD_MERGE"),
  INVALID_PHONE_NUMBER("INVALID_PHONE_NUMBER"),
  COUNTRY_CODE_NOT_ACCEPTED("COUNTRY_CODE_NOT_ACCEPTED"),
  /**
   * UNKNOWN__ is kept out of getType and knownEntries; fromRawValue returns it for any unmatched
   * string.
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    val getType: EnumType = EnumType("InitiateAuthPhoneProblemType", listOf(
        "SHOULD_MERGE",
        "INVALID_PHONE_NUMBER",
        "COUNTRY_CODE_NOT_ACCEPTED"
    ))

    val knownEntries: List<InitiateAuthPhoneProblemType2>
      get() = listOf(
        InitiateAuthPhoneProblemType2.SHOULD_MERGE,
        InitiateAuthPhoneProblemType2.INVALID_PHONE_NUMBER,
        InitiateAuthPhoneProblemType2.COUNTRY_CODE_NOT_ACCEPTED
      )

    @Deprecated(
      message =
          "Use knownEntries instead",
      replaceWith = ReplaceWith("this.knownEntries")
    )
    val knownEntriesArray: Array<InitiateAuthPhoneProblemType2>
      get() = knownEntries.toTypedArray()

    /**
     * Matching is exact and case-sensitive, so "should_merge" gives UNKNOWN__.
     */
    fun fromRawValue(rawValue: String): InitiateAuthPhoneProblemType2 =
        entries.find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
