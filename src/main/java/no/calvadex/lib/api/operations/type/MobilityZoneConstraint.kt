/*
 * Maps the raw strings of the MobilityZoneConstraint GraphQL enum to Kotlin constants.
 * fromRawValue never fails: any string it does not recognize becomes UNKNOWN__.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.EnumType

public enum class MobilityZoneConstraint(public val rawValue: String) {
  NO_PARKING("NO_PARKING"),
  SPEED_REDUCTION("SPEED_REDUCTION"),
  NO_RIDING("NO_RIDING"),
  UNKNOWN__("UNKNOWN__");

  public companion object {
    /**
     * UNKNOWN__ is left out here and in knownEntries because it serves only as the fallback of
     * fromRawValue.
     */
    public val type: EnumType = EnumType("MobilityZoneConstraint", listOf("NO_PARKING", "SPEED_REDUCTION",
        "NO_RIDING"))

    public val knownEntries: List<MobilityZoneConstraint>
      get() = listOf(
        NO_PARKING,
        SPEED_REDUCTION,
        NO_RIDING)

    @Deprecated(message = "Use knownEntries instead", replaceWith = ReplaceWith("this.knownEntries"))
    public val knownEntriesArray: Array<MobilityZoneConstraint>
      get() = knownEntries.toTypedArray()

    /**
     * Linear scan over every entry, so "UNKNOWN__" matches itself: "NO_RIDING" gives NO_RIDING,
     * "PARKING" gives UNKNOWN__.
     */
    public fun fromRawValue(rawValue: String): MobilityZoneConstraint =
        MobilityZoneConstraint.entries.firstOrNull { it.rawValue == rawValue } ?:
        UNKNOWN__
  }
}
