/*
 * Defines one Apollo GraphQL mutation that activates Entur IDB keys. The instance carries the
 * input, which serializeVariables hands to ActivateInputAdapter, and document() supplies the text
 * from queryString. adapter() parses the response into Data through EnturIdbKeysAdapter. The
 * result is a success with a token validity window or a problem with type, title and detail, and
 * __typename tells the two apart. The companion holds the fixed operation id and name, plus
 * buildCall, which builds Data from the schema's fake resolver without a server.
 */
package app.graphql

import app.graphql.operations.ActivateIdbKeysMutation
import app.graphql.adapters.ActivateInputAdapter
import app.graphql.adapters.EnturIdbKeysAdapter
import app.schema.TypeRegistry
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DefaultFakeResolver
import com.apollographql.apollo.api.FakeResolver
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.buildData
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import no.calvadex.lib.api.operations.type.ActivateEnturIDBKeysInput
import no.calvadex.lib.api.operations.type.ExecutionContextHolder
import no.calvadex.lib.api.operations.type.MutationOperation
import no.calvadex.lib.api.operations.type.MutationSelections
import java.time.OffsetDateTime

data class ActivateEnturIDBKeysMutation(
    val activateInput: ActivateEnturIDBKeysInput
) : Mutation<ActivateEnturIDBKeysMutation.Data> {
    /**
     * Fixed identifier for this operation, which Apollo can send in place of the full document
     * when persisted queries are in use.
     */
    override fun id() = OPERATION_ID

    override fun document() = queryString()

    /**
     * Writes the activateInput variable through ActivateInputAdapter, under the name declared as
     * $activateInput in queryString.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) =
        ActivateInputAdapter.writeActivateInput(writer, this, customScalarAdapters, withDefaultValues)

    override fun adapter() = EnturIdbKeysAdapter.ActivateIdbKeysAdapter.obj()

    /**
     * Root field named data on the Mutation type, carrying the same selections the adapter reads,
     * so Apollo can normalize the response for its cache.
     */
    override fun rootField() =
        CompiledField.Builder("data", MutationSelections.MUTATION_TYPE)
            .selections(ActivateIdbKeysMutation.INSTANCE.selections)
            .build()

    override fun name() = OPERATION_NAME

    data class Data(
        val activateEnturIDBKeys: ActivateEnturIDBKeys
    ) : Mutation.Data

    /**
     * Each fragment field is nullable because each matches only one inline fragment in
     * queryString, and __typename names the branch the server returned.
     */
    data class ActivateEnturIDBKeys(
        val __typename: String,
        val onEnturIDBKeysSuccess: OnEnturIDBKeysSuccess?,
        val onEnturIDBKeysProblem: OnEnturIDBKeysProblem?
    )

    data class OnEnturIDBKeysSuccess(
        val tokenValidityStart: OffsetDateTime,
        val tokenValidityEnd: OffsetDateTime
    )

    data class OnEnturIDBKeysProblem(
        val type: String,
        val title: String,
        val detail: String
    )

    companion object {
        const val OPERATION_ID =
            "f2fa0c721b9934862acb5108c7ea197299cc2bd32c00b3274daed0c655559f4f"
        /**
         * Equals the operation name written in queryString and is what name() reports.
         */
        const val OPERATION_NAME = "activateEnturIDBKeys"

        // Builds response data from the schema's fake resolver, e.g. for tests.
        fun buildCall(
            resolver: FakeResolver = DefaultFakeResolver(TypeRegistry.types),
            block: MutationOperation.() -> Unit = {}
        ): Data = buildData(
            MutationSelections.ADAPTER,
            block,
            EnturIdbKeysAdapter.ActivateIdbKeysAdapter,
            ActivateIdbKeysMutation.INSTANCE.selections,
            "Mutation",
            resolver,
            ExecutionContextHolder.getDefaultContext()
        )

        fun queryString(): String =
            "mutation activateEnturIDBKeys(\$activateInput: ActivateEnturIDBKeysInput!) { activateEnturIDBKeys(input: \$activateInput) { __typename ... on EnturIDBKeysSuccess { tokenValidityStart tokenValidityEnd } ... on EnturIDBKeysProblem { type title detail } } }"
    }
}
