/*
 * Defines the setupPassword GraphQL mutation. It sends a phone number, a password and a session
 * id, and the response holds either a Login or a SetupPasswordProblem result. The variables go out
 * through LoginVariablesWriter, and the response is read back through SetupPasswordAdapter into
 * Data. The result is polymorphic: __typename is selected, and onLogin and onSetupPasswordProblem
 * are nullable, one for each inline fragment in the document. rootField and buildData share the
 * setupPasswordSelections list, so both describe the same shape as the document.
 */
package app.graphql

import app.graphql.adapters.AuthResponseAdapters
import app.graphql.adapters.LoginVariablesWriter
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
import java.time.OffsetDateTime
import no.calvadex.lib.api.operations.type.ExecutionContextHolder
import no.calvadex.lib.api.operations.type.MutationOperation
import no.calvadex.lib.api.operations.type.MutationSelections
import no.calvadex.lib.api.operations.type.RequiredAction

/**
 * sessionId is sent as the GraphQL argument named session. Only the variable keeps the Kotlin
 * property name.
 */
data class SetupPasswordMutation(
    val phoneNumber: String,
    val password: String,
    val sessionId: String,
) : Mutation<SetupPasswordMutation.Data> {

    override fun id(): String = OPERATION_ID
    override fun name(): String = OPERATION_NAME

    override fun document(): String = document

    /**
     * obj() wraps the field adapter so that it reads and writes the object under data.
     */
    override fun adapter(): Adapter<Data> =
        AuthResponseAdapters.SetupPasswordAdapter.obj()

    /**
     * The root is typed with MUTATION_TYPE rather than a query type. Its selections must list the
     * same fields and fragments that the document requests.
     */
    override fun rootField(): CompiledField =
        CompiledField
            .Builder("data", MutationSelections.MUTATION_TYPE)
            .selections(app.graphql.operations.SetupPasswordMutation.instance.setupPasswordSelections)
            .build()

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean,
    ) {
        // The writer gets the whole mutation object, so all three variables are read from it.
        LoginVariablesWriter.writeVariables(writer, this, customScalarAdapters, withDefaultValues)
    }

    data class Data(val setupPassword: SetupPassword) : Mutation.Data

    /**
     * __typename names the concrete result type. The fragment field that matches it holds data,
     * and the other can be null.
     */
    data class SetupPassword(
        val __typename: String,
        val onLogin: OnLogin?,
        val onSetupPasswordProblem: OnSetupPasswordProblem?,
    )

    /**
     * tokens and session are nullable, so a Login result can arrive without them. requiredActions
     * is a list that is never null, though it can be empty.
     */
    data class OnLogin(
        val session: String?,
        val requiredActions: List<RequiredAction>,
        val tokens: Tokens?,
    )

    data class OnSetupPasswordProblem(val session: String?)

    data class Tokens(
        val accessToken: String,
        val refreshToken: String,
        val refreshTokenExpiration: OffsetDateTime,
    )

    companion object {
        const val OPERATION_ID: String =
            "1fb60d4253b5debe8ca8e7d1946c211da52af47d9a80aabf8ae9ae2065999099"
        const val OPERATION_NAME: String = "setupPassword"

        /**
         * The text is rebuilt on each read, and ${'$'} yields literal dollar signs for the
         * variables. $sessionId is passed to the session argument. Each inline fragment selects
         * only the fields that its own data class declares.
         */
        val document: String
            get() =
                """
                |mutation setupPassword(${'$'}phoneNumber: String!, ${'$'}password: String!, ${'$'}sessionId: String!) { setupPassword(phoneNumber: ${'$'}phoneNumber, password: ${'$'}password, session: ${'$'}sessionId) { __typename ... on Login { session requiredActions tokens { accessToken refreshToken refreshTokenExpiration } } ... on SetupPasswordProblem { session } } }
                """
                    .trimMargin()

        // Builds response data from a fake resolver.
        fun buildData(
            resolver: FakeResolver = DefaultFakeResolver(TypeRegistry.types),
            block: MutationOperation.() -> Unit = {},
        ): Data =
            buildData(
                MutationSelections,
                block,
                AuthResponseAdapters.SetupPasswordAdapter,
                app.graphql.operations.SetupPasswordMutation.instance.setupPasswordSelections,
                "Mutation",
                resolver,
                ExecutionContextHolder.defaultContext,
            )
    }
}
