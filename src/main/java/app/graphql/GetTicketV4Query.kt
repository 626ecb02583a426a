package app.graphql

import app.graphql.operations.TicketDeliveryQuery
import app.fragments.TicketDeliveryFragmentV2
import app.graphql.adapters.TicketAdapters
import app.graphql.adapters.GetTicketV4VariablesAdapter
import app.schema.TypeRegistry
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DefaultFakeResolver
import com.apollographql.apollo.api.FakeResolver
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.buildData
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import java.io.IOException
import no.calvadex.lib.api.operations.type.ExecutionContextHolder
import no.calvadex.lib.api.operations.type.OperationVariables
import no.calvadex.lib.api.operations.type.QueryOperation

/**
 * Query for one ticket by its id. Being a data class, two instances with the same ticketId are
 * equal.
 */
data class GetTicketV4Query(
    val ticketId: String,
) : Query<GetTicketV4Query.Data> {
    /**
     * obj() wraps the adapter so it reads the response's JSON object into Data.
     */
    override fun adapter(): Adapter<Data> = TicketAdapters.TicketV4Adapter.obj()

    /**
     * These selections have to describe the same fields that queryText() requests, or parsed data
     * and cached fields will not line up.
     */
    override fun rootField(): CompiledField =
        CompiledField
            .Builder("data", OperationVariables.queryType)
            .selections(TicketDeliveryQuery.INSTANCE.ticketSelections)
            .build()

    /**
     * Writes ticketId as a variable. Any IOException from the writer reaches the caller unchanged.
     */
    @Throws(IOException::class)
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean,
    ) {
        GetTicketV4VariablesAdapter.write(writer, this, customScalarAdapters, withDefaultValues)
    }

    override fun id(): String = OPERATION_ID

    override fun name(): String = OPERATION_NAME

    /**
     * Sends the whole text, including every fragment. A GraphQL document must define each fragment
     * it spreads, even nested ones.
     */
    override fun document(): String = queryText()

    data class Data(val ticket_v4: Ticket_v4) : Query.Data

    /**
     * __typename is kept beside the fragment because the query text asks for it next to the
     * TicketDeliveryFragmentV2 spread.
     */
    data class Ticket_v4(
        val __typename: String,
        val ticketDeliveryFragmentV2: TicketDeliveryFragmentV2,
    )

    companion object {
        /**
         * Returned by id(). It is a constant, so every instance reports the same identifier.
         */
        const val OPERATION_ID: String =
            "35e7cc6ce75dac1bc42f4ca5ef3401db7bc3efe11da5628fa452e0a449203850"
        const val OPERATION_NAME: String = "getTicketV4"

        /**
         * ${'$'} puts a literal dollar sign in the text. A bare $ticketId would be treated as a
         * Kotlin string template. The variable is declared String!, which matches the non-null
         * ticketId property.
         */
        fun queryText(): String =
            "query getTicketV4(${'$'}ticketId: String!) { ticket_v4(ticketId: ${'$'}ticketId) { __typename ...TicketDeliveryFragmentV2 } }  fragment ZoneFragmentV2 on Zone_v2 { id name }  fragment priceWithVatPercentageFragment on PriceWithVatPercentage { amount vatAmount vatPercentage }  fragment IconFragment on Icon { __typename ... on IconReference { key } ... on IconSVG { data } }  fragment ExtraFieldFragment on ExtraInfoField { icon { __typename ...IconFragment } key title value }  fragment PassengerTypeTextFragment on PassengerText { description name namePlural }  fragment PassengerFragmentV2 on Passenger_v2 { numberOfPassengers passengerType readablePassengerTypeText { __typename ...PassengerTypeTextFragment } }  fragment PickupTicketFragmentV2 on PickupTicket_v2 { id ticketType orderId validAllZones zoneList { __typename ...ZoneFragmentV2 } basePrice { __typename ...priceWithVatPercentageFragment } expirationDate extraFields { __typename ...ExtraFieldFragment } passengers { __typename ...PassengerFragmentV2 } tags readableTicketType { description productName } price { __typename ...priceWithVatPercentageFragment } readableId excludedTransportModes refundable { feeAmount isRefundable refundableAmount restAmount } pickupCode pickupExpirationDate icon { __typename ...IconFragment } }  fragment DrabeNexFragmentV3 on Ticket_v3 { id ticketType orderId validAllZones zoneList { __typename ...ZoneFragmentV2 } basePrice { __typename ...priceWithVatPercentageFragment } expirationDate extraFields { __typename ...ExtraFieldFragment } passengers { __typename ...PassengerFragmentV2 } tags price { __typename ...priceWithVatPercentageFragment } readableId readableTicketType { description productName } refundable { feeAmount isRefundable refundableAmount restAmount } activationDate zoneFrom { __typename ...ZoneFragmentV2 } zoneTo { __typename ...ZoneFragmentV2 } completedActivationTimeChanges completedDeviceChanges extendsTicket lastPossibleStartTime extraDeviceChanges isActiveOnThisDevice isExpired excludedTransportModes isReceiptAvailable lastDeviceChange lastTimeChange numberOfZones remainingActivationTimeChanges remainingDeviceChanges state showCopyTicketNumber zoneTicketType icon { __typename ...IconFragment } }  fragment textFragment on Text { key text pluralText }  fragment messageFragment on Message { style text { __typename ...textFragment } url }  fragment AlroTixFragment on AlroTix { id startDate state currentlyValidUntil nextPaymentDate paymentCardId notice { __typename ...messageFragment } }  fragment TicketFragmentV3 on Ticket_v3 { id ticketType orderId validAllZones zoneList { __typename ...ZoneFragmentV2 } basePrice { __typename ...priceWithVatPercentageFragment } expirationDate extraFields { __typename ...ExtraFieldFragment } passengers { __typename ...PassengerFragmentV2 } tags price { __typename ...priceWithVatPercentageFragment } readableId readableTicketType { description productName } refundable { feeAmount isRefundable refundableAmount restAmount } activationDate zoneFrom { __typename ...ZoneFragmentV2 } zoneTo { __typename ...ZoneFragmentV2 } completedActivationTimeChanges completedDeviceChanges extendsTicket extraDeviceChanges isActiveOnThisDevice excludedTransportModes isExpired lastDeviceChange lastTimeChange lastPossibleStartTime numberOfZones isReceiptAvailable remainingActivationTimeChanges remainingDeviceChanges state canBuyDrabeNex supplementaryTickets { __typename ...DrabeNexFragmentV3 } zoneTicketType canStartAlroTix showCopyTicketNumber icon { __typename ...IconFragment } alroTix { __typename ...AlroTixFragment } }  fragment TicketDeliveryFragmentV2 on TicketDelivery_v2 { status ticket { __typename ... on PickupTicket_v2 { __typename ...PickupTicketFragmentV2 } ... on Ticket_v3 { __typename ...TicketFragmentV3 } } }"

        /**
         * Builds Data from a fake resolver without any network call. The block can set chosen
         * field values. The default resolver knows every type in TypeRegistry, so fields left
         * unset are filled with fake values.
         */
        fun execute(
            resolver: FakeResolver = DefaultFakeResolver(TypeRegistry.types),
            block: QueryOperation.() -> Unit = {},
        ): Data = buildData(OperationVariables, block, TicketAdapters.TicketV4Adapter, TicketDeliveryQuery.INSTANCE.ticketSelections, "Query", resolver, ExecutionContextHolder.defaultContext)
    }
}
