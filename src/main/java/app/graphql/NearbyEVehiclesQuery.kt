package app.graphql

import U1.h_2
import app.fragments.EVehicleLiteFragment
import app.graphql.adapters.NearbyVehiclesAdapters
import app.graphql.adapters.NearbyVehiclesFilterInputAdapter
import app.graphql.selections.NearbyVehiclesSelections
import app.schema.TypeRegistry
import com.apollographql.apollo.api.B_2
import com.apollographql.apollo.api.I0_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.O0_2
import com.apollographql.apollo.api.P_2
import com.apollographql.apollo.api.a_2
import com.apollographql.apollo.api.h
import com.apollographql.apollo.api.l0_2
import java.io.IOException
import no.calvadex.lib.api.operations.type.ExecutionContextHolder
import no.calvadex.lib.api.operations.type.LocationInput
import no.calvadex.lib.api.operations.type.OperationVariables
import no.calvadex.lib.api.operations.type.QueryOperation
import no.calvadex.lib.api.operations.type.RentalProductType2
import no.calvadex.lib.api.operations.type.Vendor2

/**
 * Only location and radius are nullable in the query text, so only they take a default; vendors
 * and rentalProductTypes are declared non-null lists and must always be given.
 */
data class NearbyEVehiclesQuery(
    val location: I0_2<LocationInput?> = I0_2.a_2,
    val radius: I0_2<Int?> = I0_2.a_2,
    val vendors: List<Vendor2>,
    val rentalProductTypes: List<RentalProductType2>,
) : O0_2<NearbyEVehiclesQuery.Data> {
    override fun a(): String = queryText()

    override fun name(): String = operationName

    override fun id(): String = operationId

    override fun b(): B_2 = B_2.a_2("data", OperationVariables.type)
        .g(NearbyVehiclesSelections.root)
        .c()

    override fun adapter(): a_2<Data> = NearbyVehiclesAdapters.Data.h()

    /**
     * Variables are written by NearbyVehiclesFilterInputAdapter; an IOException from the writer
     * propagates to the caller.
     */
    @Throws(IOException::class)
    override fun c(
        writer: h_2,
        customScalarAdapters: K_2,
        withDefaults: Boolean,
    ) = NearbyVehiclesFilterInputAdapter.write(writer, this,
    customScalarAdapters, withDefaults)

    companion object {
        const val operationId: String =
            "3987c57ca65f7893f0348a3860a359c7be42b9519754a91f72b7b18ee2d33f63"

        // Must equal the operation name written in queryText.
        const val operationName: String = "nearbyEVehicles"

        // Builds fake response data through the given resolver
        fun parseData(
            resolver: l0_2 = P_2(TypeRegistry.types),
            block: (QueryOperation) -> Unit = {},
        ): Data = com.apollographql.apollo.api.b(
            OperationVariables,
            block,
            NearbyVehiclesAdapters.Data,
            NearbyVehiclesSelections.root,
            "Query",
            resolver,
            ExecutionContextHolder.defaultContext
        )

        // Field names in Data and NearbyVehicles_v3 mirror this selection, so changing the text
        // means changing those classes and NearbyVehiclesSelections to match.
        fun queryText(): String =
            "query nearbyEVehicles(\$location: LocationInput, \$radius: Int, \$vendors: [Vendor_v2!]!, \$rentalProductTypes: [RentalProductType!]!) { nearbyVehicles_v3(vendors: \$vendors, location: \$location, radius: \$radius, rentalProductTypes: \$rentalProductTypes) { __typename ...eVehicleLiteFragment } }  fragment eVehicleLiteFragment on VehicleDetailsLite { id vendor lat lon type }"
    }

    data class Data(
        val nearbyVehicles_v3: List<NearbyVehicles_v3>,
    ) : O0_2.a_2

    /**
     * __typename is kept because the query selects it next to the fragment spread.
     */
    data class NearbyVehicles_v3(
        val __typename: String,
        val eVehicleLiteFragment: EVehicleLiteFragment,
    )
}
