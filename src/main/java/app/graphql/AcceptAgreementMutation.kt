/*
 * Defines the GraphQL mutation that accepts an agreement by id, optionally with an age proof, and
 * returns one string field. Apollo calls document() for the query text, serializeVariables() to
 * write agreementId and ageProof, and adapter() to parse the response into Data. rootField() and
 * buildMutation share the same selections and adapter. As a result, fake Data built without a
 * server has the same shape as a parsed response.
 */
package app.graphql

import app.graphql.adapters.AcceptAgreementAdapters
import app.graphql.adapters.AgreementWriter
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
import java.io.IOException
import no.calvadex.lib.api.operations.type.MutationOperation
import no.calvadex.lib.api.operations.type.MutationSelections
import no.calvadex.lib.api.operations.type.ExecutionContextHolder

/**
 * As a data class, two mutations with equal agreementId and ageProof compare equal; ageProof
 * defaults to Optional.Absent rather than a null value.
 */
data class AcceptAgreementMutation(
    val agreementId: String,
    val ageProof: Optional<String> = Optional.Absent
) : Mutation<AcceptAgreementMutation.Data> {
    /**
     * Holds the single non-null string that the acceptAgreement_v2 field returns, matching the
     * field selected in mutationText().
     */
    data class Data(
        val acceptAgreement_v2: String
    ) : Mutation.Data

    override fun document(): String = Companion.mutationText()

    override fun adapter(): Adapter<Data> =
        AcceptAgreementAdapters.AcceptAgreementAdapter.obj()

    /**
     * Builds the root "data" field on the mutation type from the shared operation selections, the
     * same list that buildMutation passes to buildData.
     */
    override fun rootField(): CompiledField = CompiledField
        .Builder("data", MutationSelections.MUTATION_TYPE)
        .selections(app.graphql.operations.AcceptAgreementMutation.INSTANCE.selections)
        .build()

    @Throws(IOException::class)
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean
    ) {
        // Passes the whole operation so the writer reads both agreementId and ageProof itself;
        // withDefaultValues is forwarded unchanged.
        AgreementWriter.writeAgreement(
            writer = writer,
            value = this,
            customScalarAdapters = customScalarAdapters,
            withDefaults = withDefaultValues
        )
    }

    override fun id(): String = OPERATION_ID

    override fun name(): String = OPERATION_NAME

    companion object {
        const val OPERATION_ID: String =
            "3bb181ef7593cca790ecda307e1ffb01900c965deefe7b74b7c952c41826586f"
        const val OPERATION_NAME: String = "acceptAgreement"

        /**
         * Produces Data with no network call by running block on a MutationOperation and filling
         * the selected fields from resolver, which by default draws on TypeRegistry.types.
         */
        fun buildMutation(
            resolver: FakeResolver = DefaultFakeResolver(TypeRegistry.types),
            block: MutationOperation.() -> Unit = {},
        ): Data = buildData(
            MutationSelections.ADAPTER,
            block,
            AcceptAgreementAdapters.AcceptAgreementAdapter,
            app.graphql.operations.AcceptAgreementMutation.INSTANCE.selections,
            "Mutation",
            resolver,
            ExecutionContextHolder.defaultContext
        )

        fun mutationText(): String =
            "mutation acceptAgreement(\$agreementId: String!, \$ageProof: String) { acceptAgreement_v2(id: \$agreementId, ageProof: \$ageProof) }"
    }
}
