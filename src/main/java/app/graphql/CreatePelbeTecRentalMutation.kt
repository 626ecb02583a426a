package app.graphql

import app.graphql.adapters.BikeRentalMutationAdapters.CreatePelbeTecRentalAdapter
import app.graphql.adapters.StationInputAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DefaultFakeResolver
import com.apollographql.apollo.api.FakeResolver
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import app.fragments.PelbeTecRentalFragment
import no.calvadex.lib.api.operations.type.MutationOperation
import no.calvadex.lib.api.operations.type.MutationSelections
import no.calvadex.lib.api.operations.type.StationIdentifierInput
import no.calvadex.lib.api.operations.type.ExecutionContextHolder
import app.schema.TypeRegistry

/**
 * Mutation to create a city bike rental
 */
data class CreatePelbeTecRentalMutation(
    val station: StationIdentifierInput,
    val enableDiscount: Optional<Boolean?> = Optional.Absent
) : Mutation<CreatePelbeTecRentalMutation.Data> {
    override fun document(): String = DOCUMENT

    override fun adapter(): Adapter<Data> = CreatePelbeTecRentalAdapter.obj()

    /**
     * buildData produces fake data only for the fields listed in these selections, with Mutation
     * as the root type, so keep them in line with DOCUMENT.
     */
    override fun rootField(): CompiledField = CompiledField.Builder("data", MutationSelections.MUTATION_TYPE)
        .selections(app.graphql.operations.CreatePelbeTecRentalMutation.instance.createPelbeTecRentalSelections)
        .build()

    /**
     * Writes $station and $enableDiscount, whose names must match the declarations in DOCUMENT.
     * withDefaults is passed through unchanged.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaults: Boolean) = StationInputAdapter.writeStationInput(writer, this, customScalarAdapters, withDefaults)

    override fun id(): String = QUERY_ID

    override fun name(): String = OPERATION_NAME

    /**
     * The fragment fields are held together in pelbeTecRentalFragment rather than flattened,
     * matching the spread in DOCUMENT.
     */
    data class CreatePelbeTecRental(
        val __typename: String,
        val pelbeTecRentalFragment: PelbeTecRentalFragment
    )

    /**
     * Data response from creating a PelbeTecRental
     */
    data class Data(
        @Deprecated("Use createRental, createOrder_v3 and startRental for v3 rentals")
        val createPelbeTecRental: CreatePelbeTecRental
    ) : Mutation.Data

    companion object {
        /**
         * Kept apart from DOCUMENT, so editing the mutation text does not change this value.
         */
        const val QUERY_ID: String = "567c321fd98fcf59ddcaceefa86c2834d9a593ff760746f6bcdbc65390cd556a"

        const val OPERATION_NAME: String = (
            "createPelbeTecRental"
        )

        /**
         * The spread name pelbeTecRentalFragment is case-sensitive and must match the fragment
         * defined after it. enableDiscount is declared as a nullable Boolean, so the request stays
         * valid when the Optional.Absent default leaves it out.
         */
        val DOCUMENT: String
            get() = "mutation createPelbeTecRental(\$station: StationIdentifierInput!, \$enableDiscount: Boolean) { createPelbeTecRental(station: \$station, enableDiscount: \$enableDiscount) { __typename ...pelbeTecRentalFragment } }  fragment pelbeTecRentalFragment on PelbeTecRental { deliveryRef displayId dockingPointId duration externalId id orderId overtimeChargesDueAfter rentalProductType reservedAmount startedAt state stationId vendor vendorRentalRef errorCode }"

        /**
         * Build data for the mutation. Used to provide mock responses in test usage.
         *
         * @param resolver - implementation of FakeResolver with mock data
         * @param block - block to take the MutationOperation fields as parameters,
         *                used to set mutation response field values in code
         */
        fun buildData(
            resolver: FakeResolver = DefaultFakeResolver(TypeRegistry.types),
            block: MutationOperation.() -> Unit = {}
        ): Data = com.apollographql.apollo.api.buildData(
            MutationSelections,
            block,
            CreatePelbeTecRentalAdapter,
            app.graphql.operations.CreatePelbeTecRentalMutation.instance.createPelbeTecRentalSelections,
            "Mutation",
            resolver,
            ExecutionContextHolder.defaultContext
        )
    }
}
