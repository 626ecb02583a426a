/*
 * Describes the InitiateForgotPassword GraphQL mutation for Apollo. The class holds the phone
 * number variable, and its overrides give Apollo the document text, a response adapter, the
 * compiled selection tree and a variable writer. Responses parse into Data, whose single field
 * carries a __typename plus one nullable holder per inline fragment. The companion keeps the
 * identifier, name and document text that the instance methods return. execute builds Data from a
 * fake resolver, using the same adapter and selections as the live path.
 */
package app.graphql

import app.graphql.operations.InitiateForgotPasswordSelection
import app.graphql.adapters.InitiateForgotPasswordAdapter
import app.graphql.adapters.PhoneNumberVariableAdapter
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
import no.calvadex.lib.api.operations.type.InitiateForgotPasswordProblemType
import no.calvadex.lib.api.operations.type.MutationOperation
import no.calvadex.lib.api.operations.type.MutationSelections

data class InitiateForgotPasswordMutation(
    val phoneNumber: String,
) : Mutation<InitiateForgotPasswordMutation.Data> {
    companion object {
        const val QUERY_ID: String =
            "124f671449d63d5c0a504b170d447e6a006878e0d9823780bae942b84a5961eb"
        const val OPERATION_NAME: String = "InitiateForgotPassword"

        /**
         * The dollar signs are escaped so Kotlin keeps $phoneNumber as literal text. That variable
         * name must match the one serializeVariables writes.
         */
        fun document(): String = "mutation InitiateForgotPassword(\$phoneNumber: String!) { initiateForgotPassword(phoneNumber: \$phoneNumber) { __typename ... on InitiateForgotPassword { session } ... on InitiateForgotPasswordProblem { problemType } } }"

        // Builds response data for this operation from the given fake resolver.
        fun execute(resolver: FakeResolver = DefaultFakeResolver(TypeRegistry.types), block: MutationOperation.() -> Unit = {}): Data = buildData(
            MutationSelections.ADAPTER,
            block,
            InitiateForgotPasswordAdapter.DataAdapter,
            InitiateForgotPasswordSelection.INSTANCE.selections,
            "Mutation",
            resolver,
            ExecutionContextHolder.defaultContext
        )
    }

    data class Data(
        val initiateForgotPassword: InitiateForgotPassword,
    ) : Mutation.Data

    /**
     * onInitiateForgotPassword and onInitiateForgotPasswordProblem match the two inline fragments
     * in document(). Both are nullable, so a caller checks __typename or null before reading
     * session or problemType.
     */
    data class InitiateForgotPassword(
        val __typename: String,
        val onInitiateForgotPassword: OnInitiateForgotPassword?,
        val onInitiateForgotPasswordProblem: OnInitiateForgotPasswordProblem?,
    )

    data class OnInitiateForgotPassword(
        val session: String,
    )

    data class OnInitiateForgotPasswordProblem(
        val problemType: InitiateForgotPasswordProblemType,
    )

    override fun document(): String = Companion.document()

    override fun adapter(): Adapter<Data> = InitiateForgotPasswordAdapter.DataAdapter.obj()

    /**
     * Uses the same InitiateForgotPasswordSelection selections as execute, under a root field
     * named data of the mutation type. This way both paths work from one selection tree, and a
     * change to the selections must keep them aligned.
     */
    override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = MutationSelections.MUTATION_TYPE,
    )
        .selections(InitiateForgotPasswordSelection.INSTANCE.selections)
        .build()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        PhoneNumberVariableAdapter.writePhoneNumber(writer, this, customScalarAdapters, withDefaultValues)
    }

    override fun id(): String = QUERY_ID

    override fun name(): String = OPERATION_NAME
}
