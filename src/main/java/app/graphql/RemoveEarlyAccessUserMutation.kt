/*
 * Describes the removeEarlyAccessUser mutation, whose single variable is a feature id and whose
 * reply is a single Boolean. Apollo reads id, document and name to send it, serializeVariables to
 * write the variable, and adapter to parse the reply into Data. rootField and execute share the
 * selections returned by getRootSelections. execute builds Data from a fake resolver instead of a
 * network reply.
 */
package app.graphql

import app.graphql.adapters.FeatureIdInputAdapter
import app.graphql.adapters.RemoveEarlyAccessUserAdapters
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

public data class RemoveEarlyAccessUserMutation(
  public val featureId: String,
) : Mutation<RemoveEarlyAccessUserMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaults: Boolean,
  ) {
    // The adapter takes this instance and must write featureId under the variable name used in
    // OPERATION_DOCUMENT.
    FeatureIdInputAdapter.write(writer, this, customScalarAdapters, withDefaults)
  }

  override fun adapter(): Adapter<Data> =
      RemoveEarlyAccessUserAdapters.RemoveEarlyAccessDataAdapter.obj()

  override fun rootField(): CompiledField =
      CompiledField.Builder("data", MutationSelections.MUTATION_TYPE)
          .selections(operations.RemoveEarlyAccessUserMutation.getRootSelections())
          .build()

  /**
   * Holds the single Boolean field the document selects. Because the deprecation annotation sits
   * on the property, reading it raises a warning.
   */
  public data class Data(
    @Deprecated("Use removeEarlyAccessUser_v2 instead")
    public val removeEarlyAccessUser: Boolean,
  ) : Mutation.Data

  public companion object {
    public const val OPERATION_ID: String =
        "1496a1c28a07a7416a279502b7383af2ee016c69cf04685f0dcdfe61df3d52ce"

    public const val OPERATION_NAME: String = "removeEarlyAccessUser"

    /**
     * The Kotlin value featureId is bound to the server argument named id, so renaming either side
     * means keeping the other in step.
     */
    public val OPERATION_DOCUMENT: String
      get() =
        "mutation removeEarlyAccessUser(\$featureId: String!) { removeEarlyAccessUser(id: \$featureId) }"

    // Builds a Data instance from values given by the resolver, with fields set in block.
    public fun execute(
      resolver: FakeResolver = DefaultFakeResolver(TypeRegistry.types),
      block: MutationOperation.() -> Unit = {},
    ): Data = buildData(MutationSelections.ADAPTER, block, RemoveEarlyAccessUserAdapters.RemoveEarlyAccessDataAdapter,
          operations.RemoveEarlyAccessUserMutation.getRootSelections(), "Mutation", resolver,
          ExecutionContextHolder.getDefaultContext())
  }
}
