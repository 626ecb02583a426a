/*
 * Defines a variable-free Apollo query operation that asks for the currently active
 * demand-responsive transport trip, including its legs, travellers, additions, price and queue.
 * The runtime gets the query text from document(), identifies it with id() and name(), and parses
 * the response through the ActiveTripData adapter into Data wrapping the trip fragment.
 * rootField() and buildData share the same compiled selections, so the text, the adapter and the
 * selection tree must describe the same fields. With no variables, serializeVariables writes
 * nothing and every instance is interchangeable.
 */
package app.graphql

import app.fragments.DemandResponsiveTransportTrip
import app.graphql.adapters.ActiveTripData
import app.schema.TypeRegistry
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DefaultFakeResolver
import com.apollographql.apollo.api.FakeResolver
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import no.calvadex.lib.api.operations.type.ExecutionContextHolder
import no.calvadex.lib.api.operations.type.OperationVariables
import no.calvadex.lib.api.operations.type.QueryOperation

class ActiveTripQuery : Query<ActiveTripQuery.Data> {
    companion object {
        /**
         * Opaque identifier returned by id(). It is kept as given and is not computed from
         * document at runtime.
         */
        const val OPERATION_ID: String =
            "19101370cc293c428a2589c77abd4194ce7bc0edd323cd1b0fe982dec79903de"
        const val OPERATION_NAME: String = "getActiveTrip"
        /**
         * Holds the full query text together with every fragment it spreads, because GraphQL needs
         * each fragment defined in the same document. A __typename is requested before each
         * spread. Adding or removing fields here needs matching changes in the adapter and
         * selections, or parsing will not line up with the response.
         */
        val document: String
            get() =
                "query getActiveTrip { activeDemandResponsiveTransportTrip { __typename ...demandResponsiveTransportTrip } }" +
                    "  fragment drtLocationFragment on DemandResponsiveTransport_Place { location { latitude longitude } name }  fragment" +
                    " drtTimeFragment on DemandResponsiveTransport_Time { earliest estimated latest }  fragment demandResponsiveWalkingLeg on" +
                    " DemandResponsiveTransport_WalkingLeg { duration from { __typename ...drtLocationFragment } to { __typename" +
                    " ...drtLocationFragment } departureTime { __typename ...drtTimeFragment } arrivalTime { __typename ...drtTimeFragment } path" +
                    " }  fragment demandResponsiveTransitLeg on DemandResponsiveTransport_TransitLeg { duration from { __typename" +
                    " ...drtLocationFragment } to { __typename ...drtLocationFragment } dropOffTime { __typename ...drtTimeFragment } pickUpTime {" +
                    " __typename ...drtTimeFragment } path }  fragment textFragment on Text { key text pluralText }  fragment" +
                    " demandResponsiveTransportTravellerFragment on DemandResponsiveTransport_Traveller { travellerType travellerTypeText { __typename" +
                    " ...textFragment } travellerTypeDescription { __typename ...textFragment } count }  fragment" +
                    " demandResponsiveTransportAdditionFragment on DemandResponsiveTransport_TravellerAddition { travellerAdditionType" +
                    " travellerAdditionTypeText { __typename ...textFragment } travellerAdditionTypeDescription { __typename ...textFragment } maxCount" +
                    " count }  fragment priceFragmentV2 on Price_v2 { amount vatAmount }  fragment demandResponsiveTransportTripQueue on" +
                    " DemandResponsiveTransport_TripQueue { title description }  fragment demandResponsiveTransportTrip on" +
                    " DemandResponsiveTransport_Trip { id status pickUpWalkLeg { __typename ...demandResponsiveWalkingLeg } transitLeg { __typename" +
                    " ...demandResponsiveTransitLeg } dropOffWalkLeg { __typename ...demandResponsiveWalkingLeg } travellers { __typename" +
                    " ...demandResponsiveTransportTravellerFragment } additions { __typename ...demandResponsiveTransportAdditionFragment } price {" +
                    " __typename ...priceFragmentV2 } queue { __typename ...demandResponsiveTransportTripQueue } vehicleIdentifier isCancellable" +
                    " offerExpiration }"

        // Builds a Data instance through the fake resolver
        fun buildData(
            resolver: FakeResolver = DefaultFakeResolver(TypeRegistry.types),
            block: QueryOperation.() -> Unit = {},
        ) = com.apollographql.apollo.api.buildData(
            OperationVariables,
            block,
            ActiveTripData.ActiveDemandTripAdapter,
            app.graphql.operations.ActiveTripQuery.INSTANCE.selections,
            "Query",
            resolver,
            ExecutionContextHolder.defaultContext,
        )
    }

    /**
     * The trip is nullable, so callers must handle a null trip when the server reports no active
     * trip.
     */
    data class Data(
        val activeDemandResponsiveTransportTrip: ActiveDemandResponsiveTransportTrip?,
    ) : Query.Data

    /**
     * Pairs the concrete __typename with the fields read through the demandResponsiveTransportTrip
     * fragment.
     */
    data class ActiveDemandResponsiveTransportTrip(
        val __typename: String,
        val demandResponsiveTransportTrip: DemandResponsiveTransportTrip,
    )

    override fun id(): String = OPERATION_ID

    override fun document(): String = document

    override fun name(): String = OPERATION_NAME

    /**
     * Wraps the ActiveTripData adapter with obj() so it reads the response's data object.
     * buildData uses the same adapter, so real and fake data parse identically.
     */
    override fun adapter(): Adapter<Data> = ActiveTripData.ActiveDemandTripAdapter.obj()

    /**
     * Root field named data on the query type. It carries the same selections that buildData
     * receives, so both walk an identical field tree.
     */
    override fun rootField(): CompiledField =
        CompiledField
            .Builder("data", OperationVariables.queryType)
            .selections(app.graphql.operations.ActiveTripQuery.INSTANCE.selections)
            .build()

    /**
     * The document declares no variables, so there is nothing to write.
     */
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean,
    ) {}

    /**
     * With no properties, equality depends only on the exact runtime class, so any two
     * ActiveTripQuery instances compare equal.
     */
    override fun equals(other: Any?): Boolean = other != null && other::class == ActiveTripQuery::class

    /**
     * Hashes the class itself, so all instances share one hash code, consistent with equals.
     */
    override fun hashCode(): Int = ActiveTripQuery::class.hashCode()
}
