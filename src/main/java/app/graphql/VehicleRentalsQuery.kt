/*
 * Describes the GraphQL query that lists vehicle rentals, optionally filtered by rental state and
 * by vendor, and turns the response into typed data. Both filters are Optional and default to
 * Absent. RentalStatesAdapter writes whichever filters are set, and VehicleRentalsAdapters parses
 * the response into a list of VehicleRentals_v2 entries. Each entry holds at most one of two typed
 * branches, chosen by its __typename: OnVehicleRental or OnPelbeTecRental, each wrapping its own
 * fragment. execute builds a Data for tests, using values from its block and filling every other
 * field from a FakeResolver.
 */
package app.graphql

import app.fragments.PelbeTecRentalFragment
import app.fragments.VehicleRentalFragment
import app.graphql.adapters.RentalStatesAdapter
import app.graphql.adapters.VehicleRentalsAdapters
import app.schema.TypeRegistry
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DefaultFakeResolver
import com.apollographql.apollo.api.FakeResolver
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.buildData
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.json.JsonWriter
import no.calvadex.lib.api.operations.type.ExecutionContextHolder
import no.calvadex.lib.api.operations.type.OperationVariables
import no.calvadex.lib.api.operations.type.QueryOperation
import no.calvadex.lib.api.operations.type.VehicleRentalState2
import no.calvadex.lib.api.operations.type.Vendor2

/**
 * Absent leaves a filter out of the request. Optional.Present(null) instead sends an explicit null
 * for that variable.
 */
data class VehicleRentalsQuery(
    val rentalStates: Optional<List<VehicleRentalState2>?> = Optional.Absent,
    val vendor: Optional<Vendor2?> = Optional.Absent,
) : Query<VehicleRentalsQuery.Data> {
    override fun document(): String = VehicleRentalsQuery.document()

    override fun id() = "c0dc7880f59e6a9bbea74263045a12b01276af31f57e19c61b6f80953ac93b63"

    override fun name() = "vehicleRentals"

    /**
     * Parsing goes through VehicleRentalsQueryAdapter, which produces the nested Data,
     * VehicleRentals_v2 and On* classes below.
     */
    override fun adapter(): Adapter<Data> = VehicleRentalsAdapters.VehicleRentalsQueryAdapter.obj()

    /**
     * The child selections come from the operations-side VehicleRentalsQuery object, which has the
     * same simple name as this class, so the reference is written fully qualified.
     */
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", OperationVariables.queryType)
            .selections(app.graphql.operations.VehicleRentalsQuery.instance.operations)
            .build()

    /**
     * Only rentalStates and vendor exist to be written, and RentalStatesAdapter receives this
     * instance to read them.
     */
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withUnknownFields: Boolean,
    ) = RentalStatesAdapter.writeRentalFields(writer, this, customScalarAdapters, withUnknownFields)

    companion object {
        const val operationId: String =
            "c0dc7880f59e6a9bbea74263045a12b01276af31f57e19c61b6f80953ac93b63"
        const val operationName: String = "vehicleRentals"

        // $rentalStates is a nullable list of non-null VehicleRentalState values, and $vendor is
        // of type Vendor_v2. The two inline fragments select type-specific fields. A VehicleRental
        // row fills vehicleRentalFragment, and a PelbeTecRental row fills pelbeTecRentalFragment,
        // which carries dockingPointId and stationId instead of fields such as vehicleId.
        fun document(): String =
            """query vehicleRentals(${'$'}rentalStates: [VehicleRentalState!], ${'$'}vendor: Vendor_v2) { vehicleRentals_v2(rentalStates: ${'$'}rentalStates, vendor: ${'$'}vendor) { __typename ... on VehicleRental { __typename ...vehicleRentalFragment } ... on PelbeTecRental { __typename ...pelbeTecRentalFragment } } }  fragment vehicleRentalFragment on VehicleRental { id displayId externalId vendor vehicleId vehicleCode deliveryRef vendorRentalRef rentalProductType state orderId endedAt duration distanceTraveledMeters startedAt automaticEndAt reservedAmount pauseable errorCode }  fragment pelbeTecRentalFragment on PelbeTecRental { deliveryRef displayId dockingPointId duration externalId id orderId overtimeChargesDueAfter rentalProductType reservedAmount startedAt state stationId vendor vendorRentalRef errorCode }"""

        // Builds a Data instance from the builder block, filling the remaining fields from the resolver.
        @Suppress("unused")
        fun execute(
            resolver: FakeResolver = DefaultFakeResolver(TypeRegistry.types),
            block: QueryOperation.() -> Unit = {},
        ): Data =
            buildData(
                OperationVariables,
                block,
                VehicleRentalsAdapters.VehicleRentalsQueryAdapter,
                app.graphql.operations.VehicleRentalsQuery.instance.operations,
                "Query",
                resolver,
                ExecutionContextHolder.defaultContext,
            )
    }

    data class Data(
        @Deprecated("Use activeRental for v3 rentals")
        val vehicleRentals_v2: List<VehicleRentals_v2>,
    ) : Query.Data

    /**
     * onVehicleRental is non-null only when __typename matches VehicleRental, and onPelbeTecRental
     * only for PelbeTecRental; for any other type both are null.
     */
    data class VehicleRentals_v2(
        val __typename: String,
        val onVehicleRental: OnVehicleRental?,
        val onPelbeTecRental: OnPelbeTecRental?,
    )

    /**
     * Present only for VehicleRental rows. The wrapped fragment is then always set, because this
     * type's fields are selected unconditionally.
     */
    data class OnVehicleRental(
        val __typename: String,
        val vehicleRentalFragment: VehicleRentalFragment,
    )

    /**
     * Present only for PelbeTecRental rows. Its fragment is always set whenever this wrapper
     * exists.
     */
    data class OnPelbeTecRental(
        val __typename: String,
        val pelbeTecRentalFragment: PelbeTecRentalFragment,
    )
}
