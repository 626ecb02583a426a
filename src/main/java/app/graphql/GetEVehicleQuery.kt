/*
 * Describes the getEVehicle query, which takes one vehicle identifier and returns an optional
 * vehicle whose fields come from a fragment. serializeVariables() hands the vehicle argument to
 * GetEVehicleVariablesAdapter. The response is parsed by the adapter from adapter() against the
 * selections from rootField(). As a data class, two queries are equal when their vehicle inputs
 * are equal, so identical requests compare and hash alike. build() assembles a Data from a builder
 * block, and the resolver supplies anything the block leaves unset.
 */
package app.graphql

import app.graphql.operations.VehicleDetailsV2ViewQuery
import app.graphql.adapters.VehicleDetailsAdapters
import app.graphql.adapters.GetEVehicleVariablesAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DefaultFakeResolver
import com.apollographql.apollo.api.FakeResolver
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.buildData
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import app.fragments.EVehicleFragmentWithDeepLinksAndPrice
import no.calvadex.lib.api.operations.type.ExecutionContextHolder
import no.calvadex.lib.api.operations.type.OperationVariables
import no.calvadex.lib.api.operations.type.QueryOperation
import no.calvadex.lib.api.operations.type.VehicleIdentifierInput
import app.schema.TypeRegistry

/**
 * The single constructor property is the query's only variable, so it also decides equals() and
 * hashCode() for the query.
 */
data class GetEVehicleQuery(
    val vehicle: VehicleIdentifierInput,
) : Query<GetEVehicleQuery.Data> {
    override fun id(): String = OPERATION_ID

    override fun document(): String = documentText()

    override fun name(): String = OPERATION_NAME

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        // The adapter receives this query and reads vehicle from it, and the document declares
        // that variable as non-null VehicleIdentifierInput!.
        GetEVehicleVariablesAdapter.write(writer, this, customScalarAdapters, withDefaultValues)
    }

    /**
     * The same VehicleDetailsDataAdapter is passed to build(), which keeps faked Data shaped like
     * parsed Data.
     */
    override fun adapter(): Adapter<Data> = VehicleDetailsAdapters.VehicleDetailsDataAdapter.obj()

    /**
     * VehicleDetailsV2ViewQuery.instance.operations is also what build() uses, together with the adapter
     * from adapter(). Change them together or built data will differ from parsed data.
     */
    override fun rootField(): CompiledField = CompiledField.Builder("data", OperationVariables.queryType)
            .selections(VehicleDetailsV2ViewQuery.instance.operations)
            .build()

    /**
     * vehicleDetails_v2 is nullable, so callers must handle a response that carries no vehicle.
     */
    data class Data(
        val vehicleDetails_v2: VehicleDetails_v2?,
    ) : Query.Data

    /**
     * __typename comes from the document's explicit selection, while the vehicle's own fields are
     * reached through the fragment object and are not copied into this class.
     */
    data class VehicleDetails_v2(
        val __typename: String,
        val eVehicleFragmentWithDeepLinksAndPrice: EVehicleFragmentWithDeepLinksAndPrice,
    )

    companion object {
        const val OPERATION_ID: String =
                "f9ce94bd137617c011d7232275ef0deb2e6e9e4b8fb39c77958dc3ca0820c102"

        const val OPERATION_NAME: String = "getEVehicle"

        /**
         * The \$ escapes stop Kotlin from reading \$vehicle as a string template, so the sent text
         * keeps a literal GraphQL variable. The fragment definition must stay in this same string
         * because the query spreads it.
         */
        fun documentText(): String = "query getEVehicle(\$vehicle: VehicleIdentifierInput!) { vehicleDetails_v2(vehicle: \$vehicle) { __typename ...eVehicleFragmentWithDeepLinksAndPrice } }  fragment eVehicleFragmentWithDeepLinksAndPrice on VehicleDetails_v2 { id location { latitude longitude } code isRentable batteryLevel range deepLinkUris { rentalUris { android } storeUris { android } } vendor rentalProductType price { __typename ... on VehiclePricingPerMinute { unlockPrice pricePerMinute pricePausedPerMinute } ... on VehiclePricingPerKm { unlockPrice priceInactivePerMinute pricePausedPerMinute pricePerKm freeInactivityTimeSeconds priceInactivePerMinute } } }"

        // Builds response data from the builder block, the resolver supplying unset fields
        fun build(
            resolver: FakeResolver = DefaultFakeResolver(TypeRegistry.types),
            block: QueryOperation.() -> Unit = { },
        ): Data = buildData(OperationVariables, block,
                VehicleDetailsAdapters.VehicleDetailsDataAdapter, VehicleDetailsV2ViewQuery.instance.operations, "Query",
                resolver, ExecutionContextHolder.defaultContext)
    }
}
