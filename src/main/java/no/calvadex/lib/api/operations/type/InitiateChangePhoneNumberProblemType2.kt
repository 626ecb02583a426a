/*
 * Maps the server's strings for a phone-number-change problem to enum constants, with UNKNOWN__
 * for any string it does not recognise.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.EnumType

public enum class InitiateChangePhoneNumberProblemType2(public val rawValue: String) {
  INVALID_NEW_PHONE_NUMBER("INVALID_NEW_PHONE_NUMBER"),
  PHONE_NUMBER_ALREADY_IN_USE("PHONE_NUMBER_ALREADY_IN_USE"),
  ALREADY_INITIATED("ALREADY_INITIATED"),
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    /**
     * The schema type name lacks the 2 suffix of this enum, and UNKNOWN__ is left out of the value
     * list because it only serves as the fallback of fromRawValue.
     */
    public val problemType: EnumType = EnumType(
      "InitiateChangePhoneNumberProblemType",
      listOf(
        "INVALID_NEW_PHONE_NUMBER",
        "PHONE_NUMBER_ALREADY_IN_USE",
        "ALREADY_INITIATED"
      )
    )

    public fun knownEntries(): List<InitiateChangePhoneNumberProblemType2> =
        listOf(
          INVALID_NEW_PHONE_NUMBER,
          PHONE_NUMBER_ALREADY_IN_USE,
          ALREADY_INITIATED
        )

    /**
     * Searches all entries, UNKNOWN__ included, so "UNKNOWN__" maps to UNKNOWN__. An unrecognised
     * string such as "EXPIRED" also yields UNKNOWN__.
     */
    public fun fromRawValue(rawValue: String): InitiateChangePhoneNumberProblemType2 {
      return entries.find { it.rawValue == rawValue }
        ?: UNKNOWN__
    }

    @Deprecated(message = "Use knownEntries instead", replaceWith =
        ReplaceWith("this.knownEntries"))
    /**
     * Builds a new array from knownEntries on every call.
     */
    public fun entriesArray(): Array<InitiateChangePhoneNumberProblemType2> =
        knownEntries().toTypedArray()
  }
}
