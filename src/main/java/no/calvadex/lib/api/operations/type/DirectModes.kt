/*
 * Maps the DirectModes enum's raw strings to constants, and fromRawValue turns any string it does
 * not recognize into UNKNOWN__ instead of failing.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.EnumType

public enum class DirectModes(public val rawValue: String) {
  Foot("Foot"),
  Bicycle("Bicycle"),
  EScooter("EScooter"),
  Flexible("Flexible"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  public companion object {
    /**
     * Leaves out UNKNOWN__, and the getter builds a new list on every read.
     */
    public val knownEntries: List<DirectModes>
      get() = listOf(
          Foot,
          Bicycle,
          EScooter,
          Flexible,
      )

    @Deprecated("Use knownEntries instead", ReplaceWith("this.knownEntries"))
    public fun entriesArray(): Array<DirectModes> = knownEntries.toTypedArray()

    /**
     * Lists only the four schema values, so UNKNOWN__ is not included.
     */
    public val type: EnumType = EnumType(name = "DirectModes", values = listOf("Foot", "Bicycle", "EScooter", "Flexible"))

    /**
     * Matching is exact and case-sensitive, so "Foot" gives Foot but "foot" gives UNKNOWN__.
     */
    public fun fromRawValue(rawValue: String): DirectModes = entries.find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
