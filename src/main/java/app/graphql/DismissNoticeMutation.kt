/*
 * Describes the dismissNotice mutation so an Apollo client can send it and read its reply. The
 * instance holds the id variable, serializeVariables hands the whole instance to IdInputAdapter,
 * and adapter() decodes the reply into Data, whose dismissNotice field is a String. rootField and
 * execute both use the field list of the operations-package DismissNoticeMutation object. execute
 * builds a Data locally, with a FakeResolver over TypeRegistry.types filling the fields, which
 * gives sample results without a server.
 */
package app.graphql

import app.graphql.adapters.DismissNoticeAdapters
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
import java.io.IOException
import no.calvadex.lib.api.operations.type.ExecutionContextHolder
import no.calvadex.lib.api.operations.type.MutationOperation
import no.calvadex.lib.api.operations.type.MutationSelections

/**
 * Operation: dismissNotice
 * ID: ae16fd2bdf19d5fc9bb391813f59fbb0026a18e63ebc1ba88b75154e53e978dc
 */
data class DismissNoticeMutation(val id: String
) : Mutation<DismissNoticeMutation.Data> {
  override fun document(): String = OPERATION_DOCUMENT

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  override fun adapter(): Adapter<Data> = app.graphql.adapters.DismissNoticeAdapters.DismissNoticeDataAdapter.obj()

  /**
   * The fully qualified name points to the DismissNoticeMutation object in app.graphql.operations,
   * not to this class.
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data", MutationSelections.MUTATION_TYPE).selections(app.graphql.operations.DismissNoticeMutation.INSTANCE.rootFields).build()

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    // The adapter reads the id variable from this instance, so the variables that are sent always
    // match the constructor argument.
    app.graphql.adapters.IdInputAdapter.write(writer, this, customScalarAdapters, withDefaultValues)
  }

  data class Data(
    val dismissNotice: String
  ) : Mutation.Data

  companion object {
    const val OPERATION_ID: String = "ae16fd2bdf19d5fc9bb391813f59fbb0026a18e63ebc1ba88b75154e53e978dc"

    const val OPERATION_NAME: String = "dismissNotice"

    /**
     * The getter rebuilds the string on each read, and ${'$'} puts a literal dollar sign in the
     * text instead of starting a Kotlin template.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation dismissNotice(${'$'}id: ID!) { dismissNotice(id: ${'$'}id) }"

    /**
     * The empty default block leaves every field to the resolver, and a caller's block can set
     * chosen fields on the MutationOperation.
     */
    fun execute(resolver: FakeResolver = DefaultFakeResolver(TypeRegistry.types), block: MutationOperation.() -> Unit = {}): Data = buildData(MutationSelections.ADAPTER, block, DismissNoticeAdapters.DismissNoticeDataAdapter, app.graphql.operations.DismissNoticeMutation.INSTANCE.rootFields, "Mutation", resolver, ExecutionContextHolder.defaultContext)}
}
