/*
 * Describes the GraphQL mutation that completes a forgot-password flow. The three constructor
 * values are its variables, and the nested data classes model the response. serializeVariables
 * passes the variables to an adapter that writes the request body. adapter() and rootField()
 * supply the parser and the compiled selection tree that read the response into Data. The
 * companion holds the operation id, name and document text, plus buildMutation, which produces
 * Data from a fake resolver instead of a server.
 */
package app.graphql

import app.graphql.adapters.ForgotPasswordAdapters
import app.graphql.adapters.FinalizeForgotPasswordVariablesAdapter
import app.graphql.operations.ForgotPasswordMutation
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
import no.calvadex.lib.api.operations.type.FinalizeForgotPasswordProblemType
import no.calvadex.lib.api.operations.type.MutationOperation
import no.calvadex.lib.api.operations.type.MutationSelections
import no.calvadex.lib.api.operations.type.ExecutionContextHolder

/**
 * As a data class, two mutations with the same phone number, session and password are equal and
 * hash alike.
 */
data class FinalizeForgotPasswordMutation(
    val phoneNumber: String,
    val session: String,
    val password: String
) : Mutation<FinalizeForgotPasswordMutation.Data> {
    override fun document(): String = Companion.document()

    override fun id(): String = OPERATION_ID

    override fun name(): String = OPERATION_NAME

    override fun adapter(): Adapter<Data> = ForgotPasswordAdapters.FinalizeForgotPasswordMutationAdapter.obj()

    /**
     * The root is named "data" on the mutation type, and its children come from
     * ForgotPasswordMutation.INSTANCE rather than being listed here.
     */
    override fun rootField(): CompiledField = CompiledField.Builder("data", MutationSelections.MUTATION_TYPE)
        .selections(ForgotPasswordMutation.INSTANCE.selections)
        .build()

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaults: Boolean
    ) {
        FinalizeForgotPasswordVariablesAdapter.writeLoginInput(writer, this, customScalarAdapters, withDefaults)
    }

    companion object {
        const val OPERATION_ID: String = "135076e3743d21310fb66b28c6cf9495ed25b90bd08c469c141c4c5110346b43"

        const val OPERATION_NAME: String = "FinalizeForgotPassword"

        // Builds response data through the given fake resolver.
        fun buildMutation(
            resolver: FakeResolver = DefaultFakeResolver(TypeRegistry.types),
            block: MutationOperation.() -> Unit = {
            }
        ): Data = buildData(
            MutationSelections,
            block,
            ForgotPasswordAdapters.FinalizeForgotPasswordMutationAdapter,
            ForgotPasswordMutation.INSTANCE.selections,
            "Mutation",
            resolver,
            ExecutionContextHolder.defaultContext
        )

        /**
         * The Kotlin names differ from the schema arguments: session is sent as
         * forgotPasswordSession and password as newPassword, while phoneNumber keeps its name. The
         * \$ escapes keep GraphQL variable markers out of Kotlin string interpolation, so only
         * OPERATION_NAME is interpolated.
         */
        fun document(): String =
            "mutation $OPERATION_NAME(\$phoneNumber: String!, \$session: String!, \$password: String!) { finalizeForgotPassword(phoneNumber: \$phoneNumber, forgotPasswordSession: \$session, newPassword: \$password) { __typename ... on FinalizeForgotPassword { status } ... on FinalizeForgotPasswordProblem { problemType } } }"
    }

    /**
     * This is the result of an abstract field. __typename is selected so the concrete type can be
     * told apart, and the two nullable properties mirror the document's inline fragments on
     * FinalizeForgotPassword and FinalizeForgotPasswordProblem.
     */
    data class FinalizeForgotPassword(
        val __typename: String,
        val onFinalizeForgotPassword: OnFinalizeForgotPassword?,
        val onFinalizeForgotPasswordProblem: OnFinalizeForgotPasswordProblem?
    )

    data class OnFinalizeForgotPassword(
        val status: String
    )

    data class OnFinalizeForgotPasswordProblem(
        val problemType: FinalizeForgotPasswordProblemType
    )

    data class Data(
        val finalizeForgotPassword: FinalizeForgotPassword
    ) : Mutation.Data
}
