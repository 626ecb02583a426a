/*
 * Defines a GraphQL mutation that checks a one-time code for a phone number within a session and
 * returns one of two result shapes. The response's __typename picks the shape: a Login result
 * carries the MFA flag, session, required actions and tokens, while an OtpVerifyPhoneProblem
 * result carries the error and session. Apollo uses document, id and name to identify the
 * operation, serializeVariables to write the three variables, rootField for the selection tree and
 * the adapter to parse into the nested data classes. The companion's execute builds fake Data from
 * registered schema types through the same adapter and selections.
 */
package app.graphql

import app.graphql.adapters.LoginAdapters2
import app.graphql.adapters.PhoneNumberInputAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DefaultFakeResolver
import com.apollographql.apollo.api.FakeResolver
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.buildData
import com.apollographql.apollo.api.obj
import java.time.OffsetDateTime
import com.apollographql.apollo.api.json.JsonWriter
import no.calvadex.lib.api.operations.type.ExecutionContextHolder
import no.calvadex.lib.api.operations.type.MutationOperation
import no.calvadex.lib.api.operations.type.MutationSelections
import no.calvadex.lib.api.operations.type.OtpError
import no.calvadex.lib.api.operations.type.RequiredAction
import app.schema.TypeRegistry
import app.graphql.selections.VerifyOtpPhoneMutationSelections

/**
 * The sessionId property travels as the $sessionId variable, and DOCUMENT passes that variable to
 * the field's session argument.
 */
data class VerifyOtpPhoneMutation(
    val phoneNumber: String,
    val code: String,
    val sessionId: String,
) : Mutation<VerifyOtpPhoneMutation.Data> {
  override fun document(): String = DOCUMENT

  /**
   * This is a fixed constant, so editing DOCUMENT does not update it.
   */
  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  override fun adapter(): Adapter<Data> = LoginAdapters2.OtpVerifyPhoneAdapter.obj()

  /**
   * These selections must follow the inline fragments in DOCUMENT so the adapter finds each
   * branch's fields.
   */
  override fun rootField(): CompiledField =
      CompiledField.Builder(
              "data",
              MutationSelections.MUTATION_TYPE,
          )
          .selections(VerifyOtpPhoneMutationSelections.root)
          .build()

  override fun serializeVariables(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean,
  ) {
    // A single shared adapter method writes all three variables from this instance.
    PhoneNumberInputAdapter.writeSessionInput(writer, this, customScalarAdapters, withDefaultValues)
  }

  data class Data(
      val otpVerifyPhone: OtpVerifyPhone,
  ) : Mutation.Data

  /**
   * Each fragment field is nullable because it is filled only when __typename matches that
   * fragment's type, so callers check which one is set instead of assuming either.
   */
  data class OtpVerifyPhone(
      val __typename: String,
      val onLogin: OnLogin?,
      val onOtpVerifyPhoneProblem: OnOtpVerifyPhoneProblem?,
  )

  /**
   * requiredActions is the only non-null field here, so no actions arrives as an empty list rather
   * than null.
   */
  data class OnLogin(
      val mfa: Boolean?,
      val session: String?,
      val requiredActions: List<RequiredAction>,
      val tokens: Tokens?,
  )

  /**
   * Both fields are nullable, so a problem result may carry no otpError at all.
   */
  data class OnOtpVerifyPhoneProblem(
      val otpError: OtpError?,
      val session: String?,
  )

  /**
   * refreshTokenExpiration is typed as OffsetDateTime rather than String, so converting it relies
   * on the adapters used for parsing.
   */
  data class Tokens(
      val accessToken: String,
      val refreshToken: String,
      val refreshTokenExpiration: OffsetDateTime,
  )

  companion object {
    /**
     * The GraphQL document backing this operation.
     */
    val DOCUMENT: String
      get() =
          "mutation verifyOtpPhone(\$phoneNumber: String!, \$code: String!, \$sessionId: String!) { " +
              "otpVerifyPhone(phoneNumber: \$phoneNumber, code: \$code, session: \$sessionId) { " +
              "__typename " +
              "... on Login { mfa session requiredActions tokens { accessToken refreshToken refreshTokenExpiration " +
              "} } " +
              "... on OtpVerifyPhoneProblem { otpError session } " +
              "} " +
              "}"

    const val OPERATION_ID: String = "292bd8bf9da96721e1a8f0cd5078a276781e00a913b9ddf1d67ea90030718bf1"

    /**
     * This matches the operation name written in DOCUMENT.
     */
    const val OPERATION_NAME: String = "verifyOtpPhone"

    /** Builds fake [Data] from the given resolver and builder block. */
    fun execute(
        resolver: FakeResolver = DefaultFakeResolver(TypeRegistry.types),
        block: MutationOperation.() -> Unit = {},
    ): Data =
        buildData(
            MutationSelections.ADAPTER,
            block,
            LoginAdapters2.OtpVerifyPhoneAdapter,
            VerifyOtpPhoneMutationSelections.root,
            "Mutation",
            resolver,
            ExecutionContextHolder.defaultContext,
        )
  }
}
