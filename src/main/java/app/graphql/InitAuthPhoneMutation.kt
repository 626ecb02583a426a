/*
 * Defines a GraphQL mutation that sends one phone number and reads back a result that is either a
 * session or a problem report. The Apollo runtime takes the id, name and document text from this
 * class. It writes the phoneNumber variable through serializeVariables and parses the response
 * into Data with the adapter. The two nullable wrappers in InitiateAuthPhone mirror the document's
 * inline fragments on InitiateAuthPhone and InitiateAuthPhoneProblem. buildMutation produces Data
 * without a network call.
 */
package app.graphql

import app.graphql.adapters.InitiateAuthPhoneAdapters
import app.graphql.adapters.InitAuthPhoneVariablesAdapter
import app.graphql.selections.InitAuthPhoneMutationSelections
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
import no.calvadex.lib.api.operations.type.ExecutionContextHolder
import no.calvadex.lib.api.operations.type.InitiateAuthPhoneProblemType2
import no.calvadex.lib.api.operations.type.MutationOperation
import no.calvadex.lib.api.operations.type.MutationSelections

data class InitAuthPhoneMutation(
    val phoneNumber: String,
) : Mutation<InitAuthPhoneMutation.Data> {
    /**
     * Returns the fixed hash string in OPERATION_ID, which a client can send in place of the full
     * document text.
     */
    override fun id() = OPERATION_ID

    override fun name(): String = OPERATION_NAME

    override fun document() = document

    override fun adapter(): Adapter<Data> = InitiateAuthPhoneAdapters.InitiateAuthPhoneDataAdapter.obj()

    /**
     * Roots the compiled selection tree at a field named "data" of the Mutation type, so the
     * runtime can walk the response against the same selections the adapter reads.
     */
    override fun rootField(): CompiledField {
        return CompiledField
            .Builder("data", MutationSelections.MUTATION_TYPE)
            .selections(InitAuthPhoneMutationSelections.MUTATION_initAuthPhone_ROOT_SELECTIONS)
            .build()
    }

    @Throws(IOException::class)
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaults: Boolean,
    ) {
        // Writing the variables is left to the adapter, which gets this instance as the value and
        // receives withDefaults under the parameter name toto.
        InitAuthPhoneVariablesAdapter.write(
            writer = writer,
            value = this,
            customScalarAdapters = customScalarAdapters,
            toto = withDefaults,
        )
    }

    companion object {
        /**
         * The GraphQL query for this operation.
         */
        val document: String
            get() = "mutation initAuthPhone(\$phoneNumber: String!) { initiateAuthPhone(phoneNumber: \$phoneNumber) { __typename ... on InitiateAuthPhone { session } ... on InitiateAuthPhoneProblem { problemType shouldMerge } } }"

        const val OPERATION_ID: String = "f3d3ac45eaada9cb9f9e2081d515147208aa0b74875d5be77f22bffc633e4c06"

        const val OPERATION_NAME: String = "initAuthPhone"

        /**
         * Fields set in block on the MutationOperation builder are used as given, and the resolver
         * fills the rest, by default from TypeRegistry.types; the result goes through the same
         * adapter and root selections as a real response.
         */
        fun buildMutation(
            resolver: FakeResolver = DefaultFakeResolver(TypeRegistry.types),
            block: MutationOperation.() -> Unit = {},
        ): Data = buildData(
            MutationSelections.ADAPTER,
            block,
            InitiateAuthPhoneAdapters.InitiateAuthPhoneDataAdapter,
            InitAuthPhoneMutationSelections.MUTATION_initAuthPhone_ROOT_SELECTIONS,
            "Mutation",
            resolver,
            ExecutionContextHolder.defaultContext,
        )
    }

    /**
     * The data for this operation.
     */
    data class Data(
        val initiateAuthPhone: InitiateAuthPhone,
    ) : Mutation.Data

    /**
     * __typename names the concrete result type, and each nullable field holds the data of the
     * matching inline fragment.
     */
    data class InitiateAuthPhone(
        val __typename: String,
        val onInitiateAuthPhone: OnInitiateAuthPhone?,
        val onInitiateAuthPhoneProblem: OnInitiateAuthPhoneProblem?,
    )

    data class OnInitiateAuthPhone(
        val session: String?,
    )

    data class OnInitiateAuthPhoneProblem(
        val problemType: InitiateAuthPhoneProblemType2,
        val shouldMerge: Boolean?,
    )
}
