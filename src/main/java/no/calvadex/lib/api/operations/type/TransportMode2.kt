/*
 * Maps raw GraphQL enum strings to TransportMode2 constants and falls back to UNKNOWN__ for
 * strings it does not list. The companion names the schema enum type and lists the seven known
 * values.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.EnumType

enum class TransportMode2(
  val rawValue: String,
) {
  Bus("Bus"),

  Tram("Tram"),

  Metro("Metro"),

  Boat("Boat"),

  Train("Train"),

  AirportLinkBus("AirportLinkBus"),

  AirportLinkRail("AirportLinkRail"),

  /**
   * An unknown value. Useful if the GraphQL server has a new enum that the client doesn't know about.
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    public val filterValues: EnumType = EnumType("PublicTransportModeFilterValues", listOf(
      "Bus",
      "Tram",
      "Metro",
      "Boat",
      "Train",
      "AirportLinkBus",
      "AirportLinkRail"))

    /**
     * Leaves out UNKNOWN__, which entries includes.
     */
    public val knownEntries: List<TransportMode2>
      get() = listOf(
        TransportMode2.Bus,
        TransportMode2.Tram,
        TransportMode2.Metro,
        TransportMode2.Boat,
        TransportMode2.Train,
        TransportMode2.AirportLinkBus,
        TransportMode2.AirportLinkRail)

    @get:Deprecated(
      message = "Use knownEntries instead",
      replaceWith = ReplaceWith("this.knownEntries")
    )
    public val valuesArray: Array<TransportMode2>
      get() = knownEntries.toTypedArray()

    /**
     * Searches every entry, UNKNOWN__ included, so the raw string "UNKNOWN__" also maps to it. Any
     * other unmatched string, such as "Ferry", yields UNKNOWN__ as well.
     */
    public fun fromRawValue(rawValue: String): TransportMode2 =
      entries.find { it.rawValue == rawValue } ?: TransportMode2.UNKNOWN__
  }
}
