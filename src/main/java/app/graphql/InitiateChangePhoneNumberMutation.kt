/*
 * Describes one GraphQL mutation, initiateChangePhoneNumber, which sends an edit token plus the
 * current and new phone numbers as its variables. Apollo calls id, document and name to identify
 * and send the operation. It calls serializeVariables to write the three values and uses the
 * adapter from adapter() to read the reply into Data. rootField and execute both take their
 * selections from the same rootFields list, so any change to the document must be matched there
 * and in the adapters. execute builds a Data from a fake resolver rather than from a server reply.
 */
package app.graphql

import app.graphql.adapters.ChangePhoneNumberAdapters
import app.graphql.adapters.PhoneChangeInputAdapter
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
import no.calvadex.lib.api.operations.type.InitiateChangePhoneNumberProblemType2
import no.calvadex.lib.api.operations.type.MutationOperation
import no.calvadex.lib.api.operations.type.MutationSelections

public data class InitiateChangePhoneNumberMutation(
  public val editToken: String,
  public val currentPhoneNumber: String,
  public val newPhoneNumber: String,
) : Mutation<InitiateChangePhoneNumberMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaults: Boolean,
  ) {
    // The adapter receives the whole instance and reads the variables from it. The names it writes
    // must match $editToken, $currentPhoneNumber and $newPhoneNumber in OPERATION_DOCUMENT.
    PhoneChangeInputAdapter.write(writer, this, customScalarAdapters, withDefaults)
  }

  override fun adapter(): Adapter<Data> =
      ChangePhoneNumberAdapters.InitiateChangePhoneNumberFieldAdapter.obj()

  /**
   * The root field is named "data" and typed as the mutation root. Its children come from the same
   * rootFields that execute passes to buildData.
   */
  override fun rootField(): CompiledField =
      CompiledField.Builder("data", MutationSelections.MUTATION_TYPE)
          .selections(app.graphql.operations.InitiateChangePhoneNumberMutation.INSTANCE.rootFields)
          .build()

  public data class Data(
    public val initiateChangePhoneNumber: InitiateChangePhoneNumber,
  ) : Mutation.Data

  /**
   * The document asks for __typename and two inline fragments: status on InitiateChangePhoneNumber
   * and problemType on InitiateChangePhoneNumberProblem. Each nullable field here holds one of
   * those fragments, so callers check which one is set.
   */
  public data class InitiateChangePhoneNumber(
    public val __typename: String,
    public val onInitiateChangePhoneNumber: OnInitiateChangePhoneNumber?,
    public val onInitiateChangePhoneNumberProblem: OnInitiateChangePhoneNumberProblem?,
  )

  public data class OnInitiateChangePhoneNumber(
    public val status: String?,
  )

  public data class OnInitiateChangePhoneNumberProblem(
    public val problemType: InitiateChangePhoneNumberProblemType2,
  )

  public companion object {
    public const val OPERATION_ID: String =
        "9f42bc2088cce4642d242d8d9429278fa07a25cbcf75e6fb4beef871156928a3"

    public const val OPERATION_NAME: String = "initiateChangePhoneNumber"

    /**
     * The getter returns the literal on every read. The \$ escapes keep Kotlin from treating the
     * GraphQL variable names as string templates.
     */
    public val OPERATION_DOCUMENT: String
      get() =
        "mutation initiateChangePhoneNumber(\$editToken: String!, \$currentPhoneNumber: String!, \$newPhoneNumber: String!) { initiateChangePhoneNumber(editToken: \$editToken, currentPhoneNumber: \$currentPhoneNumber, newPhoneNumber: \$newPhoneNumber) { __typename ... on InitiateChangePhoneNumber { status } ... on InitiateChangePhoneNumberProblem { problemType } } }"

    // Builds a Data instance from values given by the resolver, with fields set in block.
    public fun execute(
      resolver: FakeResolver = DefaultFakeResolver(TypeRegistry.types),
      block: MutationOperation.() -> Unit = {},
    ): Data = buildData(MutationSelections.ADAPTER, block,
          ChangePhoneNumberAdapters.InitiateChangePhoneNumberFieldAdapter,
          app.graphql.operations.InitiateChangePhoneNumberMutation.INSTANCE.rootFields,
          "Mutation", resolver, ExecutionContextHolder.getDefaultContext())
  }
}
