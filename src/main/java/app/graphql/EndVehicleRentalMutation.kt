/*
 * Defines a GraphQL mutation that ends a vehicle rental by its id, with an optional end location,
 * and hands Apollo the query text, operation id, name, response adapter and compiled root field.
 * Variables are written by RentalInputAdapter, which receives the whole mutation object. Responses
 * are parsed by EndRentalResponseAdapter into Data, which holds the rental's __typename and the
 * vehicleRentalFragment fields. buildMutation makes a Data without a server by filling fields from
 * a FakeResolver through the same adapter and selections. The document string, the adapter and
 * EndVehicleRentalSelection must therefore describe the same fields.
 */
package app.graphql

import app.graphql.operations.EndVehicleRentalSelection
import app.fragments.VehicleRentalFragment
import app.graphql.adapters.EndVehicleRentalAdapters
import app.graphql.adapters.RentalInputAdapter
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
import com.apollographql.apollo.api.json.JsonWriter
import no.calvadex.lib.api.operations.type.ExecutionContextHolder
import no.calvadex.lib.api.operations.type.LocationInput
import no.calvadex.lib.api.operations.type.MutationOperation
import no.calvadex.lib.api.operations.type.MutationSelections
import java.io.IOException

public data class EndVehicleRentalMutation(
  public val rentalId: String,
  public val location: Optional<LocationInput> = Optional.Absent,
) : Mutation<EndVehicleRentalMutation.Data> {
  public override fun document(): String = OPERATION_DOCUMENT
  public override fun id(): String = OPERATION_ID
  public override fun name(): String = OPERATION_NAME
  public override fun adapter(): Adapter<Data> = EndVehicleRentalAdapters.EndRentalResponseAdapter.obj()
  /**
   * The root field is named "data" on the mutation type, and its selections must match the fields
   * requested in OPERATION_DOCUMENT.
   */
  public override fun rootField(): CompiledField =
      CompiledField.Builder("data", MutationSelections.MUTATION_TYPE)
        .selections(EndVehicleRentalSelection.INSTANCE.selections)
        .build()
  @Throws(IOException::class)
  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean): Unit {
    // The flag withDefaultValues is passed through unchanged, so this method decides nothing about
    // which variables get written.
    RentalInputAdapter.write(writer, this, customScalarAdapters, withDefaultValues)
  }
  public companion object {
    public const val OPERATION_ID: String =
        "6a0d3f3d2436e83ac92251120517ab3510734738837259dcc476a6697a1f021f"
    public const val OPERATION_NAME: String = "endVehicleRental"
    /**
     * The getter builds the string on each read. Each ${'$'} becomes a literal $ in the GraphQL
     * text, and the $location variable is sent to the server as the endLocation argument.
     */
    public val OPERATION_DOCUMENT: String
      get() =
          "mutation endVehicleRental(${'$'}rentalId: String!, ${'$'}location: LocationInput) { endVehicleRental(rentalId: ${'$'}rentalId, endLocation: ${'$'}location) { __typename ...vehicleRentalFragment } }  fragment vehicleRentalFragment on VehicleRental { id displayId externalId vendor vehicleId vehicleCode deliveryRef vendorRentalRef rentalProductType state orderId endedAt duration distanceTraveledMeters startedAt automaticEndAt reservedAmount pauseable errorCode }"
    /**
     * It builds Data from the same selections and response adapter as a real call, using the type
     * registry's fake resolver unless another resolver is given.
     */
    public fun buildMutation(resolver: FakeResolver = DefaultFakeResolver(TypeRegistry.types), block:
        MutationOperation.() -> Unit = {}): Data = buildData(MutationSelections, block,
        EndVehicleRentalAdapters.EndRentalResponseAdapter, EndVehicleRentalSelection.INSTANCE.selections, "Mutation",
        resolver, ExecutionContextHolder.defaultContext)
  }
  /**
   * Any code that reads endVehicleRental gets a compiler deprecation warning.
   */
  public data class Data(
    @Deprecated(message = "Use endRental for v3 rentals")
    public val endVehicleRental: EndVehicleRental,
  ) : Mutation.Data
  /**
   * The fragment's fields stay grouped in one VehicleRentalFragment object instead of being copied
   * onto this class.
   */
  public data class EndVehicleRental(
    public val __typename: String,
    public val vehicleRentalFragment: VehicleRentalFragment,
  )
}
