/*
 * Holds a point of interest as Apollo fragment data: distance, ids, description, name and
 * coordinates. Its toString labels it PointOfInterestFragment_v2 instead of the class name.
 */
package app.fragments

import com.apollographql.apollo.api.Fragment

public data class PointOfInterestFragment2(
  public val distance: Double,
  public val geoId: String,
  public val description: String,
  public val id: String,
  public val location: Location,
  public val name: String,
) : Fragment.Data {
  public override fun toString(): String = "PointOfInterestFragment_v2(distance=$distance, geoId=$geoId, description=$description, id=$id, location=$location, name=$name)"

  public data class Location(
    public val longitude: Double,
    public val latitude: Double,
  )
}
