/*
 * Describes one GraphQL mutation that revokes an agreement by its id and returns a single string
 * result. An instance holds the required agreementId, which serializeVariables passes to
 * AgreementIdWriter. adapter() and rootField() read the response into Data. The companion's
 * execute builds a Data from a FakeResolver, reusing the same adapter and root selections.
 */
package app.graphql

import app.graphql.adapters.AgreementIdWriter
import app.graphql.adapters.RevokeAgreementMutationAdapters
import app.graphql.operations.RevokeAgreementMutation as RevokeAgreementMutationSelections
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
 * agreementId is a non-null String, matching the String! variable in document, so every instance
 * carries a value to send.
 */
public data class RevokeAgreementMutation(
  val agreementId: String,
) : Mutation<RevokeAgreementMutation.Data> {
  public override fun name(): String = OPERATION_NAME

  public override fun id(): String = OPERATION_ID

  public override fun document(): String = document

  public override fun adapter(): Adapter<Data> = RevokeAgreementMutationAdapters.RevokeAgreementAdapter.obj()

  public override fun rootField(): CompiledField = CompiledField.Builder(
    "data",
    MutationSelections.MUTATION_TYPE,
      )
    .selections(app.graphql.operations.RevokeAgreementMutation.instance.rootSelections)
    .build()

  /**
   * The whole instance goes to AgreementIdWriter, which takes the id from it; the IOException
   * comes from writing JSON.
   */
  @Throws(IOException::class)
  public override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ): Unit = AgreementIdWriter.writeAgreementId(writer, this, customScalarAdapters, withDefaultValues)

  /**
   * revokeAgreement holds the scalar the mutation field returns, so it is non-null in every parsed
   * result.
   */
  public data class Data(
    public val revokeAgreement: String,
  ) : Mutation.Data

  public companion object {
    public const val OPERATION_ID: String = "750569b7e00f74b8935087c4a6644d3c6be33f2b5a745ff20eabe09afec0cf00"

    /**
     * The query argument is named id while the variable is agreementId, so renaming either side
     * means editing this text.
     */
    public val document: String =
        "mutation revokeAgreement(${'$'}agreementId: String!) { revokeAgreement(id: ${'$'}agreementId) }"

    public const val OPERATION_NAME: String = "revokeAgreement"

    /**
     * Mirrors the query's execute but uses MutationSelections, a MutationOperation block and the
     * "Mutation" typename.
     */
    public fun execute(
      resolver: FakeResolver = DefaultFakeResolver(TypeRegistry.types),
      block: MutationOperation.() -> Unit = {},
    ): Data = buildData(
        MutationSelections,
        block,
        RevokeAgreementMutationAdapters.RevokeAgreementAdapter,
        app.graphql.operations.RevokeAgreementMutation.instance.rootSelections,
        "Mutation",
        resolver,
        ExecutionContextHolder.defaultContext,
      )
  }
}
