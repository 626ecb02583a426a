/*
 * Immutable Apollo fragment data for a service area, with opening hours nested as weekday and
 * weekend from/to strings.
 */
package app.fragments

import com.apollographql.apollo.api.Fragment

data class ServiceArea(
  val id: String,
  val area: String,
  val name: String,
  val openingHours: OpeningHours,
) : Fragment.Data {
  /**
   * Replaces the generated toString with its own label, while nested hours still print through
   * their data-class toString.
   */
  override fun toString(): String {
    return """DemandResponsiveTransportServiceArea(id=$id, area=$area, name=$name, openingHours=$openingHours)"""
  }

  data class OpeningHours(
    val weekdays: Weekdays,
    val weekend: Weekend,
  )

  data class Weekdays(
    val from: String,
    val to: String,
  )

  data class Weekend(
    val from: String,
    val to: String,
  )
}
