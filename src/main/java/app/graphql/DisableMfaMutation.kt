/*
 * Describes the disableMfa GraphQL mutation for an Apollo client: its request text, its two string
 * arguments and its typed result classes. The client sends document() or id(), writes the
 * arguments through serializeVariables and parses the reply into Data with adapter(). rootField()
 * and the companion invoke reuse the DisableMfaSelections tree, so the selections, the document
 * text and the result classes must change together.
 */
package app.graphql

import app.graphql.operations.DisableMfaSelections
import app.graphql.adapters.DisableMfaAdapters
import app.graphql.adapters.EditPhoneInputAdapter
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
import no.calvadex.lib.api.operations.type.DisableMfaProblemType2
import no.calvadex.lib.api.operations.type.ExecutionContextHolder
import no.calvadex.lib.api.operations.type.MutationOperation
import no.calvadex.lib.api.operations.type.MutationSelections

public data class DisableMfaMutation(
  public val phoneNumber: String,
  public val editToken: String,
) : Mutation<DisableMfaMutation.Data> {
  public override fun document(): String = Companion.document()

  public override fun adapter(): Adapter<DisableMfaMutation.Data> =
      DisableMfaAdapters.DisableMfaAdapter.obj()

  /**
   * Places the selection set from DisableMfaSelections under a root field named data of the
   * mutation type, rather than parsing it from document().
   */
  public override fun rootField(): CompiledField =
      CompiledField.Builder("data",
      MutationSelections.MUTATION_TYPE).selections(DisableMfaSelections.INSTANCE.selections).build()

  @Throws(IOException::class)
  public
  /**
   * Hands the whole instance to EditPhoneInputAdapter to write the arguments, whose JSON names
   * must match $phoneNumber and $editToken in document().
   */
  override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters, withDefaults: Boolean): Unit =
      EditPhoneInputAdapter.write(writer, this, customScalarAdapters, withDefaults)

  /**
   * Repeats the OPERATION_ID literal, so the two must stay identical.
   */
  public override fun id(): String =
      "2740a4533c85047152ee0f072d52c0523b509e1fd69c9b17fe16636d4524fa01"

  public override fun name(): String = OPERATION_NAME

  public data class Data(
    public val disableMfa: DisableMfa,
  ) : Mutation.Data

  /**
   * __typename names the concrete result type, and each nullable field matches one inline fragment
   * in document(), holding status or problemType.
   */
  public data class DisableMfa(
    public val __typename: String,
    public val onDisableMfa: OnDisableMfa?,
    public val onDisableMfaProblem: OnDisableMfaProblem?,
  )

  public data class OnDisableMfa(
    public val status: String?,
  )

  public data class OnDisableMfaProblem(
    public val problemType: DisableMfaProblemType2,
  )

  public companion object {
    public const val OPERATION_ID: String =
        "2740a4533c85047152ee0f072d52c0523b509e1fd69c9b17fe16636d4524fa01"

    public const val OPERATION_NAME: String = "disableMfa"

    /**
     * ${'$'} puts a literal dollar sign into the text, because a bare $ would start a Kotlin
     * string template.
     */
    public fun document(): String =
      "mutation disableMfa(${'$'}phoneNumber: String!, ${'$'}editToken: String!) { disableMfa(phoneNumber: ${'$'}phoneNumber, editToken: ${'$'}editToken) { __typename ... on DisableMfa { status } ... on DisableMfaProblem { problemType } } }"

    // Builds fake response data from the schema types, e.g. for tests.
    public operator fun invoke(resolver: FakeResolver = DefaultFakeResolver(TypeRegistry.types), block:
        MutationOperation.() -> Unit = {}): DisableMfaMutation.Data =
        buildData(MutationSelections, block, DisableMfaAdapters.DisableMfaAdapter,
        DisableMfaSelections.INSTANCE.selections, "Mutation", resolver, ExecutionContextHolder.defaultContext)
  }
}
