/*
 * Defines a GraphQL mutation that starts a rental by its id and describes the typed shape of the
 * reply. The id is written as the single variable through RentalIdVariableAdapter, and
 * StartRentalDataAdapter parses the response into Data. Data's startRental result has __typename
 * plus nullable slots for the three shapes the query selects. The companion holds the query text
 * and a fake-data builder that reuses the same adapter and selections, so generated test data
 * follows the real response shape.
 */
package app.graphql

import app.fragments.PelbeTecRentalV3Fragment
import app.fragments.VehicleRentalV3Fragment
import app.graphql.adapters.RentalIdVariableAdapter
import app.graphql.adapters.StartRentalMutationAdapter
import app.graphql.operations.StartRentalSelections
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
import no.calvadex.lib.api.operations.type.ExecutionContextHolder
import no.calvadex.lib.api.operations.type.MutationOperation
import no.calvadex.lib.api.operations.type.MutationSelections
import no.calvadex.lib.api.operations.type.StartRentalV3ProblemType2

// A mutation to start a rental
data class StartRentalMutation(val id: String) : Mutation<StartRentalMutation.Data> {
  /**
   * Returns the same text as OPERATION_NAME, so a change to one must be copied to the other.
   */
  override fun name(): String = "startRental"

  /**
   * Same value as OPERATION_ID, so the two must be kept identical.
   */
  override fun id(): String = "adf47bbd4fb467a3f750aa996fe9cb5efebb21ec1b0068d23ba9a8c43aa786f0"

  override fun document(): String = Factory.document()

  override fun adapter(): Adapter<Data> = StartRentalMutationAdapter.StartRentalDataAdapter.obj()

  /**
   * The selections here are the same ones that execute passes to buildData, so parsing and fake
   * data walk one field tree.
   */
  override fun rootField(): CompiledField =
    CompiledField
      .Builder("data", MutationSelections.MUTATION_TYPE)
        .selections(StartRentalSelections.INSTANCE.selections)
        .build()

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // Passes the whole mutation so the adapter can read id, and forwards withDefaultValues
    // unchanged.
    RentalIdVariableAdapter.writeRentalIdVariable(writer, this, customScalarAdapters, withDefaultValues)
  }

  companion object Factory {
    const val OPERATION_ID: String = "adf47bbd4fb467a3f750aa996fe9cb5efebb21ec1b0068d23ba9a8c43aa786f0"

    const val OPERATION_NAME: String = "startRental"

    /**
     * The $id argument is declared String!, so it is always sent. The StartRentalV3Problem branch
     * selects only type, which is all OnStartRentalV3Problem holds.
     */
    fun document(): String =
      "mutation startRental(\$id: String!) { startRental(id: \$id) { __typename ...vehicleRentalV3Fragment ...pelbeTecRentalV3Fragment ... on StartRentalV3Problem { type } } }  fragment vehicleRentalV3Fragment on VehicleRentalV3 { id vehicleId vehicleCode vehicleType endedAt startedAt overtimeAt reservedAmount supplier status paymentStatus orderRef totalPrice { grossAmount vatAmount vatPercentage discounts { amount description percentage type } } }  fragment pelbeTecRentalV3Fragment on PelbeTecRentalV3 { endedAt id overtimeAt reservedAmount startedAt status startStation { id lockNumber } supplier vehicleType paymentStatus totalPrice { grossAmount vatAmount vatPercentage grossAmountBeforeDiscounts discounts { type percentage amount description } } }"

    // Builds response data from the given fake resolver
    fun execute(
      resolver: FakeResolver = DefaultFakeResolver(TypeRegistry.types),
      block: (MutationOperation) -> Unit = { },
    ): Data =
      buildData(
        MutationSelections.ADAPTER,
        block,
        StartRentalMutationAdapter.StartRentalDataAdapter,
        StartRentalSelections.INSTANCE.selections,
        "Mutation",
        resolver,
        ExecutionContextHolder.defaultContext,
      )
  }

  data class Data(
    val startRental: StartRental,
  ) : Mutation.Data {}

  /**
   * __typename names the concrete result type, and each nullable field matches one branch of the
   * selection. For example, a VehicleRentalV3 result matches only the vehicleRentalV3Fragment
   * spread.
   */
  data class StartRental(
    val __typename: String,
    val onStartRentalV3Problem: OnStartRentalV3Problem?,
    val vehicleRentalV3Fragment: VehicleRentalV3Fragment?,
    val pelbeTecRentalV3Fragment: PelbeTecRentalV3Fragment?,
  ) {}

  /**
   * Carries the problem type when the server returns StartRentalV3Problem instead of a rental.
   */
  data class OnStartRentalV3Problem(
    val type: StartRentalV3ProblemType2,
  ) {}
}
