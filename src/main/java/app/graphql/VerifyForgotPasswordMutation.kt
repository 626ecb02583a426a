/*
 * Defines the VerifyForgotPassword mutation, which sends a phone number, session and code and gets
 * back either a VerifyForgotPassword result with a session or a
 * RetryableVerifyForgotPasswordProblem with a problem type and a session. The Mutation overrides
 * give Apollo the text, id and name from the companion, while adapter and rootField rely on
 * VerifyForgotPasswordAdapters and rootSelections, which have to agree with queryText. buildData
 * builds fake Data from that same adapter and those selections, and serializeVariables hands this
 * instance to PhoneLoginAdapter.
 */
package app.graphql

import app.graphql.adapters.PhoneLoginAdapter
import app.graphql.adapters.VerifyForgotPasswordAdapters
import app.graphql.operations.VerifyForgotPasswordMutation as VerifyForgotPasswordMutationSelections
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
import no.calvadex.lib.api.operations.type.RetryableVerifyForgotPasswordProblemType2

// Default builder block for buildData: sets nothing.
private fun noOp(o: MutationOperation) {
}

/**
 * As a data class, equals and hashCode follow the three variables, so two mutations with the same
 * phoneNumber, session and code are equal.
 */
data class VerifyForgotPasswordMutation(val phoneNumber: String, val session: String, val code: String) : Mutation<VerifyForgotPasswordMutation.Data> {
    data class Data(val verifyForgotPassword: VerifyForgotPassword) : Mutation.Data

    /**
     * The two nullable fields mirror the two inline fragments in queryText, and __typename names
     * the concrete type the server returned.
     */
    data class VerifyForgotPassword(val __typename: String, val onVerifyForgotPassword: OnVerifyForgotPassword?, val onRetryableVerifyForgotPasswordProblem: OnRetryableVerifyForgotPasswordProblem?)

    /**
     * Both branches carry a session, so a caller can read one whichever type arrives.
     */
    data class OnRetryableVerifyForgotPasswordProblem(val retryableProblemType: RetryableVerifyForgotPasswordProblemType2, val session: String)

    data class OnVerifyForgotPassword(val session: String)

    companion object {
        const val operationId: String = "069e0c9505ead67f62915e4eb5e4a605b2dffdaf3e413a4c458161b7c42db2ab"

        const val operationName: String = "VerifyForgotPassword"

        fun buildData(
            resolver: FakeResolver = DefaultFakeResolver(TypeRegistry.types),
            block: MutationOperation.() -> Unit = ::noOp
        ): Data {
            // MutationSelections is passed in the variables slot, and "Mutation" is given as the
            // root type name to match the mutation keyword in queryText.
            return com.apollographql.apollo.api.buildData(MutationSelections, block, VerifyForgotPasswordAdapters.VerifyForgotPasswordDataAdapter, VerifyForgotPasswordMutationSelections.rootSelections, "Mutation", resolver, ExecutionContextHolder.defaultContext)
        }

        /**
         * The \$ escapes stop Kotlin from reading the variable names as string templates, so the
         * text holds the literal $phoneNumber, $session and $code.
         */
        fun queryText(): String = "mutation VerifyForgotPassword(\$phoneNumber: String!, \$session: String!, \$code: String!) { verifyForgotPassword(phoneNumber: \$phoneNumber, session: \$session, code: \$code) { __typename ... on VerifyForgotPassword { session } ... on RetryableVerifyForgotPasswordProblem { retryableProblemType session } } }"
    }

    override fun document(): String = queryText()

    override fun id(): String = operationId

    override fun name(): String = operationName

    override fun adapter(): Adapter<Data> = VerifyForgotPasswordAdapters.VerifyForgotPasswordDataAdapter.obj()

    /**
     * Roots rootSelections at a field named data of MutationSelections.MUTATION_TYPE, the same
     * selections that buildData walks.
     */
    override fun rootField(): CompiledField = CompiledField.Builder("data", MutationSelections.MUTATION_TYPE).selections(VerifyForgotPasswordMutationSelections.rootSelections).build()

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean
    ) {
        // Passes this whole instance to PhoneLoginAdapter.write, and forwards the scalar adapters
        // and withDefaultValues unchanged.
        PhoneLoginAdapter.write(writer, this, customScalarAdapters, withDefaultValues)
    }
}
