/*
 * Builds the GraphQL query for the stop places nearest to a latitude and longitude, and reads the
 * reply into typed data. The Apollo runtime takes the request text, id and name from document(),
 * id() and name(), writes lat and lon through serializeVariables(), and parses the response with
 * adapter() into Data. Each entry in Data carries one stopPlaceFragment_v3. rootField() and the
 * companion parse() use the same root selections, so fake data built by parse() has the shape a
 * real response has.
 */
package app.graphql

import app.graphql.operations.NearestStopPlacesQuery
import com.apollographql.apollo.api.json.JsonWriter
import no.calvadex.lib.api.operations.type.OperationVariables
import app.fragments.StopPlaceFragment
import app.graphql.adapters.LocationInputAdapter
import app.graphql.adapters.NearestStopPlacesQueryAdapters
import app.schema.TypeRegistry
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DefaultFakeResolver
import com.apollographql.apollo.api.FakeResolver
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.buildData
import com.apollographql.apollo.api.obj
import no.calvadex.lib.api.operations.type.ExecutionContextHolder
import no.calvadex.lib.api.operations.type.QueryOperation

/**
 * GraphQL query for the stop places nearest to a coordinate.
 */
data class NearbyQuery(
    val lat: Double,
    val lon: Double,
) : Query<NearbyQuery.Data> {
    override fun document(): String = DOCUMENT

    /**
     * obj() wraps the selection adapter so the response is read as a JSON object before Data is
     * filled.
     */
    override fun adapter(): Adapter<Data> = NearestStopPlacesQueryAdapters.NearestStopPlacesAdapter.obj()

    override fun rootField(): CompiledField =
        CompiledField
            .Builder("data", OperationVariables.queryType)
            .selections(NearestStopPlacesQuery.INSTANCE.rootSelections)
            .build()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        // Passes the whole query to LocationInputAdapter.writeLocation, which has to write the
        // $lat and $lon variables declared in DOCUMENT. Both are Float! there, which GraphQL
        // defines as double precision, so they match the Double fields.
        LocationInputAdapter.writeLocation(writer, this, customScalarAdapters, withDefaultValues)
    }

    override fun id(): String = ID

    override fun name(): String = OPERATION_NAME

    data class Data(
        val nearestStopPlaces_v3: List<NearestStopPlaces_v3>,
    ) : Query.Data

    data class NearestStopPlaces_v3(
        val __typename: String,
        val stopPlaceFragment_v3: StopPlaceFragment,
    )

    /**
     * parse() builds Data without a network call. The default DefaultFakeResolver fills fields
     * from TypeRegistry.types, block can set values on the QueryOperation, and "Query" names the
     * root type that is resolved.
     */
    companion object {
        const val ID = "f86a5e2b0cc600c3d04df132becfd814470e9c8e3ab5df009dd7361bce9ffac3"

        const val OPERATION_NAME = "nearby"

        /**
         * The fragments form a chain: stopPlaceFragment_v3 spreads transportModesFragment_v2,
         * which spreads TransportModeDetails, which spreads colorFragment. GraphQL rejects a
         * document with an undefined or unused fragment, so all four must be kept or removed
         * together.
         */
        val DOCUMENT: String =
            "query nearby(\$lat: Float!, \$lon: Float!) { nearestStopPlaces_v3(latitude: \$lat, longitude: \$lon) { __typename ...stopPlaceFragment_v3 } }  fragment colorFragment on Color { dark default }  fragment TransportModeDetails on TransportModeDetails { colors { color { __typename ...colorFragment } textColor { __typename ...colorFragment } } transportMode }  fragment transportModesFragment_v2 on StopPlace_v3 { transportModes_v2 { __typename ...TransportModeDetails } }  fragment stopPlaceFragment_v3 on StopPlace_v3 { __typename description id name ...transportModesFragment_v2 location { latitude longitude } }"

        /**
         * Builds response data from [resolver], shaped by [block].
         */
        fun parse(
            resolver: FakeResolver = DefaultFakeResolver(TypeRegistry.types),
            block: (QueryOperation.() -> Unit) = {},
        ): Data =
            buildData(
                OperationVariables,
                block,
                NearestStopPlacesQueryAdapters.NearestStopPlacesAdapter,
                NearestStopPlacesQuery.INSTANCE.rootSelections,
                "Query",
                resolver,
                ExecutionContextHolder.defaultContext,
            )
    }
}
