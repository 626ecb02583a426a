/*
 * Describes a GraphQL query for vehicles near an optional location and radius, filtered by vendor
 * and rental product type, in the shape Apollo's Query interface expects. Callers build it with
 * variables, Apollo writes them through serializeVariables, sends document() or id(), and decodes
 * the reply into Data with adapter(). rootField() and parseData use the same root selections from
 * NearbyVehiclesQuery.INSTANCE. adapter() and parseData share NearbyVehiclesV3Adapter, so the
 * compiled field, fake data and real parsing follow one selection set.
 */
package app.graphql

import app.graphql.operations.NearbyVehiclesQuery
import com.apollographql.apollo.api.json.JsonWriter
import app.fragments.EVehicleLiteFragment
import app.graphql.adapters.NearbyVehiclesAdapters
import app.graphql.adapters.NearbyVehiclesFilterInputAdapter
import app.schema.TypeRegistry
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.DefaultFakeResolver
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.FakeResolver
import java.io.IOException
import no.calvadex.lib.api.operations.type.ExecutionContextHolder
import no.calvadex.lib.api.operations.type.LocationInput
import no.calvadex.lib.api.operations.type.OperationVariables
import no.calvadex.lib.api.operations.type.QueryOperation
import no.calvadex.lib.api.operations.type.RentalProductType2
import no.calvadex.lib.api.operations.type.Vendor2

/**
 * location and radius default to Absent, which leaves them out of the variables. vendors and
 * rentalProductTypes have no default because the query text declares both as non-null lists.
 */
data class NearbyEVehiclesQuery(
    val location: Optional<LocationInput?> = Optional.Absent,
    val radius: Optional<Int?> = Optional.Absent,
    val vendors: List<Vendor2>,
    val rentalProductTypes: List<RentalProductType2>,
) : Query<NearbyEVehiclesQuery.Data> {
    override fun document(): String = queryText()

    override fun name(): String = operationName

    override fun id(): String = operationId

    override fun rootField(): CompiledField = CompiledField.Builder("data", OperationVariables.queryType)
        .selections(NearbyVehiclesQuery.INSTANCE.rootSelections)
        .build()

    override fun adapter(): Adapter<Data> = NearbyVehiclesAdapters.NearbyVehiclesV3Adapter.obj()

    /**
     * The whole query object is handed to the adapter, so the adapter reads the four properties
     * itself. withDefaults is passed on unchanged.
     */
    @Throws(IOException::class)
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaults: Boolean,
    ) = NearbyVehiclesFilterInputAdapter.write(writer, this,
    customScalarAdapters, withDefaults)

    companion object {
        const val operationId: String =
            "3987c57ca65f7893f0348a3860a359c7be42b9519754a91f72b7b18ee2d33f63"

        const val operationName: String = "nearbyEVehicles"

        // Builds fake response data through the given resolver
        fun parseData(
            resolver: FakeResolver = DefaultFakeResolver(TypeRegistry.types),
            block: (QueryOperation) -> Unit = {},
        ): Data = com.apollographql.apollo.api.buildData(
            OperationVariables,
            block,
            NearbyVehiclesAdapters.NearbyVehiclesV3Adapter,
            NearbyVehiclesQuery.INSTANCE.rootSelections,
            "Query",
            resolver,
            ExecutionContextHolder.defaultContext
        )

        // The dollar signs are escaped so Kotlin keeps them as GraphQL variable markers. The
        // fragment selects id, vendor, lat, lon and type.
        fun queryText(): String =
            "query nearbyEVehicles(\$location: LocationInput, \$radius: Int, \$vendors: [Vendor_v2!]!, \$rentalProductTypes: [RentalProductType!]!) { nearbyVehicles_v3(vendors: \$vendors, location: \$location, radius: \$radius, rentalProductTypes: \$rentalProductTypes) { __typename ...eVehicleLiteFragment } }  fragment eVehicleLiteFragment on VehicleDetailsLite { id vendor lat lon type }"
    }

    data class Data(
        val nearbyVehicles_v3: List<NearbyVehicles_v3>,
    ) : Query.Data

    /**
     * Each entry keeps __typename beside the fragment fields because the query asks for __typename
     * next to the fragment spread.
     */
    data class NearbyVehicles_v3(
        val __typename: String,
        val eVehicleLiteFragment: EVehicleLiteFragment,
    )
}
