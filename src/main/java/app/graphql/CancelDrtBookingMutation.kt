/*
 * Describes the cancelDrtBooking GraphQL mutation to the Apollo runtime. Each instance holds the
 * variables, and the overrides give Apollo the operation id, the document text, the variable
 * writer, the response adapter and the root selections. Apollo writes the variables through
 * serializeVariables and parses the reply through adapter() into CancelDrtBookingData. The
 * companion's execute builds that same data type from a FakeResolver with no server involved,
 * reusing the same adapter and selections.
 */
package app.graphql

import app.graphql.operations.CancelTripMutation
import app.graphql.adapters.BookingCancellationAdapter
import app.graphql.adapters.CancelTripResponseAdapters
import app.schema.TypeRegistry
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DefaultFakeResolver
import com.apollographql.apollo.api.FakeResolver
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.buildData
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import no.calvadex.lib.api.operations.type.ExecutionContextHolder
import no.calvadex.lib.api.operations.type.MutationOperation
import no.calvadex.lib.api.operations.type.MutationSelections

data class CancelDrtBookingMutation(
  val id: String,
  val cancelledDuringBooking: Optional<Boolean?> = Optional.Absent,
) : Mutation<CancelDrtBookingMutation.CancelDrtBookingData> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_TEXT

  override fun name(): String = OPERATION_NAME

  override fun adapter(): Adapter<CancelDrtBookingData> =
      CancelTripResponseAdapters.CancelTripAdapter.obj()

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaults: Boolean,
  ): Unit =
      BookingCancellationAdapter.write(writer, this, customScalarAdapters, withDefaults)

  /**
   * The root field is named "data" and typed as the mutation type, with the shared
   * CancelTripMutation selections beneath it.
   */
  override fun rootField(): CompiledField =
      CompiledField.Builder("data", MutationSelections.MUTATION_TYPE)
        .selections(CancelTripMutation.INSTANCE.selections)
        .build()

  /**
   * The mutation field returns a scalar, so the whole parsed reply is one non-null String.
   */
  data class CancelDrtBookingData(
    val cancelDemandResponsiveTransportTrip: String,
  ) : Mutation.Data {
    override fun toString(): String =
        "Data(cancelDemandResponsiveTransportTrip=$cancelDemandResponsiveTransportTrip)"
  }

  companion object {
    const val OPERATION_ID: String = "8e5906caad096230217590e00e885982f4da7d239b47f19c05d25451f70a6cbc"

    const val OPERATION_NAME: String = "cancelDrtBooking"

    /**
     * A getter rebuilds the text on each read; the dollar signs are escaped so Kotlin does not
     * treat $id as a string template.
     */
    val OPERATION_TEXT: String
      get() =
        "mutation cancelDrtBooking(\$id: ID!, \$cancelledDuringBooking: Boolean = false ) { cancelDemandResponsiveTransportTrip(id: \$id, cancelledDuringBooking: \$cancelledDuringBooking) }"

    /**
     * Fills fields set in block on a MutationOperation builder and takes the rest from resolver,
     * by default a DefaultFakeResolver over TypeRegistry.types.
     */
    fun execute(resolver: FakeResolver = DefaultFakeResolver(TypeRegistry.types), block: MutationOperation.() -> Unit = {}) =
        buildData(
          MutationSelections.ADAPTER, block, CancelTripResponseAdapters.CancelTripAdapter,
            CancelTripMutation.INSTANCE.selections, "Mutation", resolver,
            ExecutionContextHolder.getDefaultContext())
  }
}
