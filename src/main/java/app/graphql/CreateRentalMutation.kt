/*
 * Defines the GraphQL mutation that creates a rental for one vehicle or station from a given
 * vendor. Apollo reads document(), id() and name() to send the operation, calls serializeVariables
 * to write the two constructor values as variables, and parses the reply with adapter() into Data.
 * The reply is polymorphic: CreateRental keeps the returned __typename next to one nullable slot
 * per shape selected in queryText. The companion's execute builds a Data from fake values, using
 * the same adapter and root selections as a real response.
 */
package app.graphql

import app.fragments.PelbeTecRentalV3Fragment
import app.fragments.VehicleRentalV3Fragment
import app.graphql.adapters.RentalAdapters
import app.graphql.adapters.VehicleStationWriter
import app.schema.TypeRegistry
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DefaultFakeResolver
import com.apollographql.apollo.api.FakeResolver
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.buildData
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import no.calvadex.lib.api.operations.type.CreateRentalV3ProblemType2
import no.calvadex.lib.api.operations.type.ExecutionContextHolder
import no.calvadex.lib.api.operations.type.MutationOperation
import no.calvadex.lib.api.operations.type.MutationSelections
import no.calvadex.lib.api.operations.type.Vendor2

/**
 * The two properties are exactly the $vehicleOrStationId and $vendor variables declared in
 * queryText, so being a data class makes two mutations with equal inputs compare equal.
 */
data class CreateRentalMutation(
    val vehicleOrStationId: String,
    val vendor: Vendor2,
) : Mutation<CreateRentalMutation.Data> {
    override fun document(): String = queryText

    /**
     * obj() wraps the generated adapter so that it reads the response's data JSON object.
     */
    override fun adapter(): Adapter<Data> = RentalAdapters.CreateRentalAdapter.obj()

    /**
     * The root selections come from the same compiled operation object that execute passes to
     * buildData, so real and fake data describe one selection set.
     */
    override fun rootField(): CompiledField =
        CompiledField
            .Builder("data", MutationSelections.MUTATION_TYPE)
            .selections(app.graphql.operations.CreateRentalMutation.instance.rootSelections)
            .build()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaults: Boolean) {
        // Writes both variables; withDefaults is passed through unchanged.
        VehicleStationWriter.writeVehicleStation(writer, this, customScalarAdapters, withDefaults)
    }

    override fun id(): String = OPERATION_ID

    override fun name(): String = OPERATION_NAME

    companion object {
        /**
         * Returned by id() as the operation's identifier, so it has to be regenerated whenever
         * queryText changes.
         */
        const val OPERATION_ID = "f1d7adf797f1cdeea748bf5a29f82564581c9c54c2d994734da56d24a071951b"

        const val OPERATION_NAME = "createRental"

        /**
         * Both fragment definitions have to stay in this text, because GraphQL rejects a document
         * whose fragment spreads have no matching definition.
         */
        val queryText: String
            get() = "mutation createRental(\$vehicleOrStationId: String!, \$vendor: Vendor_v2!) { createRental(vehicleOrStationId: \$vehicleOrStationId, vendor: \$vendor) { __typename ...vehicleRentalV3Fragment ...pelbeTecRentalV3Fragment ... on CreateRentalV3Problem { type } ... on RentalCreateOrderRequired { id deliveryRef } } }  fragment vehicleRentalV3Fragment on VehicleRentalV3 { id vehicleId vehicleCode vehicleType endedAt startedAt overtimeAt reservedAmount supplier status paymentStatus orderRef totalPrice { grossAmount vatAmount vatPercentage discounts { amount description percentage type } } }  fragment pelbeTecRentalV3Fragment on PelbeTecRentalV3 { endedAt id overtimeAt reservedAmount startedAt status startStation { id lockNumber } supplier vehicleType paymentStatus totalPrice { grossAmount vatAmount vatPercentage grossAmountBeforeDiscounts discounts { type percentage amount description } } }"

        // Builds response data from fake values supplied by the resolver and the builder block
        fun execute(
            resolver: FakeResolver = DefaultFakeResolver(TypeRegistry.types),
            block: (MutationOperation) -> Unit = {},
        ): Data = buildData(
            MutationSelections.ADAPTER,
            block,
            RentalAdapters.CreateRentalAdapter,
            app.graphql.operations.CreateRentalMutation.instance.rootSelections,
            "Mutation",
            resolver,
            ExecutionContextHolder.defaultContext,
        )
    }

    /**
     * queryText selects each of the four nullable parts only on its own type, so a reply whose
     * __typename is CreateRentalV3Problem is expected to fill onCreateRentalV3Problem and leave
     * the other three null.
     */
    data class CreateRental(
        val __typename: String,
        val onCreateRentalV3Problem: OnCreateRentalV3Problem?,
        val onRentalCreateOrderRequired: OnRentalCreateOrderRequired?,
        val vehicleRentalV3Fragment: VehicleRentalV3Fragment?,
        val pelbeTecRentalV3Fragment: PelbeTecRentalV3Fragment?,
    )

    data class Data(
        val createRental: CreateRental,
    ) : Mutation.Data

    /**
     * Filled only for the CreateRentalV3Problem branch, carrying its type field.
     */
    data class OnCreateRentalV3Problem(
        val type: CreateRentalV3ProblemType2,
    )

    /**
     * Filled only for RentalCreateOrderRequired, carrying that branch's id and deliveryRef instead
     * of a rental.
     */
    data class OnRentalCreateOrderRequired(
        val id: String,
        val deliveryRef: String,
    )
}
