/*
 * Describes the initActivateIDBKeys GraphQL mutation: it takes one required input object, writes
 * it through InitInputAdapter, and reads a result whose concrete type decides which of two nested
 * objects is filled. Apollo parses replies through adapter() into Data, and the companion's
 * execute builds the same Data from a fake resolver so it can be used without a server.
 */
package app.graphql

import app.graphql.operations.InitEnturIDBKeysSelections
import app.graphql.adapters.InitActivateKeysData
import app.graphql.adapters.InitInputAdapter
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
import no.calvadex.lib.api.operations.type.InitActivateEnturIDBKeysInput
import no.calvadex.lib.api.operations.type.MutationOperation
import no.calvadex.lib.api.operations.type.MutationSelections
import app.schema.TypeRegistry

/**
 * initInput is non-null, matching the required InitActivateEnturIDBKeysInput! variable in
 * document.
 */
data class InitActivateIDBKeysMutation(
     val initInput: InitActivateEnturIDBKeysInput
) : Mutation<InitActivateIDBKeysMutation.Data> {
    /**
     * Equality and hash depend only on initActivateEnturIDBKeys, the single field.
     */
    data class Data(val initActivateEnturIDBKeys: InitActivateEnturIDBKeys) : Mutation.Data {
        override fun toString(): String = "Data(initActivateEnturIDBKeys=$initActivateEnturIDBKeys)"

        override fun hashCode(): Int = initActivateEnturIDBKeys.hashCode()

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false
            return initActivateEnturIDBKeys == other.initActivateEnturIDBKeys
        }
    }

    /**
     * The two nullable fields mirror the document's inline fragments on InitEnturIDBKeysSuccess
     * and EnturIDBKeysProblem; callers tell success from a problem by which one is non-null or by
     * __typename.
     */
    data class InitActivateEnturIDBKeys(
         val __typename: String,
         val onInitEnturIDBKeysSuccess: OnInitEnturIDBKeysSuccess?,
         val onEnturIDBKeysProblem: OnEnturIDBKeysProblem?
    )

    data class OnEnturIDBKeysProblem(
         val detail: String,
         val title: String,
         val type: String
    )

    /**
     * nonce is non-null in the type, while googleCloudProjectNumber may come back as null in a
     * success reply.
     */
    data class OnInitEnturIDBKeysSuccess(val googleCloudProjectNumber: String?, val nonce: String)

    override fun adapter(): Adapter<Data> = InitActivateKeysData.InitActivateKeysFieldAdapter.obj()

    override fun document(): String = InitActivateIDBKeysMutation.document

    override fun id(): String = OPERATION_ID

    override fun name(): String = OPERATION_NAME

    /**
     * Unlike the query, the root type comes from MutationSelections.ADAPTER.responseField, with
     * selections from InitEnturIDBKeysSelections.INSTANCE.
     */
    override fun rootField(): CompiledField = CompiledField.Builder("data", MutationSelections.ADAPTER.responseField).selections(
        InitEnturIDBKeysSelections.INSTANCE.selections).build()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaults: Boolean) {
        InitInputAdapter.writeInitInput(writer, this, customScalarAdapters, withDefaults)
    }

    /**
     * The companion's execute names "Mutation" as the root type, so the fake resolver builds data
     * for the mutation root.
     */
    companion object {
        const val OPERATION_ID: String = "4ea7577900bdde5100da1682e3744cce0c205da69c6b3efcc04b9f7b21764e6f"

        const val OPERATION_NAME: String = "initActivateIDBKeys"

        /**
         * Only the two result types are selected, and no fragment definitions follow, since both
         * spreads are inline.
         */
        val document: String =
            "mutation initActivateIDBKeys(\$initInput: InitActivateEnturIDBKeysInput!) { initActivateEnturIDBKeys(input: \$initInput) { __typename ... on InitEnturIDBKeysSuccess { googleCloudProjectNumber nonce } ... on EnturIDBKeysProblem { detail title type } } }"

        // Builds response data for this mutation from the given fake resolver.
        fun execute(
            resolver: FakeResolver = DefaultFakeResolver(TypeRegistry.types),
            block: MutationOperation.() -> Unit = {},
        ) = buildData(
            MutationSelections.ADAPTER,
            block,
            InitActivateKeysData.InitActivateKeysFieldAdapter,
            InitEnturIDBKeysSelections.INSTANCE.selections,
            "Mutation",
            resolver,
            ExecutionContextHolder.defaultContext,
        )
    }
}
