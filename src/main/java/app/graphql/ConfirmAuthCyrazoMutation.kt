/*
 * Defines a GraphQL mutation that sends a code and state string and reads back one nullable
 * string. Apollo calls document, id and name to identify the operation, serializeVariables to
 * write the two variables, rootField to describe the selection tree and adapter to parse the
 * response into Data. The companion's execute builds fake Data through the same adapter and
 * selections, using a resolver over the registered schema types, so test data has the same shape
 * as a real response.
 */
package app.graphql

import app.graphql.adapters.CodeStateAdapter
import app.graphql.adapters.CyrazoAuthAdapters
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DefaultFakeResolver
import com.apollographql.apollo.api.FakeResolver
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.buildData
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.json.JsonWriter
import no.calvadex.lib.api.operations.type.ExecutionContextHolder
import no.calvadex.lib.api.operations.type.MutationOperation
import no.calvadex.lib.api.operations.type.MutationSelections
import app.schema.TypeRegistry
import selections.ConfirmAuthVippsMutationSelections

/**
 * Mutation that sends the code and state pair for Cyrazo authentication; its result is a single
 * nullable String.
 */
data class ConfirmAuthCyrazoMutation(
    val code: String,
    val state: String,
) : Mutation<ConfirmAuthCyrazoMutation.Data> {
  override fun document(): String = DOCUMENT

  /**
   * OPERATION_ID is a fixed constant, so editing DOCUMENT does not change the id by itself.
   */
  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  /**
   * obj() wraps the adapter so that it reads the response's data object into Data.
   */
  override fun adapter(): Adapter<Data> = CyrazoAuthAdapters.ConfirmCyrazoAdapter.obj()

  /**
   * The root field is named data and typed as the Mutation type, and the fields in DOCUMENT must
   * match its child selections.
   */
  override fun rootField(): CompiledField =
      CompiledField.Builder(
              "data",
              MutationSelections.MUTATION_TYPE,
          )
          .selections(ConfirmAuthVippsMutationSelections.root)
          .build()

  override fun serializeVariables(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean,
  ) {
    // Writing both variables is left to a shared adapter, which gets this instance and the
    // withDefaultValues flag unchanged.
    CodeStateAdapter.writeCodeAndState(writer, this, customScalarAdapters, withDefaultValues)
  }

  /**
   * The single result field is nullable, so a response with a null value still parses into Data.
   */
  data class Data(
      val confirmAuthCyrazo: String?,
  ) : Mutation.Data

  /**
   * The fake-data builder passes the root typename "Mutation", the same selections and the default
   * execution context to buildData.
   */
  companion object {
    /**
     * The GraphQL document backing this operation.
     */
    val DOCUMENT: String
      get() =
          "mutation confirmAuthCyrazo(\$code: String!, \$state: String!) { confirmAuthCyrazo(code: \$code, state: \$state) }"

    const val OPERATION_ID: String = "73e2b71258ab59c9b1c6e5587aa7ea0d47d155741e175892ec89a0c6fb8f6876"

    const val OPERATION_NAME: String = "confirmAuthCyrazo"

    /** Builds fake [Data] from the given resolver and builder block. */
    fun execute(
        resolver: FakeResolver = DefaultFakeResolver(TypeRegistry.types),
        block: MutationOperation.() -> Unit = {},
    ): Data =
        buildData(
            MutationSelections.ADAPTER,
            block,
            CyrazoAuthAdapters.ConfirmCyrazoAdapter,
            ConfirmAuthVippsMutationSelections.root,
            "Mutation",
            resolver,
            ExecutionContextHolder.defaultContext,
        )
  }
}
