/*
 * Holds one required Location made of a latitude and a longitude, built by
 * VehicleLocationAdapters. Neither the fragment nor its Location allows a null field.
 */
package app.fragments

import com.apollographql.apollo.api.Fragment

data class VehicleLocationFragment(
  val location: Location
) : Fragment.Data {
  override fun toString(): String = "VehicleLocationFragment(location=$location)"

  data class Location(
    val latitude: Double,
    val longitude: Double
  ) {
    override fun toString(): String = "Location(latitude=$latitude, longitude=$longitude)"
  }
}
