/*
 * Maps raw strings to VehicleType, with UNKNOWN__ as the fallback for any unlisted value. type,
 * knownEntries and values() list only the three real modes, leaving out UNKNOWN__.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.EnumType

public enum class VehicleType(
  public val rawValue: String,
) {
  ESCOOTER("ESCOOTER"),

  EBICYCLE("EBICYCLE"),

  BICYCLE("BICYCLE"),

  UNKNOWN__("UNKNOWN__");

  public companion object {
    public val type: EnumType = EnumType(
      "VehicleType",
      listOf(
        "ESCOOTER",
        "EBICYCLE",
        "BICYCLE"
      )
    )

    public val knownEntries: List<VehicleType>
      get() = listOf(
        ESCOOTER,
        EBICYCLE,
        BICYCLE
      )

    @Deprecated(
      message = "Use knownEntries instead",
      replaceWith = ReplaceWith("this.knownEntries")
    )
    public fun values(): Array<VehicleType> = knownEntries.toTypedArray()

    /**
     * The match is exact and case-sensitive over all entries: "BICYCLE" gives BICYCLE, while
     * "bicycle" or "TRAIN" gives UNKNOWN__.
     */
    public fun safeValueOf(rawValue: String): VehicleType = entries.firstOrNull { it.rawValue ==
        rawValue } ?: UNKNOWN__
  }
}
