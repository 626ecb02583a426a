/*
 * Describes a GraphQL mutation that ends one rental by its id, with an optional end location, and
 * the typed shape of the server's answer. The operation reports its text, name and id and
 * serializes its variables through EndLocationInputAdapter. The response is parsed by
 * EndRentalDataAdapter into Data. Data holds a single EndRental, whose __typename tells whether a
 * vehicle rental, a PelbeTec rental or an EndRentalV3Problem came back. The companion's build
 * fills the same Data shape with fake values.
 */
package app.graphql

import app.graphql.operations.EndRentalSelection
import app.fragments.PelbeTecRentalV3Fragment
import app.fragments.VehicleRentalV3Fragment
import app.graphql.adapters.EndRentalAdapters
import app.graphql.adapters.EndLocationInputAdapter
import app.schema.TypeRegistry
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DefaultFakeResolver
import com.apollographql.apollo.api.FakeResolver
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.buildData
import com.apollographql.apollo.api.obj
import java.io.IOException
import com.apollographql.apollo.api.json.JsonWriter
import no.calvadex.lib.api.operations.type.EndRentalProblemType
import no.calvadex.lib.api.operations.type.ExecutionContextHolder
import no.calvadex.lib.api.operations.type.LocationInput
import no.calvadex.lib.api.operations.type.MutationOperation
import no.calvadex.lib.api.operations.type.MutationSelections

/**
 * Optional lets a caller tell an unset endLocation (Absent, the default) apart from an explicit
 * Present(null).
 */
data class EndRentalMutation(
  val rentalId: String,
  val endLocation: Optional<LocationInput?> = Optional.Absent
) : Mutation<EndRentalMutation.Data> {
  override fun document(): String = document

  override fun name(): String = "endRental"

  /**
   * Returns the same literal as operationId in the companion, so the two strings must be changed
   * together.
   */
  override fun id(): String = "19f057e6aba2c2d12136a88504efd8ae799dc41da4f472c168e3e3e04865fc80"

  override fun adapter(): Adapter<Data> = EndRentalAdapters.EndRentalDataAdapter.obj()

  /**
   * The root field is named "data" and carries the mutation's selections, which must agree with
   * the document text.
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data", MutationSelections.MUTATION_TYPE).selections(EndRentalSelection.INSTANCE.selections).build()

  @Throws(IOException::class)
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaults: Boolean
  ) {
    // The whole mutation is passed in, so the adapter reads rentalId and endLocation from this
    // instance; withDefaults is passed through unchanged.
    EndLocationInputAdapter.write(writer, this, customScalarAdapters, withDefaults)
  }

  data class Data(
    val endRental: EndRental,
  ) : Mutation.Data

  /**
   * The response is a union-like result. Each nullable field matches one type condition in the
   * document, and which of them are filled depends on the returned __typename.
   */
  data class EndRental(
    val __typename: String,
    val onEndRentalV3Problem: OnEndRentalV3Problem?,
    val vehicleRentalV3Fragment: VehicleRentalV3Fragment?,
    val pelbeTecRentalV3Fragment: PelbeTecRentalV3Fragment?,
  )

  /**
   * Present only when the server answered with an EndRentalV3Problem instead of a rental.
   */
  data class OnEndRentalV3Problem(
    val type: EndRentalProblemType,
  )

  companion object {
    const val operationId: String = "19f057e6aba2c2d12136a88504efd8ae799dc41da4f472c168e3e3e04865fc80"

    /**
     * The $ signs are escaped so Kotlin does not treat $rentalId and $endLocation as string
     * templates. These declared variable names are the keys the serialized variables must use.
     */
    val document: String
      get() = "mutation endRental(\$rentalId: String!, \$endLocation: LocationInput) { endRental(id: \$rentalId, endLocation: \$endLocation) { __typename ...vehicleRentalV3Fragment ...pelbeTecRentalV3Fragment ... on EndRentalV3Problem { type } } }  fragment vehicleRentalV3Fragment on VehicleRentalV3 { id vehicleId vehicleCode vehicleType endedAt startedAt overtimeAt reservedAmount supplier status paymentStatus orderRef totalPrice { grossAmount vatAmount vatPercentage discounts { amount description percentage type } } }  fragment pelbeTecRentalV3Fragment on PelbeTecRentalV3 { endedAt id overtimeAt reservedAmount startedAt status startStation { id lockNumber } supplier vehicleType paymentStatus totalPrice { grossAmount vatAmount vatPercentage grossAmountBeforeDiscounts discounts { type percentage amount description } } }"

    // Builds response data from fake values supplied by the resolver.
    fun build(resolver: FakeResolver = DefaultFakeResolver(TypeRegistry.types), block: MutationOperation.() -> Unit = { }): Data =
        buildData(MutationSelections, block, EndRentalAdapters.EndRentalDataAdapter, EndRentalSelection.INSTANCE.selections, "Mutation", resolver, ExecutionContextHolder.getDefaultContext())

    /**
     * Matches the value returned by name().
     */
    const val operationName: String = "endRental"
  }
}
