/*
 * Holds one demand-responsive trip as Apollo fragment data, with each nested wrapper pairing a
 * GraphQL __typename with another fragment type that carries that part's fields.
 */
package app.fragments

import com.apollographql.apollo.api.Fragment
import java.time.OffsetDateTime
import no.calvadex.lib.api.operations.type.TripStatus

/**
 * The walk legs, queue, vehicle identifier and offer expiration are nullable, but the transit leg
 * and price are not; the traveller and addition lists may be empty.
 */
data class DemandResponsiveTransportTrip(
    val id: String,
    val status: TripStatus,
    val pickUpWalkLeg: PickUpWalkLeg?,
    val transitLeg: TransitLeg,
    val dropOffWalkLeg: DropOffWalkLeg?,
    val travellers: List<Traveller>,
    val additions: List<Addition>,
    val price: Price,
    val queue: Queue?,
    val vehicleIdentifier: String?,
    val isCancellable: Boolean,
    val offerExpiration: OffsetDateTime?,
) : Fragment.Data {
  /**
   * The pick-up and drop-off wrappers hold the same DemandResponsiveWalkingLeg type, so only the
   * trip field they fill tells them apart.
   */
  data class PickUpWalkLeg(
    val __typename: String,
    val demandResponsiveWalkingLeg: DemandResponsiveWalkingLeg,
  )

  data class TransitLeg(
    val __typename: String,
    val demandResponsiveTransitLeg: DemandResponsiveTransitLeg,
  )

  data class DropOffWalkLeg(
    val __typename: String,
    val demandResponsiveWalkingLeg: DemandResponsiveWalkingLeg,
  )

  data class Traveller(
    val __typename: String,
    val demandResponsiveTransportTravellerFragment: DemandResponsiveTransportTravellerFragment,
  )

  data class Addition(
    val __typename: String,
    val demandResponsiveTransportAdditionFragment: DemandResponsiveTransportAdditionFragment,
  )

  data class Price(
    val __typename: String,
    val priceFragmentV2: PriceFragmentV2,
  )

  data class Queue(
    val __typename: String,
    val demandResponsiveTransportTripQueue: DemandTripQueue,
  )
}
