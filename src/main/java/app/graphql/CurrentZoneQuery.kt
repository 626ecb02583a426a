/*
 * Wraps the currentZone GraphQL query as an Apollo Query that takes a latitude and longitude.
 * serializeVariables hands both coordinates to CurrentZoneVariablesAdapter. The response is
 * decoded into Data by CurrentZoneFieldAdapter, and rootField() attaches the compiled definitions
 * to the query root type. Data.currentZone is nullable, so callers must handle a response that
 * carries no zone. The companion's execute builds fake Data from a FakeResolver through the same
 * adapter and definitions.
 */
package app.graphql

import app.graphql.adapters.CurrentZoneAdapters
import app.graphql.adapters.CurrentZoneVariablesAdapter
import app.fragments.ZoneFragmentV2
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
import no.calvadex.lib.api.operations.type.OperationVariables
import no.calvadex.lib.api.operations.type.QueryOperation
import no.calvadex.lib.api.operations.type.ExecutionContextHolder

/**
 * The `currentZone` query for the given position.
 *
 * @param latitude The latitude
 * @param longitude The longitude
 */
data class CurrentZoneQuery(
    val latitude: Double,
    val longitude: Double,
) : Query<CurrentZoneQuery.Data> {
    override fun document(): String = DOCUMENT

    override fun name(): String = OPERATION_NAME

    override fun id(): String = OPERATION_ID

    override fun adapter(): Adapter<Data> = CurrentZoneAdapters.CurrentZoneFieldAdapter.obj(false)

    override fun rootField(): CompiledField {
        return CompiledField.Builder("data", OperationVariables.queryType)
            .selections(app.graphql.operations.CurrentZoneQuery.INSTANCE.definitions)
            .build()
    }

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaults: Boolean) {
        // Both coordinates are non-null Doubles, matching the Float! declarations in DOCUMENT, so
        // neither can be left out of the written variables.
        CurrentZoneVariablesAdapter.write(writer, this, customScalarAdapters, withDefaults)
    }

    data class Data(
        val currentZone: CurrentZone?,
    ) : Query.Data

    /**
     * The zone's fields are reached through zoneFragmentV2, not directly on this class. __typename
     * is kept because the document requests it next to the fragment spread.
     */
    data class CurrentZone(
        val __typename: String,
        val zoneFragmentV2: ZoneFragmentV2,
    )

    companion object {
        const val OPERATION_ID: String = "45ec21b91b42fa97cf6d993add63db661526b38b3e993c4903a66cc6b44d24bc"

        /**
         * The fragment definition is appended after the operation so that ...ZoneFragmentV2
         * resolves when the server parses the text; the fragment selects only id and name.
         */
        val DOCUMENT: String =
            "query currentZone(${'$'}latitude: Float!, ${'$'}longitude: Float!) { currentZone(latitude: ${'$'}latitude, longitude: ${'$'}longitude) { __typename ...ZoneFragmentV2 } }  fragment ZoneFragmentV2 on Zone_v2 { id name }"

        const val OPERATION_NAME: String = "currentZone"

        /** Builds fake [Data] from [resolver], with the values set in [block]. */
        fun execute(resolver: FakeResolver = DefaultFakeResolver(TypeRegistry.types), block: QueryOperation.() -> Unit = {}): Data {
            // Passes "Query" as the root type name with the same definitions rootField() uses;
            // values set in block take the place of those the resolver would choose.
            return buildData(
                OperationVariables,
                block,
                CurrentZoneAdapters.CurrentZoneFieldAdapter,
                app.graphql.operations.CurrentZoneQuery.INSTANCE.definitions,
                "Query",
                resolver,
                ExecutionContextHolder.defaultContext,
            )
        }
    }
}
