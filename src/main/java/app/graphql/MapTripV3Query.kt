/*
 * Describes the mapTripV3 GraphQL query, which plans trips through planTrip_v3 and reads each trip
 * through mapTripFragment. The constructor carries the five variables: destinations,
 * publicTransport and timeAdjustments are required, while includeDirectModes and clientContext
 * default to Optional.Absent. id(), name() and document() come from the companion, variables are
 * serialized through DestinationInputWriter, and responses are parsed with PlanTripRootAdapter,
 * the same adapter buildData uses for fake data. Data nests one level deeper than a plain list,
 * because Data holds PlanTrip_v3, which holds the Trip list.
 */
package app.graphql

import app.graphql.operations.PlanTripQuery
import app.graphql.adapters.DestinationInputWriter
import app.graphql.adapters.MapTripV3Adapters
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DefaultFakeResolver
import com.apollographql.apollo.api.FakeResolver
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import app.fragments.MapTripFragment
import no.calvadex.lib.api.operations.type.Destinations
import no.calvadex.lib.api.operations.type.DirectMode
import no.calvadex.lib.api.operations.type.ExecutionContextHolder
import no.calvadex.lib.api.operations.type.OperationVariables
import no.calvadex.lib.api.operations.type.PublicTransportAdjustments
import no.calvadex.lib.api.operations.type.QueryOperation
import no.calvadex.lib.api.operations.type.TimeAdjustments
import app.schema.TypeRegistry

/**
 * The required variables have no default, so callers must pass them. The query text marks the same
 * three with !, while includeDirectModes and clientContext are nullable there.
 */
data class MapTripV3Query(
    val destinations: Destinations,
    val includeDirectModes: Optional<List<DirectMode>> = Optional.Absent,
    val publicTransport: PublicTransportAdjustments,
    val timeAdjustments: TimeAdjustments,
    val clientContext: Optional<String> = Optional.Absent,
) : Query<MapTripV3Query.Data> {
    data class Data(val planTrip_v3: PlanTrip_v3) : Query.Data

    data class PlanTrip_v3(val trips: List<Trip>)

    /**
     * Each trip keeps __typename next to the fragment data, matching the __typename
     * ...mapTripFragment selection in the query text.
     */
    data class Trip(val __typename: String, val mapTripFragment: MapTripFragment)

    companion object {
        const val OPERATION_ID = "613381e5215eca2fa7e49337626880fce794e127aefcf754777a95477237fc7a"

        const val OPERATION_NAME = "mapTripV3"

        // Builds a Data instance whose fields are filled in by the given fake resolver.
        fun buildData(resolver: FakeResolver = DefaultFakeResolver(TypeRegistry.types), block: (QueryOperation.() -> Unit) = {}): Data = com.apollographql.apollo.api.buildData(
            OperationVariables,
            block,
            MapTripV3Adapters.PlanTripRootAdapter,
            PlanTripQuery.INSTANCE.selections,
            "Query",
            resolver,
            ExecutionContextHolder.defaultContext,
        )

        /**
         * colorFragment is spread twice inside mapTripFragment, once for color and once for
         * textColor, so it must be defined in the same text. ${'$'} yields a literal dollar sign
         * before each variable name.
         */
        fun queryString() = "query mapTripV3(${'$'}destinations: Destinations!, ${'$'}includeDirectModes: [DirectModes!], ${'$'}publicTransport: PublicTransportAdjustments!, ${'$'}timeAdjustments: TimeAdjustments!, ${'$'}clientContext: String) { planTrip_v3(destinations: ${'$'}destinations, includeDirectModes: ${'$'}includeDirectModes, publicTransport: ${'$'}publicTransport, timeAdjustments: ${'$'}timeAdjustments, clientContext: ${'$'}clientContext) { trips { __typename ...mapTripFragment } } }  " +
            "fragment colorFragment on Color { dark default }  " +
            "fragment mapTripFragment on Trip_v2 { id duration distance legs { duration distance transportMode_v2 { transportMode colors { color { __typename ...colorFragment } textColor { __typename ...colorFragment } } } encodedPolyLine } }"
    }

    override fun id(): String = OPERATION_ID

    override fun name(): String = OPERATION_NAME

    override fun document(): String = queryString()

    override fun adapter(): Adapter<Data> = MapTripV3Adapters.PlanTripRootAdapter.obj()

    /**
     * This uses the same PlanTripQuery.INSTANCE.selections as buildData, so fake data and real responses
     * share one selection set.
     */
    override fun rootField(): CompiledField =
        CompiledField.Builder(
            "data",
            OperationVariables.queryType,
        ).selections(PlanTripQuery.INSTANCE.selections)
        .build()

    /**
     * DestinationInputWriter receives this whole query, so it can reach all five variables as well
     * as the withDefaultValues flag.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) { DestinationInputWriter.write(writer, this, customScalarAdapters, withDefaultValues) }
}
