/*
 * Builds the GraphQL query that refreshes a demand-responsive transport offer by id, with optional
 * new pickup and drop-off places, and reads the reply as a trip fragment. An instance holds the
 * variables: serializeVariables passes them to a variables adapter, document() supplies the query
 * text, and adapter() parses the response into Data. The companion holds the operation constants
 * and an execute helper that builds Data from a fake resolver rather than a server reply. execute
 * and rootField() both use the same root selections.
 */
package app.graphql

import app.graphql.adapters.DemandOfferAdapters
import app.graphql.adapters.RefreshDemandResponsiveTransportOfferVariablesAdapter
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
import app.fragments.DemandResponsiveTransportTrip
import no.calvadex.lib.api.operations.type.DemandResponsiveTransportPlaceInput
import no.calvadex.lib.api.operations.type.ExecutionContextHolder
import no.calvadex.lib.api.operations.type.OperationVariables
import no.calvadex.lib.api.operations.type.QueryOperation
import app.graphql.operations.RefreshDemandResponsiveTransportOfferMutation
import app.schema.TypeRegistry

/**
 * Only id is required, matching the non-null ID! in the query text; from and to default to
 * Optional.Absent, which marks them as not supplied rather than supplied as null.
 */
data class RefreshDemandResponsiveTransportOfferQuery(
    val id: String,
    val from: Optional<DemandResponsiveTransportPlaceInput> = Optional.Absent,
    val to: Optional<DemandResponsiveTransportPlaceInput> = Optional.Absent
) : Query<RefreshDemandResponsiveTransportOfferQuery.Data> {
    override fun document(): String {
        return OPERATION_DOCUMENT
    }

    override fun id(): String {
        return "125815a7c9f7b31540dad917d1b43044fe00baaea156f9ffea5edde5c2d68921"
    }

    override fun name(): String {
        return "refreshDemandResponsiveTransportOffer"
    }

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean
    ) {
        // Passes this instance so the adapter can read id, from and to; withDefaultValues is
        // forwarded unchanged.
        return RefreshDemandResponsiveTransportOfferVariablesAdapter.write(writer, this, customScalarAdapters, withDefaultValues)
    }

    override fun adapter(): Adapter<Data> {
        // obj() wraps the data adapter as an object adapter, so the response's data object is read
        // into a Data instance.
        return DemandOfferAdapters.DemandOfferDataAdapter.obj()
    }

    /**
     * The root field is named data and typed by OperationVariables.queryType; its selections come
     * from the same rootSelections that execute passes to buildData, so both read the same shape.
     */
    override fun rootField(): CompiledField {
        return CompiledField.Builder("data", OperationVariables.queryType)
            .selections(RefreshDemandResponsiveTransportOfferMutation.rootSelections)
            .build()
    }

    companion object {
        /**
         * Holds the same literal that id() returns; if one is edited and the other is not, the two
         * no longer match.
         */
        const val OPERATION_ID = "125815a7c9f7b31540dad917d1b43044fe00baaea156f9ffea5edde5c2d68921"

        const val OPERATION_NAME = "refreshDemandResponsiveTransportOffer"

        val OPERATION_DOCUMENT: String
            get() {
                // Besides the operation, the text declares every fragment that
                // demandResponsiveTransportTrip depends on, and it requests __typename beside each
                // fragment spread, which fills the __typename field of
                // RefreshDemandResponsiveTransportOffer.
                return "query refreshDemandResponsiveTransportOffer(\$id: ID!, \$from: DemandResponsiveTransport_PlaceInput, \$to: DemandResponsiveTransport_PlaceInput) { refreshDemandResponsiveTransportOffer(id: \$id, from: \$from, to: \$to) { __typename ...demandResponsiveTransportTrip } }  fragment drtLocationFragment on DemandResponsiveTransport_Place { location { latitude longitude } name }  fragment drtTimeFragment on DemandResponsiveTransport_Time { earliest estimated latest }  fragment demandResponsiveWalkingLeg on DemandResponsiveTransport_WalkingLeg { duration from { __typename ...drtLocationFragment } to { __typename ...drtLocationFragment } departureTime { __typename ...drtTimeFragment } arrivalTime { __typename ...drtTimeFragment } path }  fragment demandResponsiveTransitLeg on DemandResponsiveTransport_TransitLeg { duration from { __typename ...drtLocationFragment } to { __typename ...drtLocationFragment } dropOffTime { __typename ...drtTimeFragment } pickUpTime { __typename ...drtTimeFragment } path }  fragment textFragment on Text { key text pluralText }  fragment demandResponsiveTransportTravellerFragment on DemandResponsiveTransport_Traveller { travellerType travellerTypeText { __typename ...textFragment } travellerTypeDescription { __typename ...textFragment } count }  fragment demandResponsiveTransportAdditionFragment on DemandResponsiveTransport_TravellerAddition { travellerAdditionType travellerAdditionTypeText { __typename ...textFragment } travellerAdditionTypeDescription { __typename ...textFragment } maxCount count }  fragment priceFragmentV2 on Price_v2 { amount vatAmount }  fragment demandResponsiveTransportTripQueue on DemandResponsiveTransport_TripQueue { title description }  fragment demandResponsiveTransportTrip on DemandResponsiveTransport_Trip { id status pickUpWalkLeg { __typename ...demandResponsiveWalkingLeg } transitLeg { __typename ...demandResponsiveTransitLeg } dropOffWalkLeg { __typename ...demandResponsiveWalkingLeg } travellers { __typename ...demandResponsiveTransportTravellerFragment } additions { __typename ...demandResponsiveTransportAdditionFragment } price { __typename ...priceFragmentV2 } queue { __typename ...demandResponsiveTransportTripQueue } vehicleIdentifier isCancellable offerExpiration }"
            }

        // Builds response data for this query from a fake resolver.
        fun execute(
            resolver: FakeResolver = DefaultFakeResolver(TypeRegistry.types),
            block: QueryOperation.() -> Unit = {}
        ): Data {
            // The caller's block sets field values on a QueryOperation receiver; the resolver
            // fills the rest, starting from the root type name "Query" in the default execution
            // context.
            return buildData(
                OperationVariables,
                block,
                DemandOfferAdapters.DemandOfferDataAdapter,
                RefreshDemandResponsiveTransportOfferMutation.rootSelections,
                "Query",
                resolver,
                ExecutionContextHolder.defaultContext
            )
        }
    }

    /**
     * The offer is nullable, so a response with no offer still parses into Data.
     */
    data class Data(
        val refreshDemandResponsiveTransportOffer: RefreshDemandResponsiveTransportOffer?
    ) : Query.Data

    /**
     * Pairs the returned __typename with the fragment's fields gathered into one
     * DemandResponsiveTransportTrip, so callers reach the trip data through this wrapper.
     */
    data class RefreshDemandResponsiveTransportOffer(
        val __typename: String,
        val demandResponsiveTransportTrip: DemandResponsiveTransportTrip
    )
}
