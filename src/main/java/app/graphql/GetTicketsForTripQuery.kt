/*
 * Defines a GraphQL query that sends a trip's legs, an optional preferred passenger type and a
 * flag for multiple supplementary tickets, and gives the typed shape of its response. The id, name
 * and document text come from companion constants, while variables are written by
 * TripInputAdapter. The response is read by TripTicketAdapters.TicketsForTripAdapter against the
 * selections in TripTicketsQuery. The nested data classes follow the selection set, and the
 * companion's build produces fake Data from the same adapter and selections.
 */
package app.graphql

import app.graphql.operations.TripTicketsQuery
import app.graphql.adapters.TripInputAdapter
import app.graphql.adapters.TripTicketAdapters
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DefaultFakeResolver
import com.apollographql.apollo.api.FakeResolver
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.buildData
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import fragments.TicketFragmentV2
import app.fragments.TicketOfferFragmentV2
import app.fragments.ZoneFragment
import no.calvadex.lib.api.operations.type.PassengerType3
import com.apollographql.apollo.api.Query
import no.calvadex.lib.api.operations.type.OperationVariables
import no.calvadex.lib.api.operations.type.QueryOperation
import no.calvadex.lib.api.operations.type.TicketForRenteBex
import no.calvadex.lib.api.operations.type.TripTicketStatusEnum_v2
import no.calvadex.lib.api.operations.type.ExecutionContextHolder
import app.schema.TypeRegistry

/**
 * The three constructor properties match the three variables declared in operationDocument.
 * preferredPassengerType is itself nullable, so the Optional wrapper keeps "not given"
 * (Optional.Absent, the default) apart from an explicit Optional.Present(null).
 */
public data class GetTicketsForTripQuery(
  public val legs: List<TicketForRenteBex>,
  public val preferredPassengerType: Optional<PassengerType3?> = Optional.Absent,
  public val allowMultipleSupplementaryTickets: Boolean,
) : com.apollographql.apollo.api.Query<GetTicketsForTripQuery.Data> {
  /**
   * Every instance returns the same OPERATION_ID, whatever its variable values.
   */
  override fun id(): String = OPERATION_ID

  /**
   * The document text is fixed and does not use the constructor values; those are sent separately
   * through serializeVariables.
   */
  override fun document(): String = operationDocument()

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // Passes this instance so the adapter can read legs, preferredPassengerType and
    // allowMultipleSupplementaryTickets; withDefaultValues is passed through unchanged.
    TripInputAdapter.writeTripInput(writer, this, customScalarAdapters, withDefaultValues)
  }

  /**
   * build in the companion uses the same TicketsForTripAdapter, so real and fake Data are produced
   * by the same adapter.
   */
  override fun adapter(): Adapter<Data> = TripTicketAdapters.TicketsForTripAdapter.obj()

  /**
   * The selections here and the text in operationDocument describe the same shape; changing one
   * without the other makes them disagree.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = OperationVariables.queryType
  )
  .selections(selections = TripTicketsQuery.INSTANCE.ticketsForTripSelections)
  .build()

  /**
   * @param ticketsForTrip ticketsForTrip only supports trips in Ruter zones. Use ticketsForTrip_v2 instead which supports multiple PTAs.
   */
  public data class Data(
    @Deprecated(message = "ticketsForTrip only supports trips in Ruter zones. Use ticketsForTrip_v2 instead which supports multiple PTAs.")
    public val ticketsForTrip: TicketsForTrip,
  ) : com.apollographql.apollo.api.Query.Data

  /**
   * status is always required, but results is nullable, so a null list must be handled apart from
   * an empty one.
   */
  public data class TicketsForTrip(
    public val status: TripTicketStatusEnum_v2,
    public val results: List<Result>?,
  )

  /**
   * Inline fragment fields are only selected when the runtime type matches. For a given
   * __typename, at most the field for that type carries data, and a type matching none of the
   * three leaves all of them null.
   */
  public data class Result(
    public val __typename: String,
    public val onValidTicketsForTripResult_v2: OnValidTicketsForTripResult_v2?,
    public val onAdditionalZonesNeededForTripResult_v2: OnAdditionalZonesNeededForTripResult_v2?,
    public val onTicketNeededForTripResult_v2: OnTicketNeededForTripResult_v2?,
  )

  /**
   * Tickets that already cover the trip, each with its fields read through ticketFragmentV2.
   */
  public data class OnValidTicketsForTripResult_v2(
    public val validTickets: List<ValidTicket>,
  )

  public data class ValidTicket(
    public val __typename: String,
    public val ticketFragmentV2: TicketFragmentV2,
  )

  /**
   * Each entry pairs a held ticket with the zones it lacks and an offer for those zones.
   */
  public data class OnAdditionalZonesNeededForTripResult_v2(
    public val ticketsWithOffers: List<TicketsWithOffer>,
  )

  public data class TicketsWithOffer(
    public val ticket: Ticket,
    public val zonesNeeded: List<ZonesNeeded>,
    public val ticketOffer: TicketOffer,
  )

  public data class Ticket(
    public val __typename: String,
    public val ticketFragmentV2: TicketFragmentV2,
  )

  /**
   * zoneFragment selects only id and name.
   */
  public data class ZonesNeeded(
    public val __typename: String,
    public val zoneFragment: ZoneFragment,
  )

  /**
   * Same fields as TicketOffer1, but a separate type for the ticketsWithOffers path, so one cannot
   * be passed where the other is expected.
   */
  public data class TicketOffer(
    public val __typename: String,
    public val ticketOfferFragmentV2: TicketOfferFragmentV2,
  )

  /**
   * Offers to buy, listed when the result type is TicketNeededForTripResult_v2.
   */
  public data class OnTicketNeededForTripResult_v2(
    public val ticketOffers: List<TicketOffer1>,
  )

  /**
   * Same fields as TicketOffer, but kept separate as the element type for
   * OnTicketNeededForTripResult_v2.ticketOffers.
   */
  public data class TicketOffer1(
    public val __typename: String,
    public val ticketOfferFragmentV2: TicketOfferFragmentV2,
  )

  public companion object {
    // Returned by id(); it is a fixed string and is not computed from the document here.
    public const val OPERATION_ID: String =
        "ede0fc2885b2862578e5aa50de958a3b7ce1cc6ad1353a8fd7263cee36ca898f"

    // Matches the name in the "query getTicketsForTrip" header of operationDocument and is
    // returned by name().
    public const val OPERATION_NAME: String = "getTicketsForTrip"

    /**
     * Builds fake [Data] for this query; fields not set in [block] are filled in by [resolver].
     */
    public fun build(
      resolver: FakeResolver = DefaultFakeResolver(TypeRegistry.types),
      block: QueryOperation.() -> Unit = { },
    ): Data = buildData(
      OperationVariables,
      block,
      TripTicketAdapters.TicketsForTripAdapter,
      TripTicketsQuery.INSTANCE.ticketsForTripSelections,
      "Query",
      resolver,
      ExecutionContextHolder.defaultContext,
    )

    // Each ${'$'} puts a literal dollar sign into the Kotlin string, so $legs and the other
    // variables reach the server as GraphQL variables instead of Kotlin templates. All fragments
    // the query uses, directly or nested, are defined after it. ticketSupplementaryFragment
    // repeats much of ticketFragmentV2 but leaves out refundable, supplementaryTickets, tags,
    // canStartAlroTix and alroTix, so the nesting of supplementary tickets stops at one level.
    public fun operationDocument(): String =
        "query getTicketsForTrip(${'$'}legs: [TicketForRenteBex]!, ${'$'}preferredPassengerType: PassengerType, ${'$'}allowMultipleSupplementaryTickets: Boolean!) { ticketsForTrip(legs: ${'$'}legs, preferredPassengerType: ${'$'}preferredPassengerType, allowMultipleSupplementaryTickets: ${'$'}allowMultipleSupplementaryTickets) { status results { __typename ... on ValidTicketsForTripResult_v2 { validTickets { __typename ...ticketFragmentV2 } } ... on AdditionalZonesNeededForTripResult_v2 { ticketsWithOffers { ticket { __typename ...ticketFragmentV2 } zonesNeeded { __typename ...zoneFragment } ticketOffer { __typename ...ticketOfferFragmentV2 } } } ... on TicketNeededForTripResult_v2 { ticketOffers { __typename ...ticketOfferFragmentV2 } } } } }  fragment textFragment on Text { key text pluralText }  fragment passengerFragment on Passenger { passengerType passengerTypeText { __typename ...textFragment } numberOfPassengers }  fragment zoneFragment on Zone { id name }  fragment priceWithVatPercentageFragment on PriceWithVatPercentage { amount vatAmount vatPercentage }  fragment ticketSupplementaryFragment on Ticket_v2 { id readableId ticketType orderId hasReceipt isReceiptReady ticketTypeText { __typename ...textFragment } passengers { __typename ...passengerFragment } zoneFrom { __typename ...zoneFragment } zoneTo { __typename ...zoneFragment } zoneList { __typename ...zoneFragment } numberOfZones validAllZones price { __typename ...priceWithVatPercentageFragment } basePrice { __typename ...priceWithVatPercentageFragment } activationDate expirationDate state isActiveOnThisDevice remainingDeviceChanges completedDeviceChanges completedActivationTimeChanges remainingActivationTimeChanges extendsTicket { id } }  fragment messageFragment on Message { style text { __typename ...textFragment } url }  fragment AlroTixFragment on AlroTix { id startDate state currentlyValidUntil nextPaymentDate paymentCardId notice { __typename ...messageFragment } }  fragment ticketFragmentV2 on Ticket_v2 { id readableId ticketType orderId hasReceipt isReceiptReady ticketTypeText { __typename ...textFragment } passengers { __typename ...passengerFragment } zoneFrom { __typename ...zoneFragment } zoneTo { __typename ...zoneFragment } zoneList { __typename ...zoneFragment } numberOfZones validAllZones price { __typename ...priceWithVatPercentageFragment } basePrice { __typename ...priceWithVatPercentageFragment } activationDate expirationDate state refundable { feeAmount isRefundable refundableAmount restAmount } isActiveOnThisDevice remainingDeviceChanges completedDeviceChanges completedActivationTimeChanges remainingActivationTimeChanges supplementaryTickets { __typename ...ticketSupplementaryFragment } extendsTicket { id } tags canStartAlroTix alroTix { __typename ...AlroTixFragment } }  fragment priceFragmentV2 on Price_v2 { amount vatAmount }  fragment passengerOfferFragment on PassengerOffer_v2 { passengerType passengerTypeText { __typename ...textFragment } numberOfPassengers price { __typename ...priceFragmentV2 } originalPassengerType originalPassengerTypeText { __typename ...textFragment } }  fragment ticketOfferFragmentV2 on TicketOffer_v2 { ticketType ticketTypeText { __typename ...textFragment } totalPrice { __typename ...priceFragmentV2 } passengers { __typename ...passengerOfferFragment } validAllZones numberOfZones zoneFrom { __typename ...zoneFragment } zoneTo { __typename ...zoneFragment } zoneList { __typename ...zoneFragment } duration isDiscounted originalPrice { __typename ...priceFragmentV2 } notice { __typename ...messageFragment } tags }"
  }
}
