/*
 * Describes the initAuthPhoneMerge mutation, which sends a phone number to initiateAuthPhone with
 * acceptedMerge fixed to true in the document. Only phoneNumber is a variable, and
 * InitAuthPhoneMergeVariablesAdapter writes it from the instance. The reply is decoded into Data.
 * Its initiateAuthPhone value carries __typename and one nullable field for each of the two
 * fragments: a session for a success result, or a problemType and a shouldMerge flag for a problem
 * result. rootField and execute both take their field list from the InitiateAuthPhoneMutation
 * operations object.
 */
package app.graphql

import app.graphql.operations.InitiateAuthPhoneMutation
import app.graphql.adapters.AuthPhoneAdapters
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
import no.calvadex.lib.api.operations.type.InitiateAuthPhoneProblemType2
import no.calvadex.lib.api.operations.type.MutationOperation
import no.calvadex.lib.api.operations.type.MutationSelections

data class InitAuthPhoneMergeMutation(val phoneNumber: String) : Mutation<InitAuthPhoneMergeMutation.Data> {
  override fun document(): String = OPERATION_DOCUMENT

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  override fun adapter(): Adapter<Data> = app.graphql.adapters.AuthPhoneAdapters.AuthPhoneDataAdapter.obj()

  /**
   * The selections come from InitiateAuthPhoneMutation.INSTANCE, an object whose name differs from
   * this class.
   */
  override fun rootField(): CompiledField =
      CompiledField.Builder("data", MutationSelections.MUTATION_TYPE).selections(InitiateAuthPhoneMutation.INSTANCE.rootFields).build()

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    app.graphql.adapters.InitAuthPhoneMergeVariablesAdapter.write(writer, this, customScalarAdapters, withDefaultValues)
  }

  data class Data(
    val initiateAuthPhone: InitiateAuthPhone
  ) : Mutation.Data

  /**
   * The document selects session only for InitiateAuthPhone and problemType with shouldMerge only
   * for InitiateAuthPhoneProblem. Callers therefore check __typename, or which of the two fields
   * is non-null, before reading either one.
   */
  data class InitiateAuthPhone(
    val __typename: String,
    val onInitiateAuthPhone: OnInitiateAuthPhone?,
    val onInitiateAuthPhoneProblem: OnInitiateAuthPhoneProblem?
  )

  /**
   * session is nullable even on the success branch, so a success result can still come back
   * without a session.
   */
  data class OnInitiateAuthPhone(
    val session: String?
  )

  /**
   * problemType is required when this branch is present, but shouldMerge can still be null.
   */
  data class OnInitiateAuthPhoneProblem(
    val problemType: InitiateAuthPhoneProblemType2, 
    val shouldMerge: Boolean?
  )

  companion object {
    const val OPERATION_ID: String = "92fee97721f16e77e6fe3b883c9b9963a3b05745f14ae265a9cf5c200320333a"

    const val OPERATION_NAME: String = "initAuthPhoneMerge"

    /**
     * acceptedMerge: true is written into the text and not passed as a variable, so callers cannot
     * send this operation with any other value.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation initAuthPhoneMerge(${'$'}phoneNumber: String!) { initiateAuthPhone(phoneNumber: ${'$'}phoneNumber, acceptedMerge: true) { __typename ... on InitiateAuthPhone { session } ... on InitiateAuthPhoneProblem { problemType shouldMerge } } }"

    /**
     * The empty default block leaves all of initiateAuthPhone to the resolver, including which
     * fragment branch appears. A caller's block can set these fields on the MutationOperation.
     */
    fun execute(resolver: FakeResolver = DefaultFakeResolver(TypeRegistry.types), block: MutationOperation.() -> Unit = {}): Data = buildData(MutationSelections.ADAPTER, block, AuthPhoneAdapters.AuthPhoneDataAdapter, InitiateAuthPhoneMutation.INSTANCE.rootFields, "Mutation", resolver, ExecutionContextHolder.defaultContext)}
}
