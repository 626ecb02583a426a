/*
 * Describes one GraphQL mutation for the Apollo runtime. An instance carries the phone number and
 * password, and the runtime reads its id, text and name, asks serializeVariables to write those
 * two values, and decodes the reply with the adapter from adapter(). The reply takes one of two
 * inline-fragment shapes, modelled by Data, EnableMfa and the two On types. rootField ties the
 * same selection set to the Mutation type, and build reuses that adapter and selection set to make
 * fake Data without a server.
 */
package app.graphql

import app.graphql.operations.EnableMfaSelection
import app.graphql.adapters.LoginInputAdapter
import app.graphql.adapters.MfaResponseAdapters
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
import no.calvadex.lib.api.operations.type.EnableMfaProblemType
import no.calvadex.lib.api.operations.type.ExecutionContextHolder
import no.calvadex.lib.api.operations.type.MutationOperation
import no.calvadex.lib.api.operations.type.MutationSelections
import no.calvadex.lib.api.operations.type.RequiredAction

/**
 * As a data class, two instances with the same phone number and password are equal and hash the
 * same.
 */
data class EnableMfaMutation(
    val phoneNumber: String,
    val password: String,
) : Mutation<EnableMfaMutation.Data> {
    override fun id(): String =
        OPERATION_ID

    override fun document(): String =
        Companion.document

    override fun name(): String =
        OPERATION_NAME

    @Throws(IOException::class)
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean,
    ) {
        // Writing the variables is left to LoginInputAdapter with this instance. The document
        // declares $phoneNumber and $password as non-null Strings, so both must be written under
        // those names.
        LoginInputAdapter.write(writer, this@EnableMfaMutation, customScalarAdapters, withDefaultValues)
    }

    override fun adapter(): Adapter<Data> =
        MfaResponseAdapters.EnableMfaDataAdapter.obj()

    override fun rootField(): CompiledField =
        CompiledField.Builder(
            "data",
            MutationSelections.MUTATION_TYPE,
        ).selections(EnableMfaSelection.INSTANCE.selections).build()


    data class Data(val enableMfa: EnableMfa) : Mutation.Data

    /**
     * __typename tells which of the document's two inline fragments applied, and each nullable
     * field stands for one of those fragments.
     */
    data class EnableMfa(
        val __typename: String,
        val onEnableMfa: OnEnableMfa?,
        val onEnableMfaProblem: OnEnableMfaProblem?,
    )

    data class OnEnableMfa(
        val status: String?,
        val requiredActions: List<RequiredAction>,
    )

    data class OnEnableMfaProblem(
        val problemType: EnableMfaProblemType,
    )

    companion object {
        const val OPERATION_ID: String =
            "698aa8da9780c7c7c822f08ab903188a856d13491be1aacab4462055dce2a1eb"
        const val OPERATION_NAME: String =
            "enableMfa"

        val document: String
            get() = "mutation enableMfa(\$phoneNumber: String!, \$password: String!) { enableMfa(phoneNumber: \$phoneNumber, password: \$password) { __typename ... on EnableMfa { status requiredActions } ... on EnableMfaProblem { problemType } } }"

        /**
         * Fake Data passes through the same adapter and selections as a real reply, rooted at the
         * "Mutation" type. Values come from the resolver unless block sets them.
         */
        fun build(
            resolver: FakeResolver = DefaultFakeResolver(TypeRegistry.types),
            block: MutationOperation.() -> Unit = {},
        ): Data = buildData(
            MutationSelections,
            block,
            MfaResponseAdapters.EnableMfaDataAdapter,
            EnableMfaSelection.INSTANCE.selections,
            "Mutation",
            resolver,
            ExecutionContextHolder.defaultContext,
        )
    }
}
