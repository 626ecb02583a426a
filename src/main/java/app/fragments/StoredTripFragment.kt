/*
 * Holds one stored trip as read through an Apollo GraphQL fragment: its id, status, stored search
 * arguments, a summary and the full trip when present. The nested classes only carry data and
 * mirror the selection's shape; nothing here computes or changes state.
 */
package app.fragments

import com.apollographql.apollo.api.Fragment
import java.time.OffsetDateTime
import no.calvadex.lib.api.operations.type.DirectMode
import no.calvadex.lib.api.operations.type.StoredTripStatus
import no.calvadex.lib.api.operations.type.TransportMode
import no.calvadex.lib.api.operations.type.TransportMode2

data class StoredTripFragment(
  val id: String,
  val status: StoredTripStatus,
  val arguments: Arguments,
  val tripSummary: TripSummary,
  val trip: Trip?,
) : Fragment.Data {
  /**
   * Nullable lists may hold null entries as well as be null themselves, so readers must check both
   * levels.
   */
  data class Arguments(
    val destinations: Destinations,
    val includeDirectModes: List<DirectMode?>?,
    val publicTransport: PublicTransport?,
    val timeAdjustments: TimeAdjustments,
  )

  data class Color(
    val __typename: String,
    val colorFragment: ColorFragment,
  )

  data class Colors(
    val color: Color,
    val textColor: TextColor,
  )

  /**
   * From and To have the same fields but are separate types, so a value of one can't be passed as
   * the other.
   */
  data class Destinations(
    val from: From?,
    val to: To?,
  )

  data class From(
    val latitude: Double?,
    val longitude: Double?,
    val ownName: String?,
    val placeId: String?,
  )

  /**
   * onTransitLegSummary is nullable, so line data is absent for legs that don't carry it, while
   * duration and transport mode are always set.
   */
  data class Leg(
    val __typename: String,
    val duration: Int,
    val transportMode_v2: TransportMode_v2,
    val onTransitLegSummary: OnTransitLegSummary?,
  )

  data class Line(
    val color: String,
    val publicCode: String,
    val textColor: String,
  )

  data class OnTransitLegSummary(
    val line: Line,
  )

  data class PublicTransport(
    val maxNumberOfTrips: Int?,
    val transferTime: Int?,
    val transportModes: List<TransportMode2?>?,
  )

  data class TextColor(
    val __typename: String,
    val colorFragment: ColorFragment,
  )

  data class TimeAdjustments(
    val arriveBy: Boolean?,
    val date: OffsetDateTime,
    val walkSpeed: Double?,
  )

  data class To(
    val latitude: Double?,
    val longitude: Double?,
    val ownName: String?,
    val placeId: String?,
  )

  data class TransportMode_v2(
    val transportMode: TransportMode,
    val colors: Colors,
  )

  /**
   * __typename is kept beside the wrapped TripFragment.
   */
  data class Trip(
    val __typename: String,
    val tripFragment: TripFragment,
  )

  data class TripSummary(
    val aimedDepartureTime: OffsetDateTime,
    val duration: Int,
    val fromName: String,
    val legs: List<Leg>,
    val toName: String,
  )
}
