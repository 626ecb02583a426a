/*
 * Maps raw strings of the GraphQL enum PassengerType to Kotlin constants, with UNKNOWN__ standing
 * in for any unrecognized string. enumType and knownEntries list only the five real values,
 * leaving out the fallback.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.EnumType

public enum class PassengerType3(public val `value`: String) {
  ADULT("ADULT"),
  SENIOR("SENIOR"),
  CHILD("CHILD"),
  STUDENT("STUDENT"),
  YOUTH("YOUTH"),
  UNKNOWN__("UNKNOWN__");

  public companion object {
    public val enumType: EnumType = EnumType("PassengerType", listOf(
          "ADULT",
          "SENIOR",
          "CHILD",
          "STUDENT",
          "YOUTH"))

    /**
     * Builds a new list on each read.
     */
    public val knownEntries: List<PassengerType3>
      get() = listOf(ADULT, SENIOR, CHILD, STUDENT, YOUTH)

    @Deprecated(
      message = "Use knownEntries instead",
      replaceWith = ReplaceWith("this.knownEntries"),
    )
    public fun knownValues(): Array<PassengerType3> = knownEntries.toTypedArray()

    /**
     * The match is case-sensitive, so "CHILD" gives CHILD and "child" gives UNKNOWN__.
     */
    public fun fromRawValue(rawValue: String): PassengerType3 =
        entries.firstOrNull { it.`value` == rawValue } ?: UNKNOWN__
  }
}
