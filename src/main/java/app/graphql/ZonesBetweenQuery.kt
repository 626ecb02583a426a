package app.graphql

import app.graphql.adapters.ZoneInputAdapter
import app.graphql.adapters.ZonesResponseAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DefaultFakeResolver
import com.apollographql.apollo.api.FakeResolver
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import app.fragments.ZoneBetweenFragment
import app.schema.TypeRegistry
import no.calvadex.lib.api.operations.type.ExecutionContextHolder
import no.calvadex.lib.api.operations.type.QueryOperation
import no.calvadex.lib.api.operations.type.OperationVariables

/**
 * Queries the backend to get details of which zones that is between two zones
 */
data class ZonesBetweenQuery(
    val fromZone: String,
    val toZones: String,
    val alreadyCoveredZones: Optional<List<String>?> = Optional.Absent
) : Query<ZonesBetweenQuery.Data> {
    override fun id(): String = QUERY_ID

    override fun name(): String = OPERATION_NAME

    override fun adapter(): Adapter<Data> = ZonesResponseAdapter.ZonesBetweenAdapter.obj()

    /**
     * buildData fills only the fields listed in these selections, so they should mirror the fields
     * in DOCUMENT.
     */
    override fun rootField(): CompiledField = CompiledField.Builder("data", OperationVariables.queryType)
        .selections(app.graphql.operations.ZonesBetweenQuery.instance.zonesBetweenSelections)
        .build()

    /**
     * The written variable names must match those declared in DOCUMENT. alreadyCoveredZones is
     * declared nullable there, so a request stays valid when it is left Absent.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaults: Boolean) = ZoneInputAdapter.writeZoneInput(writer, this, customScalarAdapters, withDefaults)

    override fun document(): String = DOCUMENT

    /**
     * A zonesBetween response that contains the zones between two zones
     */
    data class ZonesBetween(
        val __typename: String,
        val zoneBetweenFragment: ZoneBetweenFragment
    )

    /**
     * Response data for zones between query
     */
    data class Data(
        val zonesBetween: ZonesBetween
    ) : Query.Data

    companion object {
        /**
         * Kept apart from DOCUMENT, so editing the query text does not change this value.
         */
        const val QUERY_ID: String = "339febc75a69c9d90ccc7201263a5f2ccb98ae4bc703c7b62eb452e933066c91"

        const val OPERATION_NAME: String = (
            "zonesBetween"
        )

        /**
         * The constructor property toZones feeds the variable $toZones, which the document passes
         * on as the input field toZone. Both fragment definitions must stay in this text, because
         * GraphQL rejects a spread whose fragment is not defined in the same document.
         */
        val DOCUMENT: String
            get() = "query zonesBetween(\$fromZone: String!, \$toZones: String!, \$alreadyCoveredZones: [String!]) { zonesBetween(input: { fromZone: \$fromZone toZone: \$toZones alreadyCoveredZones: \$alreadyCoveredZones } ) { __typename ...ZoneBetweenFragment } }  fragment ZoneFragmentV2 on Zone_v2 { id name }  fragment ZoneBetweenFragment on ZonesBetweenResponse { fromZone { __typename ...ZoneFragmentV2 } toZone { __typename ...ZoneFragmentV2 } alternatives { route { __typename ...ZoneFragmentV2 } payableDistance } }"

        /**
         * Build data for the query. Used to provide mock responses in test usage.
         *
         * @param resolver - implementation of FakeResolver with mock data
         * @param block - block to take the QueryOperation fields as parameters,
         *                used to set query response field values in code
         */
        fun buildData(
            resolver: FakeResolver = DefaultFakeResolver(TypeRegistry.types),
            block: QueryOperation.() -> Unit = {}
        ): Data = com.apollographql.apollo.api.buildData(
            OperationVariables,
            block,
            ZonesResponseAdapter.ZonesBetweenAdapter,
            app.graphql.operations.ZonesBetweenQuery.instance.zonesBetweenSelections,
            "Query",
            resolver,
            ExecutionContextHolder.defaultContext
        )
    }
}
