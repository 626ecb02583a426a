/*
 * Defines the GraphQL query that asks the server for one demand-responsive transport offer, built
 * on Apollo's Query interface. The constructor properties are the query variables, and
 * serializeVariables hands the whole object to DemandResponsiveTransportOfferVariablesAdapter to
 * write them as JSON. The query is sent as DOCUMENT, together with OPERATION_ID and
 * OPERATION_NAME. The response is parsed by the object adapter from adapter() into Data, whose
 * nullable offer wraps a DemandResponsiveTransportTrip fragment. rootField() and buildFakeData
 * describe the response with the same selection tree, so cache handling and fake data see the same
 * fields as a real response.
 */
package app.graphql

import app.graphql.operations.DemandResponsiveTransportOfferQuerySelections
import com.apollographql.apollo.api.json.JsonWriter
import app.fragments.DemandResponsiveTransportTrip
import app.graphql.adapters.DemandResponsiveOfferData
import app.graphql.adapters.DemandResponsiveTransportOfferVariablesAdapter
import app.schema.TypeRegistry
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.DefaultFakeResolver
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.buildData
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.FakeResolver
import java.time.OffsetDateTime
import no.calvadex.lib.api.operations.type.ExecutionContextHolder
import no.calvadex.lib.api.operations.type.DemandResponsiveTransportPlaceInput
import no.calvadex.lib.api.operations.type.DemandResponsiveTransport_TravellerInput
import no.calvadex.lib.api.operations.type.OperationVariables
import no.calvadex.lib.api.operations.type.QueryOperation
import no.calvadex.lib.api.operations.type.TravellerAdditionInput

/**
 * Each property feeds the variable of the same name in DOCUMENT. Only additions is optional there,
 * so it defaults to Optional.Absent, which Apollo keeps apart from Optional.Present(null) so that
 * "not given" and "explicitly null" can differ.
 */
data class DemandResponsiveTransportOfferQuery(
    val from: DemandResponsiveTransportPlaceInput,
    val to: DemandResponsiveTransportPlaceInput,
    val date: OffsetDateTime,
    val arriveBy: Boolean,
    val walkSpeed:Double,
    val travellers: List<DemandResponsiveTransport_TravellerInput>,
    val additions: Optional<List<TravellerAdditionInput>> = Optional.Absent,
) : Query<DemandResponsiveTransportOfferQuery.Data> {
    /**
     * Apollo uses id() to identify the operation, for example with persisted queries. The value is
     * a fixed constant and is not computed from DOCUMENT at runtime.
     */
    override fun id(): String = OPERATION_ID

    override fun name(): String = OPERATION_NAME

    /**
     * The document string.
     */
    override fun document(): String = DOCUMENT

    /**
     * obj() wraps the field adapter so it reads and writes a whole JSON object around the fields,
     * rather than a bare value.
     */
    override fun adapter(): Adapter<Data> = DemandResponsiveOfferData.DemandResponsiveOfferFieldAdapter.obj()

    /**
     * Builds the compiled root field "data" on the query type from the same shared selections that
     * buildFakeData uses. It has to describe the same fields that DOCUMENT requests.
     */
    override fun rootField(): CompiledField = CompiledField.Builder("data", OperationVariables.queryType)
        .selections(DemandResponsiveTransportOfferQuerySelections.INSTANCE.selections)
        .build()

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean,
    ) {
        // The adapter receives this whole query, so adding or renaming a constructor property also
        // needs a matching write in writeTripInput before the value reaches the server.
        DemandResponsiveTransportOfferVariablesAdapter.writeTripInput(writer, this, customScalarAdapters, withDefaultValues)
    }

    override fun toString(): String =
        "GetDemandResponsiveTransportOfferQuery(from=$from, to=$to, date=$date, arriveBy=$arriveBy, walkSpeed=$walkSpeed, travellers=$travellers, additions=$additions)"

    /**
     * The offer is nullable, so a response without an offer still parses, and callers have to
     * handle null before reading the trip.
     */
    data class Data(
        val demandResponsiveTransportOffer: DemandResponsiveTransportOffer?,
    ) : Query.Data

    /**
     * DOCUMENT selects __typename next to the trip fragment spread. The fragment's fields are
     * grouped into one DemandResponsiveTransportTrip object instead of being flattened into this
     * class.
     */
    data class DemandResponsiveTransportOffer(
        val __typename: String,
        val demandResponsiveTransportTrip: DemandResponsiveTransportTrip,
    )

    /**
     * buildFakeData uses the same field adapter and root selections as a real response, resolved
     * against the "Query" type. This gives fake data the same Data shape. With the defaults, types
     * come from TypeRegistry.types.
     */
    companion object {
        const val OPERATION_ID: String = "36f94623f57ca7449d90fe297f48b2708d99108cbc53b1f087959030425e441a"
        /**
         * Matches the operation name written after "query" in DOCUMENT. If the two differ, the
         * reported name no longer matches the document.
         */
        const val OPERATION_NAME: String = "getDemandResponsiveTransportOffer"
        /**
         * The minimized GraphQL document.
         */
        val DOCUMENT: String
            get() = "query getDemandResponsiveTransportOffer(\$from: DemandResponsiveTransport_PlaceInput!, \$to: DemandResponsiveTransport_PlaceInput!, \$date: DateTime!, \$arriveBy: Boolean!, \$walkSpeed: Float!, \$travellers: [DemandResponsiveTransport_TravellerInput!]!, \$additions: [DemandResponsiveTransport_TravellerAdditionInput!]) { demandResponsiveTransportOffer(date: \$date, from: \$from, to: \$to, arriveBy: \$arriveBy, walkSpeed: \$walkSpeed, travellers: \$travellers, additions: \$additions) { __typename ...demandResponsiveTransportTrip } }  fragment drtLocationFragment on DemandResponsiveTransport_Place { location { latitude longitude } name }  fragment drtTimeFragment on DemandResponsiveTransport_Time { earliest estimated latest }  fragment demandResponsiveWalkingLeg on DemandResponsiveTransport_WalkingLeg { duration from { __typename ...drtLocationFragment } to { __typename ...drtLocationFragment } departureTime { __typename ...drtTimeFragment } arrivalTime { __typename ...drtTimeFragment } path }  fragment demandResponsiveTransitLeg on DemandResponsiveTransport_TransitLeg { duration from { __typename ...drtLocationFragment } to { __typename ...drtLocationFragment } dropOffTime { __typename ...drtTimeFragment } pickUpTime { __typename ...drtTimeFragment } path }  fragment textFragment on Text { key text pluralText }  fragment demandResponsiveTransportTravellerFragment on DemandResponsiveTransport_Traveller { travellerType travellerTypeText { __typename ...textFragment } travellerTypeDescription { __typename ...textFragment } count }  fragment demandResponsiveTransportAdditionFragment on DemandResponsiveTransport_TravellerAddition { travellerAdditionType travellerAdditionTypeText { __typename ...textFragment } travellerAdditionTypeDescription { __typename ...textFragment } maxCount count }  fragment priceFragmentV2 on Price_v2 { amount vatAmount }  fragment demandResponsiveTransportTripQueue on DemandResponsiveTransport_TripQueue { title description }  fragment demandResponsiveTransportTrip on DemandResponsiveTransport_Trip { id status pickUpWalkLeg { __typename ...demandResponsiveWalkingLeg } transitLeg { __typename ...demandResponsiveTransitLeg } dropOffWalkLeg { __typename ...demandResponsiveWalkingLeg } travellers { __typename ...demandResponsiveTransportTravellerFragment } additions { __typename ...demandResponsiveTransportAdditionFragment } price { __typename ...priceFragmentV2 } queue { __typename ...demandResponsiveTransportTripQueue } vehicleIdentifier isCancellable offerExpiration }"

        /**
         * Builds fake response data for this query from the given resolver.
         */
        fun buildFakeData(
            resolver: FakeResolver = DefaultFakeResolver(TypeRegistry.types),
            block: QueryOperation.() -> Unit = {},
        ): Data = buildData(OperationVariables, block,
            DemandResponsiveOfferData.DemandResponsiveOfferFieldAdapter,
            DemandResponsiveTransportOfferQuerySelections.INSTANCE.selections,
            "Query",
            resolver,
            ExecutionContextHolder.defaultContext,)
    }
}
