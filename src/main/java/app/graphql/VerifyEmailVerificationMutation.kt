/*
 * Describes the verifyEmailVerification GraphQL mutation, which sends a code and gets back the
 * profile fields selected by profileFragment. The Mutation overrides hand out the operation
 * string, its fixed id and name. They write the code variable through CodedErrorFieldWriter and
 * parse the response into Data with the verification data adapter. buildData uses that adapter and
 * the same selections, rooted at the Mutation type, to build fake Data from a resolver.
 */
package app.graphql

import app.fragments.ProfileFragment
import app.graphql.adapters.CodedErrorFieldWriter
import app.graphql.adapters.VerifyEmailVerificationAdapter
import app.schema.TypeRegistry
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DefaultFakeResolver
import com.apollographql.apollo.api.FakeResolver
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import no.calvadex.lib.api.operations.type.ExecutionContextHolder
import no.calvadex.lib.api.operations.type.MutationOperation
import no.calvadex.lib.api.operations.type.MutationSelections

data class VerifyEmailVerificationMutation(
  val code: String,
) : Mutation<VerifyEmailVerificationMutation.Data> {
  override fun document(): String = OPERATION_DOCUMENT

  /**
   * This adapter is also the one buildData passes, so parsed and fake results share the same Data
   * classes.
   */
  override fun adapter(): Adapter<Data> = VerifyEmailVerificationAdapter.VerifyEmailVerificationDataAdapter.obj()

  override fun rootField(): CompiledField {
    // The root field is typed by the mutation type rather than a query type, and it selects the
    // same fields as buildData.
    return CompiledField.Builder("data", MutationSelections.MUTATION_TYPE)
      .selections(app.graphql.operations.VerifyEmailVerificationMutation.instance.selections)
      .build()
  }

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    emitDefaults: Boolean,
  ) {
    // The code property is the only variable, and writing it is handed to CodedErrorFieldWriter
    // along with emitDefaults.
    CodedErrorFieldWriter.writeCode(writer, this, customScalarAdapters, emitDefaults)
  }

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  companion object {
    // Builds fake response data for this mutation from the given resolver
    fun buildData(
      resolver: FakeResolver = DefaultFakeResolver(TypeRegistry.types),
      block: MutationOperation.() -> Unit = {},
    ): Data = com.apollographql.apollo.api.buildData(
      MutationSelections,
      block,
      VerifyEmailVerificationAdapter.VerifyEmailVerificationDataAdapter,
      app.graphql.operations.VerifyEmailVerificationMutation.instance.selections,
      "Mutation",
      resolver,
      ExecutionContextHolder.defaultContext,
    )

    const val OPERATION_NAME: String = "verifyEmailVerification"

    const val OPERATION_ID: String = "599296a6805bcde3c08a0126334981432930d9dc744686787fa02b4526d8b9ba"

    val OPERATION_DOCUMENT: String
      get() {
        // profileFragment is declared after the mutation in the same string because the server
        // needs every spread fragment defined in the document it receives.
        return "" +
          "mutation verifyEmailVerification(\$code: String!) { verifyEmailVerification(code: \$code) { __typename ...profileFragment } } " +
          " fragment profileFragment on Profile_v2 { id firstName lastName phone email emailVerificationStatus mfa needsToAcceptTerms trackingId userGroups }"
      }
    }

  data class Data(
    val verifyEmailVerification: VerifyEmailVerification?,
  ) : Mutation.Data

  data class VerifyEmailVerification(
    val __typename: String,
    val profileFragment: ProfileFragment,
  )
}
