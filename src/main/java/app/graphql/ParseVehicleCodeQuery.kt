/*
 * Describes a GraphQL query for the Apollo runtime that turns a vehicle code and a vendor into an
 * id plus vendor. The two constructor properties are sent as variables through the shared
 * variables adapter. The response adapter parses the reply into Data. One selection set serves
 * both rootField and the fake-data builder in the companion.
 */
package app.graphql

import app.graphql.adapters.ParseVehicleCodeAdapters
import app.graphql.adapters.VehicleFilterVariablesAdapter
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
import no.calvadex.lib.api.operations.type.Vendor2
import no.calvadex.lib.api.operations.type.ExecutionContextHolder

data class ParseVehicleCodeQuery(val vehicleCode: String, val vendor: Vendor2) :
    Query<ParseVehicleCodeQuery.Data> {

    override fun adapter(): Adapter<Data> = ParseVehicleCodeAdapters.ParseVehicleCodeResponseAdapter.obj()

    /**
     * The root is named "data" and typed as the schema's query type, and it reuses the operations
     * object's selections so cache handling walks the same fields the document asks for.
     */
    override fun rootField(): CompiledField = CompiledField.Builder("data", OperationVariables.queryType).selections(app.graphql.operations.ParseVehicleCodeQuery.INSTANCE.selections).build()

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean,
    ) {
        // The adapter receives the whole query and reads vehicleCode and vendor from it;
        // withDefaultValues is passed through unchanged.
        VehicleFilterVariablesAdapter.write(writer, this, customScalarAdapters, withDefaultValues)
    }

    override fun document(): String = queryDocument()

    override fun id(): String = OPERATION_ID

    override fun name(): String = OPERATION_NAME

    data class Data(val parseVehicleCode_v2: ParseVehicleCode_v2) : Query.Data

    data class ParseVehicleCode_v2(val id: String, val vendor: Vendor2)

    override fun toString(): String {
        return "ParseVehicleCode_v2Query(vehicleCode=$vehicleCode, vendor=$vendor)"
    }

    companion object {

        const val OPERATION_ID = "bb71ea33dbe40f95461584a6147ef310b2ac4688fab98515fbd490706c4b6546"

        const val OPERATION_NAME = "parseVehicleCode_v2"

        /**
         * Builds a Data value without a server: fields not set in block are filled by the
         * resolver, which by default draws from the schema's type registry.
         */
        fun build(
            resolver: FakeResolver = DefaultFakeResolver(TypeRegistry.types),
            block: QueryOperation.() -> Unit = {},
        ): Data = buildData(
            OperationVariables,
            block,
            ParseVehicleCodeAdapters.ParseVehicleCodeResponseAdapter,
            app.graphql.operations.ParseVehicleCodeQuery.INSTANCE.selections,
            "Query",
            resolver,
            ExecutionContextHolder.defaultContext,
        )

        /**
         * Dollar signs are escaped so Kotlin keeps them literal instead of interpolating; both
         * variables are non-null, matching the non-nullable constructor properties, and
         * vehicleCode is passed as the code argument.
         */
        fun queryDocument(): String = "query parseVehicleCode_v2(\$vehicleCode: String!, \$vendor: Vendor_v2!) { parseVehicleCode_v2(code: \$vehicleCode, vendor: \$vendor) { id vendor } }"
    }
}
