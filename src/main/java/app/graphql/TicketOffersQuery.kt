/*
 * Defines the GraphQL query that fetches ticket offers for one TicketOfferInput, following the
 * same Apollo Query pattern as the demand-responsive offer query. TicketOfferVariableAdapter
 * writes the single input variable. TicketOffersResultAdapter parses the response into Data, a
 * list of TicketOffer entries that each wrap a TicketOfferFragmentV2. rootField() and
 * buildFakeData share the selection tree from the operations package, so real and fake responses
 * have the same shape.
 */
package app.graphql

import com.apollographql.apollo.api.json.JsonWriter
import app.fragments.TicketOfferFragmentV2
import app.graphql.adapters.TicketOfferVariableAdapter
import app.graphql.adapters.TicketOffersAdapters
import app.schema.TypeRegistry
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.DefaultFakeResolver
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.buildData
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.FakeResolver
import no.calvadex.lib.api.operations.type.ExecutionContextHolder
import no.calvadex.lib.api.operations.type.OperationVariables
import no.calvadex.lib.api.operations.type.QueryOperation
import no.calvadex.lib.api.operations.type.TicketOfferInput

/**
 * The single property fills the non-null $ticketOfferInput variable in DOCUMENT. The query has no
 * optional variables, so there is no Optional default here.
 */
data class TicketOffersQuery(
    val ticketOfferInput: TicketOfferInput,
) : Query<TicketOffersQuery.Data> {
    override fun id(): String = OPERATION_ID

    override fun name(): String = OPERATION_NAME

    /**
     * The document string.
     */
    override fun document(): String = DOCUMENT

    /**
     * obj() reads the result as a full JSON object through TicketOffersResultAdapter. The same
     * adapter is passed to buildFakeData, so fake Data matches parsed Data.
     */
    override fun adapter(): Adapter<Data> = TicketOffersAdapters.TicketOffersResultAdapter.obj()

    /**
     * The selections class has the same simple name as this class, so it is written with its full
     * package path to avoid resolving to this query.
     */
    override fun rootField(): CompiledField = CompiledField.Builder("data", OperationVariables.queryType)
        .selections(app.graphql.operations.TicketOffersQuery.instance.ticketOffersSelections)
        .build()

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean,
    ) {
        // The writer receives the whole query object, so any new constructor property also needs
        // handling in writeTicketOfferVariable.
        TicketOfferVariableAdapter.writeTicketOfferVariable(writer, this, customScalarAdapters, withDefaultValues)
    }

    override fun toString(): String = "GetTicketOffersV2Query(ticketOfferInput=$ticketOfferInput)"

    /**
     * The list is non-null, so callers can iterate it without a null check. Because of the
     * deprecation annotation, Kotlin warns at every use of the property.
     */
    data class Data(
        @Deprecated(message = "ticketOffer_v3 only supports making offers for transitco products on the old product model. use ticketOffer_v3 mutation instead to create a ticket offer.")
        val ticketOffers_v2: List<TicketOffer>,
    ) : Query.Data

    /**
     * Each entry keeps the __typename selected beside the fragment spread, while the fragment's
     * fields are grouped into one TicketOfferFragmentV2 object.
     */
    data class TicketOffer(
        val __typename: String,
        val ticketOfferFragmentV2: TicketOfferFragmentV2,
    ) {
        /**
         * This replaces the data class's default text, so logs label the entry TicketOffers_v2
         * instead of TicketOffer.
         */
        override fun toString(): String =
            "TicketOffers_v2(__typename=${__typename}, ticketOfferFragmentV2=$ticketOfferFragmentV2)"
    }

    /**
     * buildFakeData resolves the shared selections against the "Query" type with
     * DefaultFakeResolver over TypeRegistry.types by default. The block lets callers set values on
     * the QueryOperation builder before the data is built.
     */
    companion object {
        const val OPERATION_ID: String = "16a5b78e818a555ab0665ca29958e2bdec5325a6a335c9a35c34ec71331605fb"
        /**
         * Matches the operation name in DOCUMENT, so a change to either one needs the same change
         * in the other.
         */
        const val OPERATION_NAME: String = "getTicketOffersV2"
        /**
         * The minimized GraphQL document.
         */
        val DOCUMENT: String
            get() = "query getTicketOffersV2(\$ticketOfferInput: TicketOfferInput!) { ticketOffers_v2(ticketOfferInput: \$ticketOfferInput) { __typename ...ticketOfferFragmentV2 } }  fragment textFragment on Text { key text pluralText }  fragment priceFragmentV2 on Price_v2 { amount vatAmount }  fragment passengerOfferFragment on PassengerOffer_v2 { passengerType passengerTypeText { __typename ...textFragment } numberOfPassengers price { __typename ...priceFragmentV2 } originalPassengerType originalPassengerTypeText { __typename ...textFragment } }  fragment zoneFragment on Zone { id name }  fragment messageFragment on Message { style text { __typename ...textFragment } url }  fragment ticketOfferFragmentV2 on TicketOffer_v2 { ticketType ticketTypeText { __typename ...textFragment } totalPrice { __typename ...priceFragmentV2 } passengers { __typename ...passengerOfferFragment } validAllZones numberOfZones zoneFrom { __typename ...zoneFragment } zoneTo { __typename ...zoneFragment } zoneList { __typename ...zoneFragment } duration isDiscounted originalPrice { __typename ...priceFragmentV2 } notice { __typename ...messageFragment } tags }"

        /**
         * Builds fake response data for this query from the given resolver.
         */
        fun buildFakeData(
            resolver: FakeResolver = DefaultFakeResolver(TypeRegistry.types),
            block: QueryOperation.() -> Unit = {},
        ): Data = buildData(OperationVariables, block,
            TicketOffersAdapters.TicketOffersResultAdapter,
            app.graphql.operations.TicketOffersQuery.instance.ticketOffersSelections,
            "Query",
            resolver,
            ExecutionContextHolder.defaultContext,)
    }
}
