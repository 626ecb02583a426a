/*
 * Holds a named place with its latitude and longitude as GraphQL fragment data.
 */
package app.fragments

import com.apollographql.apollo.api.Fragment

data class DrtLocationFragment(
  val location: Location,
  val name: String,
) : Fragment.Data {
  data class Location(
    val latitude: Double,
    val longitude: Double,
  )
}
