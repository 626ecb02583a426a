/*
 * Defines a GraphQL query for suggested ticket offers, with an optional preferred passenger type
 * as its only variable. When the query runs, its text comes from documentText, its variable is
 * written by PreferredPassengerTypeAdapter, and the response is parsed by
 * SuggestedTicketOffersAdapter into Data, a list of SuggestedTicketOffer entries. The companion's
 * buildQuery builds a Data from fake resolved values rather than from a server response.
 */
package app.graphql

import app.graphql.operations.SuggestedTicketOffersQuery
import app.fragments.TicketOfferFragmentV2
import app.graphql.adapters.PreferredPassengerTypeAdapter
import app.graphql.adapters.SuggestedOffersAdapter.SuggestedTicketOffersAdapter
import app.schema.TypeRegistry
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DefaultFakeResolver
import com.apollographql.apollo.api.FakeResolver
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.buildData
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import no.calvadex.lib.api.operations.type.ExecutionContextHolder
import no.calvadex.lib.api.operations.type.OperationVariables
import no.calvadex.lib.api.operations.type.PassengerType3
import no.calvadex.lib.api.operations.type.QueryOperation

/**
 * Optional separates leaving the variable out (Absent, the default) from giving it an explicit
 * null (Present(null)); how each case is written is left to PreferredPassengerTypeAdapter.
 */
data class GetSuggestedTicketOffersQuery(
  val preferredPassengerType: Optional<PassengerType3?> = Optional.Absent,
) : Query<GetSuggestedTicketOffersQuery.Data> {
  override fun document(): String = documentText()
  override fun adapter(): Adapter<Data> = SuggestedTicketOffersAdapter.obj()
  /**
   * The root field is named "data" on the query type, and its selections come from the same
   * definitions that buildQuery uses, so both walk the same selection tree.
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data", OperationVariables.queryType).selections(
      SuggestedTicketOffersQuery.INSTANCE.definitions).build()
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // The adapter is given the whole query object, so preferredPassengerType is read from it
    // there; withDefaultValues is forwarded unchanged.
    PreferredPassengerTypeAdapter.toJson(writer, this, customScalarAdapters, withDefaultValues)
  }

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  companion object {
    public const val OPERATION_ID: String =
        "0df2e132985806b19787ea1e20a70a9a834789c065af12422ac82403da7b6a3e"

    public const val OPERATION_NAME: String = "getSuggestedTicketOffers"

    fun buildQuery(
      resolver: FakeResolver = DefaultFakeResolver(TypeRegistry.types),
      block: QueryOperation.() -> Unit = {},
    ): Data {
      // The block sets values on the operation's types, and the resolver supplies any field the
      // block leaves unset.
      return buildData(
          OperationVariables, block, SuggestedTicketOffersAdapter,
          SuggestedTicketOffersQuery.INSTANCE.definitions, "Query", resolver,
          ExecutionContextHolder.getDefaultContext())
    }

    /**
     * Kotlin would treat a bare $ as the start of a string template, so ${'$'} puts a literal
     * dollar sign before the variable name. The text holds the query plus six fragments, and every
     * nested object selection also asks for __typename.
     */
    fun documentText(): String = "query getSuggestedTicketOffers(${'$'}preferredPassengerType: PassengerType) { suggestedTicketOffers(preferredPassengerType: ${'$'}preferredPassengerType) { __typename ...ticketOfferFragmentV2 } }  fragment textFragment on Text { key text pluralText }  fragment priceFragmentV2 on Price_v2 { amount vatAmount }  fragment passengerOfferFragment on PassengerOffer_v2 { passengerType passengerTypeText { __typename ...textFragment } numberOfPassengers price { __typename ...priceFragmentV2 } originalPassengerType originalPassengerTypeText { __typename ...textFragment } }  fragment zoneFragment on Zone { id name }  fragment messageFragment on Message { style text { __typename ...textFragment } url }  fragment ticketOfferFragmentV2 on TicketOffer_v2 { ticketType ticketTypeText { __typename ...textFragment } totalPrice { __typename ...priceFragmentV2 } passengers { __typename ...passengerOfferFragment } validAllZones numberOfZones zoneFrom { __typename ...zoneFragment } zoneTo { __typename ...zoneFragment } zoneList { __typename ...zoneFragment } duration isDiscounted originalPrice { __typename ...priceFragmentV2 } notice { __typename ...messageFragment } tags }"
  }

  /**
   * Reading suggestedTicketOffers draws a compiler deprecation warning.
   */
  data class Data(
    @Deprecated(message = "suggestedTicketOffers only supports suggestions for examplecorp products on the old product model. use suggestedTicketProducts instead.")
    val suggestedTicketOffers: List<SuggestedTicketOffer>,
  ) : Query.Data

  /**
   * __typename is kept next to the fragment, so callers can see the concrete type of each offer.
   */
  data class SuggestedTicketOffer(
    val __typename: String,
    val ticketOfferFragmentV2: TicketOfferFragmentV2,
  )

}
