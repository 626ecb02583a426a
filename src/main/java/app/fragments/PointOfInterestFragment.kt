/*
 * Holds a point of interest as Apollo fragment data: an id, a name, a description and a
 * latitude/longitude pair.
 */
package app.fragments

import com.apollographql.apollo.api.Fragment

data class PointOfInterestFragment(
  val id: String,
  val name: Name,
  val description: Description,
  val location: Location
) : Fragment.Data  {
  /**
   * Description has the same shape, and pluralText may be null in both.
   */
  data class Name(
    val key: String,
    val text: String,
    val pluralText: String?
  )

  data class Location(
    val latitude: Double,
    val longitude: Double
  )

  data class Description(
    val key: String,
    val text: String,
    val pluralText: String?
  )

}
