/*
 * Wraps the deleteStoredTrip GraphQL mutation for the Apollo runtime. A single id variable is
 * written by DeleteStoredTripVariablesAdapter. The reply is read by
 * DeleteStoredTripResponseAdapters into DeleteStoredTripData, and its shape is defined by the
 * selections that rootField exposes. The companion's execute uses the same adapter and selections
 * to build a DeleteStoredTripData from a FakeResolver, so fake results have the same shape as real
 * ones.
 */
package app.graphql

import app.graphql.adapters.DeleteStoredTripResponseAdapters
import app.graphql.adapters.DeleteStoredTripVariablesAdapter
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

/**
 * The id is passed as the GraphQL ID! variable and is required, since the property has no default.
 */
data class DeleteStoredTripMutation(
  val id: String,
) : Mutation<DeleteStoredTripMutation.DeleteStoredTripData> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_TEXT

  override fun name(): String = OPERATION_NAME

  override fun adapter(): Adapter<DeleteStoredTripData> =
      DeleteStoredTripResponseAdapters.DeleteStoredTripAdapter.obj()

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaults: Boolean,
  ): Unit = DeleteStoredTripVariablesAdapter.write(writer, this, customScalarAdapters, withDefaults)

  /**
   * The operations class is fully qualified because its simple name matches this data class, which
   * would otherwise shadow it inside this file.
   */
  override fun rootField(): CompiledField =
      CompiledField.Builder("data", MutationSelections.MUTATION_TYPE)
        .selections(app.graphql.operations.DeleteStoredTripMutation.instance.deleteStoredTripSelections)
        .build()

  /**
   * The field returns a scalar String, so no nested types are needed.
   */
  data class DeleteStoredTripData(
    val deleteStoredTrip: String,
  ) : Mutation.Data {
    override fun toString(): String = "Data(deleteStoredTrip=$deleteStoredTrip)"
  }

  companion object {
    const val OPERATION_ID: String = "e11e69a4c1e14fea3ee484da1db166b935da06eab3d0746be32c8d303928e9e9"

    const val OPERATION_NAME: String = "deleteStoredTrip"

    /**
     * This holds only the mutation text, with no fragments, and $id is escaped so it stays literal
     * GraphQL rather than a Kotlin template.
     */
    val OPERATION_TEXT: String
      get() =
        "mutation deleteStoredTrip(\$id: ID!) { deleteStoredTrip(id: \$id) }"

    /**
     * Builds data with no network call: block sets fields on a MutationOperation, and resolver
     * fills the rest, by default from TypeRegistry.types. The same adapter and selection set as in
     * the real request path are passed in.
     */
    fun execute(resolver: FakeResolver = DefaultFakeResolver(TypeRegistry.types), block: MutationOperation.() -> Unit = {}) =
        buildData(
          MutationSelections.ADAPTER, block,
            DeleteStoredTripResponseAdapters.DeleteStoredTripAdapter,
            app.graphql.operations.DeleteStoredTripMutation.instance.deleteStoredTripSelections, "Mutation", resolver,
            ExecutionContextHolder.getDefaultContext())
  }
}
