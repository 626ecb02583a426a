/*
 * Holds a parsed stop place fragment: its typename, an optional description, id, name, coordinates
 * and a nested transport-modes fragment, with custom toString output for the fragment and its
 * coordinates.
 */
package app.fragments

import com.apollographql.apollo.api.Fragment

data class StopPlaceFragment(
  val __typename: String,
  val description: String?,
  val id: String,
  val name: String,
  val location: Location2,
  val transportModesFragment_v2: TransportModesFragment_v2
) : Fragment.Data {
  override fun toString(): String =
      "StopPlaceFragment_v3(__typename=$__typename, description=$description, id=$id, name=$name, location=$location, transportModesFragment_v2=$transportModesFragment_v2)"

  /**
   * Coordinates
   */
  data class Location2(
    val latitude: Double,
    val longitude: Double
  ) {
    override fun toString(): String = "Location(latitude=$latitude, longitude=$longitude)"
  }
}
