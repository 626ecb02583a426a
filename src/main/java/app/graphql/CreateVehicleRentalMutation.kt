/*
 * Describes the createVehicleRental GraphQL mutation to the Apollo runtime: the mutation text, its
 * name and id, how its single input variable is written, and how the response is parsed into Data.
 * Apollo calls serializeVariables when sending the request and uses adapter() when reading the
 * reply, while buildData yields the same Data shape from a fake resolver.
 */
package app.graphql

import app.fragments.VehicleRentalFragment
import app.graphql.adapters.RentalMutationAdapters
import app.graphql.adapters.VehicleToOrderInputAdapter
import app.schema.TypeRegistry
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DefaultFakeResolver
import com.apollographql.apollo.api.FakeResolver
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import no.calvadex.lib.api.operations.type.ExecutionContextHolder
import no.calvadex.lib.api.operations.type.MutationOperation
import no.calvadex.lib.api.operations.type.MutationSelections
import no.calvadex.lib.api.operations.type.VehicleIdentifierInput

/**
 * As a data class, two mutations with equal vehicleToOrder values are equal and hash alike, so the
 * manual equals used by the query classes is not needed here.
 */
data class CreateVehicleRentalMutation(
    val vehicleToOrder: VehicleIdentifierInput
) : Mutation<CreateVehicleRentalMutation.Data> {
    override fun document(): String = queryDocument()

    override fun name(): String = OPERATION_NAME

    override fun id(): String = OPERATION_ID

    override fun adapter(): Adapter<Data> = RentalMutationAdapters.CreateVehicleRentalAdapter.obj()

    /**
     * The fully qualified name keeps the reference from resolving to this class; the generated
     * definitions become the selections under a data field of the mutation type.
     */
    override fun rootField(): CompiledField = CompiledField
        .Builder("data", MutationSelections.MUTATION_TYPE)
        .selections(app.graphql.operations.CreateVehicleRentalMutation.INSTANCE.definitions)
        .build()

    /**
     * Writes vehicleToOrder as the document's non-null $vehicleToOrder variable, passing the
     * writer, adapters and withKeys flag through unchanged.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withKeys: Boolean) {
        VehicleToOrderInputAdapter.write(writer, this, customScalarAdapters, withKeys)
    }

    data class Data(
        @Deprecated(message = "Use createRental, createOrder_v3 and startRental for v3 rentals")
        val createVehicleRental: CreateVehicleRental
    ) : Mutation.Data

    /**
     * Unlike the active-rental response, the fragment property is non-null here, since this
     * document spreads only the one fragment on the result.
     */
    data class CreateVehicleRental(
        val __typename: String,
        val vehicleRentalFragment: VehicleRentalFragment
    )

    companion object {
        const val OPERATION_ID: String = "9e0c47a9cad6636de352359f44c0e65dcb637c7bc38d93ede0aa8451711c0597"
        const val OPERATION_NAME: String = "createVehicleRental"

        fun queryDocument(): String =
            "mutation createVehicleRental(\$vehicleToOrder: VehicleIdentifierInput!) { createVehicleRental(vehicleToOrder: \$vehicleToOrder) { __typename ...vehicleRentalFragment } }  fragment vehicleRentalFragment on VehicleRental { id displayId externalId vendor vehicleId vehicleCode deliveryRef vendorRentalRef rentalProductType state orderId endedAt duration distanceTraveledMeters startedAt automaticEndAt reservedAmount pauseable errorCode }"

        /**
         * Fake-data counterpart rooted at the Mutation type; the block sets chosen fields on a
         * MutationOperation builder before the resolver fills the rest.
         */
        fun buildData(
            resolver: FakeResolver = DefaultFakeResolver(TypeRegistry.types),
            block: MutationOperation.() -> Unit = {}
        ): Data = com.apollographql.apollo.api.buildData(
            MutationSelections,
            block,
            RentalMutationAdapters.CreateVehicleRentalAdapter,
            app.graphql.operations.CreateVehicleRentalMutation.INSTANCE.definitions,
            "Mutation",
            resolver,
            ExecutionContextHolder.defaultContext
        )
    }
}
