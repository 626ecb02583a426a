/*
 * Mirrors the GraphQL enum PlaceTypeEnum: five known values plus UNKNOWN__, which absorbs anything
 * else the server sends. The type descriptor, knownEntries and fromRawValue all work from the same
 * value strings.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.EnumType

public enum class PlaceType3(
  public val `value`: String,
) {
  StopPlace("StopPlace"),
  POI("POI"),
  Address("Address"),
  Place("Place"),
  Street("Street"),
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    public val type: EnumType = EnumType("PlaceTypeEnum", listOf(PlaceType3.StopPlace.value,
        PlaceType3.POI.value, PlaceType3.Address.value, PlaceType3.Place.value,
        PlaceType3.Street.value))

    /**
     * A new value must go into the enum, the type list and this list together; fromRawValue finds
     * it from the enum alone, but knownEntries would miss it.
     */
    public val knownEntries: List<PlaceType3>
      get() = listOf(PlaceType3.StopPlace, PlaceType3.POI,
          PlaceType3.Address, PlaceType3.Place, PlaceType3.Street)

    @Deprecated(
      message = "Use knownEntries instead",
      replaceWith = ReplaceWith("this.knownEntries")
    )
    public fun knownEntriesArray(): Array<PlaceType3> = knownEntries.toTypedArray()

    // Values not known to this client map to UNKNOWN__.
    public fun fromRawValue(rawValue: String): PlaceType3 = entries.firstOrNull {
      it.value == rawValue
    } ?: PlaceType3.UNKNOWN__
  }
}
