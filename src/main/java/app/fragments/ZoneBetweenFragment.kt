/*
 * Models a link from a starting zone to a destination zone, plus a list of alternatives, each
 * being a list of route zones and a payable distance. FromZone, ToZone and Route share one shape:
 * a __typename string paired with a ZoneFragmentV2 value.
 */
package app.fragments

import com.apollographql.apollo.api.Fragment

data class ZoneBetweenFragment(
    val fromZone: FromZone,
    val toZone: ToZone,
    val alternatives: List<Alternative>
) : Fragment.Data {
  /**
   * Lists print through Kotlin's List toString, for example alternatives=[Alternative(...)], and
   * an empty list prints as [].
   */
  override fun toString(): String =
      "ZoneBetweenFragment(fromZone=$fromZone, toZone=$toZone, alternatives=$alternatives)"

  data class FromZone(
      val __typename: String,
      val zoneFragmentV2: ZoneFragmentV2
  ) {
    override fun toString(): String =
        "FromZone(__typename=$__typename, zoneFragmentV2=$zoneFragmentV2)"
  }

  data class ToZone(
      val __typename: String,
      val zoneFragmentV2: ZoneFragmentV2
  ) {
    override fun toString(): String =
        "ToZone(__typename=$__typename, zoneFragmentV2=$zoneFragmentV2)"
  }

  /**
   * The payable distance is an Int stored as given.
   */
  data class Alternative(
      val route: List<Route>,
      val payableDistance: Int
  ) {
    override fun toString(): String = "Alternative(route=$route, payableDistance=$payableDistance)"
  }

  data class Route(
      val __typename: String,
      val zoneFragmentV2: ZoneFragmentV2
  ) {
    override fun toString(): String =
        "Route(__typename=$__typename, zoneFragmentV2=$zoneFragmentV2)"
  }
}
