/*
 * Describes a variable-free GraphQL query that lists tickets_v4. Each entry carries its __typename
 * plus the data selected by TicketDeliveryFragmentV2. queryText() holds the whole document in one
 * string: the operation plus every fragment it reaches, including a delivery fragment that
 * branches on PickupTicket_v2 versus Ticket_v3. adapter() and rootField() rely on TicketsAdapters
 * and TicketsSelections for parsing, and parseData builds fake Data through the same pair.
 * Instances carry no state, so all of them compare equal.
 */
package app.graphql

import app.graphql.operations.TicketsSelections
import app.graphql.adapters.TicketsAdapters
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DefaultFakeResolver
import com.apollographql.apollo.api.FakeResolver
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.buildData
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import app.fragments.TicketDeliveryFragmentV2
import no.calvadex.lib.api.operations.type.ExecutionContextHolder
import no.calvadex.lib.api.operations.type.OperationVariables
import no.calvadex.lib.api.operations.type.QueryOperation
import app.schema.TypeRegistry

class TicketsV4Query : Query<TicketsV4Query.Data> {
    /**
     * Both the list and its entries are non-null, so a result with no tickets is an empty list
     * rather than null.
     */
    data class Data(
        val tickets_v4: List<Tickets_v4>,
    ) : Query.Data

    /**
     * __typename is filled because the query selects it next to the fragment spread. Every field
     * chosen by TicketDeliveryFragmentV2, such as status and the nested ticket, is reached through
     * ticketDeliveryFragmentV2 rather than directly on the entry.
     */
    data class Tickets_v4(
        val __typename: String,
        val ticketDeliveryFragmentV2: TicketDeliveryFragmentV2,
    )

    override fun document(): String = queryText()

    override fun adapter(): Adapter<Data> = TicketsAdapters.TicketsDataAdapter.obj()

    /**
     * The selections come from TicketsSelections.INSTANCE rather than from queryText(). Any change
     * to the query string has to be mirrored there, or parsed responses will not follow the
     * requested shape.
     */
    override fun rootField() =
        CompiledField.Builder(name = "data", type = OperationVariables.queryType).selections(TicketsSelections.INSTANCE.selections).build()

    /**
     * The query declares no variables, so nothing is written.
     */
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean,
    ) {
    }

    /**
     * The class has no fields, so equality compares only the runtime class. hashCode is based on
     * the class too, keeping equal instances in the same hash bucket.
     */
    override fun equals(other: Any?): Boolean = other != null && other::class.java == this::class.java

    override fun hashCode(): Int = this::class.hashCode()

    /**
     * id() and name() return the companion constants unchanged.
     */
    override fun id(): String = OPERATION_ID

    override fun name(): String = OPERATION_NAME

    /**
     * The document interpolates OPERATION_NAME, so the name it declares always matches name(). It
     * defines TicketDeliveryFragmentV2 and every fragment that fragment spreads, directly or
     * nested. GraphQL rejects a document with an undefined or unused fragment, so adding or
     * dropping a spread needs its definition added or removed too. TicketFragmentV3 selects
     * supplementaryTickets through DrabeNexFragmentV3 rather than itself, because
     * GraphQL forbids fragment cycles.
     */
    companion object {
        const val OPERATION_NAME = "getTicketsV4"
        /**
         * In the query text that follows, the ticket field of TicketDeliveryFragmentV2 uses inline
         * fragments on PickupTicket_v2 and Ticket_v3, so only the branch matching the returned
         * __typename gets data. IconFragment splits the same way, between key for IconReference
         * and data for IconSVG. PickupTicketFragmentV2 alone adds pickupCode and
         * pickupExpirationDate. TicketFragmentV3 alone adds canBuyDrabeNex, canStartAlroTix and
         * alroTix, where alroTix goes through AlroTixFragment to messageFragment and then
         * textFragment.
         */
        const val OPERATION_ID = "0a5a4e8dda2ab03f0d8a8145c55bbaae88f580397ee734d5859fdf6f5c721022"

        // language=GraphQL
        fun queryText(): String = "query ${OPERATION_NAME} { tickets_v4 { __typename ...TicketDeliveryFragmentV2 } }  fragment ZoneFragmentV2 on Zone_v2 { id name }  fragment priceWithVatPercentageFragment on PriceWithVatPercentage { amount vatAmount vatPercentage }  fragment IconFragment on Icon { __typename ... on IconReference { key } ... on IconSVG { data } }  fragment ExtraFieldFragment on ExtraInfoField { icon { __typename ...IconFragment } key title value }  fragment PassengerTypeTextFragment on PassengerText { description name namePlural }  fragment PassengerFragmentV2 on Passenger_v2 { numberOfPassengers passengerType readablePassengerTypeText { __typename ...PassengerTypeTextFragment } }  fragment PickupTicketFragmentV2 on PickupTicket_v2 { id ticketType orderId validAllZones zoneList { __typename ...ZoneFragmentV2 } basePrice { __typename ...priceWithVatPercentageFragment } expirationDate extraFields { __typename ...ExtraFieldFragment } passengers { __typename ...PassengerFragmentV2 } tags readableTicketType { description productName } price { __typename ...priceWithVatPercentageFragment } readableId excludedTransportModes refundable { feeAmount isRefundable refundableAmount restAmount } pickupCode pickupExpirationDate icon { __typename ...IconFragment } }  fragment DrabeNexFragmentV3 on Ticket_v3 { id ticketType orderId validAllZones zoneList { __typename ...ZoneFragmentV2 } basePrice { __typename ...priceWithVatPercentageFragment } expirationDate extraFields { __typename ...ExtraFieldFragment } passengers { __typename ...PassengerFragmentV2 } tags price { __typename ...priceWithVatPercentageFragment } readableId readableTicketType { description productName } refundable { feeAmount isRefundable refundableAmount restAmount } activationDate zoneFrom { __typename ...ZoneFragmentV2 } zoneTo { __typename ...ZoneFragmentV2 } completedActivationTimeChanges completedDeviceChanges extendsTicket lastPossibleStartTime extraDeviceChanges isActiveOnThisDevice isExpired excludedTransportModes isReceiptAvailable lastDeviceChange lastTimeChange numberOfZones remainingActivationTimeChanges remainingDeviceChanges state showCopyTicketNumber zoneTicketType icon { __typename ...IconFragment } }  fragment textFragment on Text { key text pluralText }  fragment messageFragment on Message { style text { __typename ...textFragment } url }  fragment AlroTixFragment on AlroTix { id startDate state currentlyValidUntil nextPaymentDate paymentCardId notice { __typename ...messageFragment } }  fragment TicketFragmentV3 on Ticket_v3 { id ticketType orderId validAllZones zoneList { __typename ...ZoneFragmentV2 } basePrice { __typename ...priceWithVatPercentageFragment } expirationDate extraFields { __typename ...ExtraFieldFragment } passengers { __typename ...PassengerFragmentV2 } tags price { __typename ...priceWithVatPercentageFragment } readableId readableTicketType { description productName } refundable { feeAmount isRefundable refundableAmount restAmount } activationDate zoneFrom { __typename ...ZoneFragmentV2 } zoneTo { __typename ...ZoneFragmentV2 } completedActivationTimeChanges completedDeviceChanges extendsTicket extraDeviceChanges isActiveOnThisDevice excludedTransportModes isExpired lastDeviceChange lastTimeChange lastPossibleStartTime numberOfZones isReceiptAvailable remainingActivationTimeChanges remainingDeviceChanges state canBuyDrabeNex supplementaryTickets { __typename ...DrabeNexFragmentV3 } zoneTicketType canStartAlroTix showCopyTicketNumber icon { __typename ...IconFragment } alroTix { __typename ...AlroTixFragment } }  fragment TicketDeliveryFragmentV2 on TicketDelivery_v2 { status ticket { __typename ... on PickupTicket_v2 { __typename ...PickupTicketFragmentV2 } ... on Ticket_v3 { __typename ...TicketFragmentV3 } } }"

        /**
         * Uses the same TicketsSelections.INSTANCE.selections as rootField, so fake data follows that
         * shape. Fields not set in block are filled by the resolver, and "Query" names the root
         * type.
         */
        fun parseData(
            resolver: FakeResolver = DefaultFakeResolver(TypeRegistry.types),
            block: QueryOperation.() -> Unit = {},
        ): Data =
            buildData(
                OperationVariables,
                block,
                TicketsAdapters.TicketsDataAdapter,
                TicketsSelections.INSTANCE.selections,
                "Query",
                resolver,
                ExecutionContextHolder.defaultContext,
            )
    }
}
