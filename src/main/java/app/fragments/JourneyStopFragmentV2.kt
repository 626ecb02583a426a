/*
 * Holds one stop of a journey as an Apollo fragment data object: identity, timing, position,
 * boarding option, zone and transit state. Arrival time, departure time and zone are each a small
 * wrapper that pairs a `__typename` string with another fragment. Equality and hashing come from
 * the data class and compare every constructor field, including the nested wrappers.
 */
package app.fragments

import com.apollographql.apollo.api.Fragment
import no.calvadex.lib.api.operations.type.BoardingOption
import no.calvadex.lib.api.operations.type.TransitState

data class JourneyStopFragmentV2(
  val id: String,
  val name: String,
  /**
   * Description of the stop.
   */
  val description: String?,
  /**
   * Public code of the stop.
   */
  val publicCode: String?,
  val arrivalTime: ArrivalTime?,
  val departureTime: DepartureTime?,
  val location: Location2,
  val boarding: BoardingOption,
  val zone_v2: Zone_v2?,
  val quayId: String?,
  val state: TransitState,
  val stopPositionInJourney: Int,
) : Fragment.Data {
  /**
   * The printed label is `JourneyStopFragment_v2`, not the class name, and every constructor field
   * appears in declaration order; the nullable fields print as `null` when absent.
   */
  override fun toString(): String =
      "JourneyStopFragment_v2(id=$id, name=$name, description=$description, " +
        "publicCode=$publicCode, arrivalTime=$arrivalTime, departureTime=$departureTime, " +
        "location=$location, boarding=$boarding, zone_v2=$zone_v2, quayId=$quayId, state=$state, " +
        "stopPositionInJourney=$stopPositionInJourney)"

  /**
   * A null `arrivalTime` on the stop means there is no arrival data; when present, the time
   * details are in the wrapped `TransitTimeFragment`.
   */
  data class ArrivalTime(
    val __typename: String,
    val transitTimeFragment: TransitTimeFragment,
  ) {
    override fun toString(): String =
        "ArrivalTime(__typename=$__typename, transitTimeFragment=$transitTimeFragment)"
  }

  /**
   * This has the same shape as `ArrivalTime`, so the two compare unequal only through their type,
   * even when their fields match.
   */
  data class DepartureTime(
    val __typename: String,
    val transitTimeFragment: TransitTimeFragment,
  ) {
    override fun toString(): String =
        "DepartureTime(__typename=$__typename, transitTimeFragment=$transitTimeFragment)"
  }

  /**
   * Location is non-null on every stop, unlike the times and zone. It prints with the label
   * `Location`, not `Location2`.
   */
  data class Location2(
    val latitude: Double,
    val longitude: Double,
  ) {
    override fun toString(): String = "Location(latitude=$latitude, longitude=$longitude)"
  }

  /**
   * A null `zone_v2` means the stop carries no zone; otherwise the zone data is in
   * `zoneFragmentV2`.
   */
  data class Zone_v2(
    val __typename: String,
    val zoneFragmentV2: ZoneFragmentV2,
  ) {
    override fun toString(): String =
        "Zone_v2(__typename=$__typename, zoneFragmentV2=$zoneFragmentV2)"
  }
}
