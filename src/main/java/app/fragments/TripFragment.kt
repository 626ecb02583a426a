/*
 * Holds the typed data of a GraphQL trip fragment as immutable data classes: one trip with its
 * times, state, tags, encoded form and a list of legs, each leg nesting stops, situations, colors
 * and line data. Most nested holders pair a __typename string with another fragment object such as
 * JourneyStopFragmentV2 or TransitTimeFragment, so the actual fields are read through those
 * fragment types.
 */
package app.fragments

import com.apollographql.apollo.api.Fragment
import no.calvadex.lib.api.operations.type.TripSuggestionTag
import no.calvadex.lib.api.operations.type.TransitState

/**
 * Implements Apollo's Fragment.Data, so an instance can stand as the data of a fragment. As a data
 * class, two trips with equal fields compare equal.
 */
data class TripFragment(
  val id: String,
  val departureTime: DepartureTime,
  val arrivalTime: ArrivalTime,
  val duration: Int,
  val distance: Int,
  val tripState: TransitState,
  val tags: List<TripSuggestionTag>,
  val legs: List<Leg>,
  val encodedTrip: String,
) : Fragment.Data {
  /**
   * onTransitLeg_v2 and onWalkingLeg_v2 are nullable on their own, so code reading line, ticketing
   * or step data must null-check each one.
   */
  data class Leg(
    val __typename: String,
    val duration: Int,
    val distance: Int,
    val transportMode_v2: TransportMode_v2,
    val encodedPolyLine: String?,
    val realtime: Boolean,
    val fromStop: FromStop,
    val toStop: ToStop,
    val intermediateStops: List<IntermediateStop>,
    val situations: List<Situation>,
    val onTransitLeg_v2: OnTransitLeg_v2?,
    val onWalkingLeg_v2: OnWalkingLeg_v2?,
  )

  /**
   * FromStop, ToStop and IntermediateStop have the same shape, and all three wrap
   * JourneyStopFragmentV2.
   */
  data class FromStop(
    val __typename: String,
    val journeyStopFragment_v2: JourneyStopFragmentV2,
  )

  data class ToStop(
    val __typename: String,
    val journeyStopFragment_v2: JourneyStopFragmentV2,
  )

  data class TransportMode_v2(
    val transportMode: no.calvadex.lib.api.operations.type.TransportMode,
    val colors: Colors,
  )

  /**
   * state is nullable here, unlike the trip-level tripState, so a transit leg may carry no state
   * of its own.
   */
  data class OnTransitLeg_v2(
    val line: Line,
    val ticketPurchaseIsSupported: Boolean,
    val isWithinOwnerZones: Boolean,
    val transportSubMode: String?,
    val serviceJourneyId: String,
    val operatingDate: String,
    val state: TransitState?,
    val serviceJourneyPolyLine: String?,
    val transferDetails: TransferDetails?,
  )

  data class Line(
    val __typename: String,
    val lineFragment: LineFragment,
  )

  data class OnWalkingLeg_v2(
    val stepEstimate: Int,
  )

  data class Situation(
    val __typename: String,
    val situationFragment: SituationFragment,
  )

  data class IntermediateStop(
    val __typename: String,
    val journeyStopFragment_v2: JourneyStopFragmentV2,
  )

  data class Description(
    val text: String,
  )

  data class Interchange(
    val staySeated: Boolean,
    val title: Title,
    val description: Description,
  )

  data class Title(
    val text: String,
  )

  /**
   * interchange is optional; when present it adds title and description text plus the staySeated
   * flag.
   */
  data class TransferDetails(
    val transferWarning: Boolean,
    val interchange: Interchange?,
  )

  /**
   * Color and TextColor share one shape, each wrapping ColorFragment; Colors pairs them inside a
   * leg's TransportMode_v2.
   */
  data class Color(
    val __typename: String,
    val colorFragment: ColorFragment,
  )

  data class TextColor(
    val __typename: String,
    val colorFragment: ColorFragment,
  )

  /**
   * DepartureTime and ArrivalTime both wrap TransitTimeFragment, and the trip holds exactly one of
   * each.
   */
  data class DepartureTime(
    val __typename: String,
    val transitTimeFragment: TransitTimeFragment,
  )

  data class Colors(
    val color: Color,
    val textColor: TextColor,
  )

  data class ArrivalTime(
    val __typename: String,
    val transitTimeFragment: TransitTimeFragment,
  )
}
