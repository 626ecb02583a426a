/*
 * Defines a GraphQL mutation with four required String variables: an edit token, the current and
 * new phone numbers and a code. The properties of the data class are those variables, and
 * serializeVariables passes the whole instance to EditPhoneNumberInputAdapter to write them. The
 * response, Data, wraps a result that carries __typename and one nullable field for each inline
 * fragment in the document: status for the success type and problemType for the problem type. The
 * companion holds the id, name and document, and buildData makes fake Data through the same
 * adapter and selections.
 */
package app.graphql

import app.graphql.adapters.EditPhoneNumberInputAdapter
import app.graphql.adapters.PhoneNumberAdapters
import app.schema.TypeRegistry
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DefaultFakeResolver
import com.apollographql.apollo.api.FakeResolver
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import java.io.IOException
import no.calvadex.lib.api.operations.type.ExecutionContextHolder
import no.calvadex.lib.api.operations.type.MutationOperation
import no.calvadex.lib.api.operations.type.MutationSelections
import no.calvadex.lib.api.operations.type.VerifyChangePhoneNumberProblemType2

/**
 * Verifies a phone number change with the edit token, both phone numbers and the received code.
 */
data class VerifyChangePhoneNumberMutation(
    val editToken: String,
    val currentPhoneNumber: String,
    val newPhoneNumber: String,
    val code: String
) : Mutation<VerifyChangePhoneNumberMutation.Data> {

    override fun name(): String = "verifyChangePhoneNumber"

    override fun document(): String = OPERATION_DOCUMENT
    override fun adapter(): Adapter<Data> = PhoneNumberAdapters.VerifyChangePhoneNumberAdapter.obj()
    /**
     * The selections come from a different class with the same simple name in
     * app.graphql.operations, fully qualified so that it does not clash with this class.
     */
    override fun rootField(): CompiledField = CompiledField.Builder("data", MutationSelections.MUTATION_TYPE)
        .selections(app.graphql.operations.VerifyChangePhoneNumberMutation.instance.selections)
        .build()

    /**
     * The annotation declares IOException for Java callers, since writing to the JsonWriter can
     * fail.
     */
    @Throws(IOException::class)
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        EditPhoneNumberInputAdapter.writeEditPhoneNumberInput(writer, this, customScalarAdapters, withDefaultValues)
    }

    /**
     * The literal is the same string as OPERATION_ID, just as name() returns the same string as
     * OPERATION_NAME.
     */
    override fun id(): String = "2bef3543746bfff77c52136d34da5dac420546b36aa8d465cf0c931a3345c99b"

    data class Data(
        val verifyChangePhoneNumber: VerifyChangePhoneNumber
    ) : Mutation.Data

    /**
     * __typename names the concrete type the server returned; each nullable field belongs to one
     * of the two inline fragments in the document.
     */
    data class VerifyChangePhoneNumber(
        val __typename: String,
        val onVerifyChangePhoneNumber: OnVerifyChangePhoneNumber?,
        val onVerifyChangePhoneNumberProblem: OnVerifyChangePhoneNumberProblem?
    )

    data class OnVerifyChangePhoneNumber(
        val status: String?
    )

    data class OnVerifyChangePhoneNumberProblem(
        val problemType: VerifyChangePhoneNumberProblemType2
    )

    companion object {
        const val OPERATION_ID = "2bef3543746bfff77c52136d34da5dac420546b36aa8d465cf0c931a3345c99b"
        const val OPERATION_NAME = "verifyChangePhoneNumber"

        /**
         * The backslash before each dollar sign stops Kotlin string templates, so the text holds
         * literal GraphQL variable references such as $editToken.
         */
        val OPERATION_DOCUMENT = "mutation verifyChangePhoneNumber(\$editToken: String!, \$currentPhoneNumber: String!, \$newPhoneNumber: String!, \$code: String!) { verifyChangePhoneNumber(editToken: \$editToken, currentPhoneNumber: \$currentPhoneNumber, newPhoneNumber: \$newPhoneNumber, code: \$code) { __typename ... on VerifyChangePhoneNumber { status } ... on VerifyChangePhoneNumberProblem { problemType } } }"

        /**
         * Builds a Data without a network call, with MutationSelections as the variables and
         * "Mutation" as the root type; fields not set in block are filled by the resolver, by
         * default one over TypeRegistry.types.
         */
        fun buildData(
            resolver: FakeResolver = DefaultFakeResolver(TypeRegistry.types),
            block: MutationOperation.() -> Unit = {}
        ): Data {
            return com.apollographql.apollo.api.buildData(
                MutationSelections,
                block,
                PhoneNumberAdapters.VerifyChangePhoneNumberAdapter,
                app.graphql.operations.VerifyChangePhoneNumberMutation.instance.selections,
                "Mutation",
                resolver,
                ExecutionContextHolder.defaultContext
            )
        }
    }
}
