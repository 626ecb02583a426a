package s7

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DefaultFakeResolver
import com.apollographql.apollo.api.FakeResolver
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import java.time.OffsetDateTime
import no.calvadex.lib.api.operations.type.ExecutionContextHolder
import no.calvadex.lib.api.operations.type.MutationOperation
import no.calvadex.lib.api.operations.type.MutationSelections
import no.calvadex.lib.api.operations.type.PasswordProblemType
import no.calvadex.lib.api.operations.type.RequiredAction
import app.graphql.adapters.AuthOperationAdapters
import app.graphql.adapters.VerifyPasswordVariablesAdapter
import app.schema.TypeRegistry
import app.graphql.operations.VerifyPasswordMutationSelections

/**
 * Verifies a user's password.
 * 
 * The result is either a login with session, required actions and tokens,
 * or a password verification problem.
 */
data class VerifyPasswordMutation(
    val phoneNumber: String,
    val password: String,
    val sessionId: String
) : Mutation<VerifyPasswordMutation.Data> {
    
    /**
     * The text returned here must stay identical to operationDocument, which id() and name() are
     * paired with.
     */
    override fun document(): String = operationDocument
    override fun name(): String = OPERATION_NAME
    override fun id(): String = OPERATION_ID
    
    /**
     * The parsed shape must match operationDocument: __typename plus one field set each for the
     * Login and VerifyPasswordProblem fragments, with only the matching fragment filled.
     */
    override fun adapter(): Adapter<Data> = AuthOperationAdapters.VerifyPasswordDataAdapter.obj()
    
    override fun serializeVariables(
        writer: JsonWriter, 
        customScalarAdapters: CustomScalarAdapters, 
        withDefaultValues: Boolean
    ) {
        // Writes phoneNumber, password and sessionId from this instance. Their keys must match the
        // variable names declared in operationDocument.
        VerifyPasswordVariablesAdapter.write(writer, this, customScalarAdapters, withDefaultValues)
    }
    
    override fun rootField(): CompiledField {
        // The root field is "data", typed as Mutation. Its selections must describe the same
        // fields as operationDocument.
        return CompiledField.Builder("data", MutationSelections.MUTATION_TYPE)
            .selections(VerifyPasswordMutationSelections.rootSelections)
            .build()
    }
    
    /**
     * Root response containing the verifyPassword mutation result.
     */
    data class Data(
        val verifyPassword: VerifyPassword
    ) : Mutation.Data

    /**
     * Possible outcomes from password verification.
     * 
     * Only the fragment matching the __typename is set; the other one is null.
     */
    data class VerifyPassword(
        val __typename: String,
        val onLogin: OnLogin?,
        val onVerifyPasswordProblem: OnVerifyPasswordProblem?
    )

    /**
     * Login result with session, required actions and tokens.
     */
    data class OnLogin(
        val session: String?,
        val requiredActions: List<RequiredAction>,
        val tokens: Tokens?
    )

    /**
     * Token information for authenticated user.
     */
    data class Tokens(
        val accessToken: String,
        val refreshToken: String,
        val refreshTokenExpiration: OffsetDateTime
    )

    /**
     * Password verification problem with details.
     */
    data class OnVerifyPasswordProblem(
        val session: String?,
        val problemType: PasswordProblemType
    )
    
    companion object {
        /**
         * Identifier returned by id(). It is paired with this exact operationDocument text.
         */
        const val OPERATION_ID = "dd0aae53675a5bae769b0359d2a2bff8353b295660c0b5a7e4377e13db663e5f"
        /**
         * Must equal the operation name inside operationDocument.
         */
        const val OPERATION_NAME = "verifyPassword"
        
        /**
         * The escapes keep each dollar sign literal instead of starting a Kotlin template. The
         * variable is declared as sessionId but is passed to the field argument named session, so
         * the written variables must use the key sessionId.
         */
        val operationDocument: String get() = 
            "mutation verifyPassword(\$phoneNumber: String!, \$password: String!, \$sessionId: String!) { verifyPassword(phoneNumber: \$phoneNumber, password: \$password, session: \$sessionId) { __typename ... on Login { session requiredActions tokens { accessToken refreshToken refreshTokenExpiration } } ... on VerifyPasswordProblem { session problemType } } }"
        
        // Builds response data from values supplied by the fake resolver, adjusted by the block.
        fun buildData(
            resolver: FakeResolver = DefaultFakeResolver(TypeRegistry.types),
            block: MutationOperation.() -> Unit = {}
        ) = com.apollographql.apollo.api.buildData(
            MutationSelections, block,
            AuthOperationAdapters.VerifyPasswordDataAdapter,
            VerifyPasswordMutationSelections.rootSelections,
            "Mutation", resolver, ExecutionContextHolder.defaultContext
        )
    }
}
