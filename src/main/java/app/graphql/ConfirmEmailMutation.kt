/*
 * Sends a GraphQL mutation that confirms an email address with a code, an email address, a phone
 * number and an optional refresh token. Each instance holds the variables, and serializeVariables
 * writes them through ConfirmEmailInputAdapter. The response is read by ConfirmEmailAdapter into
 * Data, whose nullable onLogin and onConfirmEmailProblem fields match the document's two inline
 * fragments. The companion holds the operation text, its id and name, and a build helper that
 * makes fake Data from a resolver.
 */
package app.graphql

import app.graphql.adapters.ConfirmEmailInputAdapter
import app.graphql.adapters.LoginMutationAdapters
import app.schema.TypeRegistry
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DefaultFakeResolver
import com.apollographql.apollo.api.FakeResolver
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.buildData
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import java.time.OffsetDateTime
import no.calvadex.lib.api.operations.type.ExecutionContextHolder
import no.calvadex.lib.api.operations.type.MutationOperation
import no.calvadex.lib.api.operations.type.MutationSelections
import no.calvadex.lib.api.operations.type.OtpError
import no.calvadex.lib.api.operations.type.RequiredAction

/**
 * Each property matches a document variable of the same name. refreshToken defaults to
 * Optional.Absent because the document declares it as a nullable String, so callers may leave it
 * unset.
 */
data class ConfirmEmailMutation(
    val code: String,
    val emailAddress: String,
    val phoneNumber: String,
    val refreshToken: Optional<String> = Optional.Absent
) : Mutation<ConfirmEmailMutation.Data> {

    override fun id() = OPERATION_ID

    override fun document() = OPERATION_DOCUMENT

    override fun name() = OPERATION_NAME

    /**
     * obj() wraps the adapter so the response is read and written as a JSON object.
     */
    override fun adapter(): Adapter<Data> = LoginMutationAdapters.ConfirmEmailAdapter.obj()

    override fun rootField(): CompiledField {
        // The root field is named "data" on the mutation type. Its selections come from the same
        // confirmEmailSelections that build passes to buildData.
        return CompiledField.Builder("data", MutationSelections.MUTATION_TYPE)
            .selections(app.graphql.operations.ConfirmEmailMutation.instance.confirmEmailSelections)
            .build()
    }

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean
    ) {
        // Passes this whole instance and the withDefaultValues flag to the adapter, which writes
        // the variables.
        ConfirmEmailInputAdapter.write(writer, this, customScalarAdapters, withDefaultValues)
    }

    override fun toString(): String {
        return "ConfirmEmailMutation(code=$code, emailAddress=$emailAddress, phoneNumber=$phoneNumber, refreshToken=$refreshToken)"
    }

    /**
     * __typename names the concrete result type. onLogin matches "... on Login" and
     * onConfirmEmailProblem matches "... on ConfirmEmailProblem".
     */
    data class ConfirmEmail(
        val __typename: String,
        val onLogin: OnLogin?,
        val onConfirmEmailProblem: OnConfirmEmailProblem?,
    )

    data class Data(val confirmEmail: ConfirmEmail) : Mutation.Data

    data class OnConfirmEmailProblem(val otpError: OtpError)

    /**
     * session and tokens may be null, but requiredActions is always a non-null list.
     */
    data class OnLogin(
        val session: String?,
        val requiredActions: List<RequiredAction>,
        val tokens: Tokens?,
    )

    data class Tokens(
        val accessToken: String,
        val refreshToken: String,
        val refreshTokenExpiration: OffsetDateTime
    )

    companion object {
        /**
         * The dollar signs are escaped so that Kotlin does not treat the GraphQL variables as
         * string templates.
         */
        const val OPERATION_DOCUMENT: String =
            "mutation confirmEmail(\$code: String!, \$emailAddress: String!, \$phoneNumber: String!, \$refreshToken: String) { confirmEmail(code: \$code, emailAddress: \$emailAddress, phoneNumber: \$phoneNumber, refreshToken: \$refreshToken) { __typename ... on Login { session requiredActions tokens { accessToken refreshToken refreshTokenExpiration } } ... on ConfirmEmailProblem { otpError } } }"

        const val OPERATION_ID: String =
            "4047e07d3d47181358c1167183cf76e71d4d6be00cc9352adfed622c80f151e4"

        const val OPERATION_NAME: String = "confirmEmail"

        // Builds response data with values supplied by the given resolver.
        fun build(
            resolver: FakeResolver = DefaultFakeResolver(TypeRegistry.types),
            block: Function1<MutationOperation, Unit> = {}
        ): Data {
            // With the default empty block, every value comes from the resolver. The "Mutation"
            // argument names the root type, and the selections match those used by rootField.
            return buildData(
                MutationSelections.ADAPTER,
                block,
                LoginMutationAdapters.ConfirmEmailAdapter,
                app.graphql.operations.ConfirmEmailMutation.instance.confirmEmailSelections,
                "Mutation",
                resolver,
                ExecutionContextHolder.getDefaultContext(),
            )
        }
    }
}
