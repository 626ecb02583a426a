/*
 * Defines the revertToAnonymous GraphQL mutation, which takes no variables and returns only an
 * access token. RevertToAnonymousResponseAdapters.RevertToAnonymousAdapter reads the response into
 * Data, and rootField describes the same selections against the mutation type. Since instances
 * hold no state, equality depends only on the class. The companion's build returns fake Data from
 * a resolver.
 */
package app.graphql

import app.graphql.operations.RevertToAnonymousSelections
import app.graphql.adapters.RevertToAnonymousResponseAdapters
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
import no.calvadex.lib.api.operations.type.MutationOperation
import no.calvadex.lib.api.operations.type.MutationSelections

class RevertToAnonymousMutation : Mutation<RevertToAnonymousMutation.Data> {
    data class Data(
        val revertToAnonymousV2: RevertToAnonymousV2,
    ) : Mutation.Data

    /**
     * The Kotlin property is spelled revertToAnonymousV2, while DOCUMENT requests
     * revertToAnonymous_v2.
     */
    data class RevertToAnonymousV2(
        val accessToken: String,
    )

    override fun document(): String = DOCUMENT

    override fun name(): String = OPERATION_NAME

    override fun id(): String = OPERATION_ID

    /**
     * Writes nothing, because DOCUMENT declares no variables.
     */
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaults: Boolean,
    ) {
        // no variables
    }

    override fun adapter(): Adapter<Data> = RevertToAnonymousResponseAdapters.RevertToAnonymousAdapter.obj(false)

    override fun rootField(): CompiledField =
        CompiledField.Builder("data", MutationSelections.MUTATION_TYPE)
            .selections(RevertToAnonymousSelections.INSTANCE.revertToAnonymous)
            .build()

    /**
     * Any two instances are equal because the class has no fields, and hashCode below uses the
     * class hash to match.
     */
    override fun equals(other: Any?): Boolean = other != null && other::class == RevertToAnonymousMutation::class

    override fun hashCode(): Int = RevertToAnonymousMutation::class.hashCode()

    companion object {
        const val OPERATION_ID: String =
            "f864c889a04bf4ed917c7ca90eae05a02f8980af8c0d8d3e39da550765691767"

        const val OPERATION_NAME: String = "revertToAnonymous"

        val DOCUMENT =
            "mutation revertToAnonymous { revertToAnonymous_v2 { accessToken } }"

        private fun emptyBlock(mutationOperation: MutationOperation) {
        }

        // By default, block is a no-op and the accessToken comes from a DefaultFakeResolver over
        // TypeRegistry.types; a caller can pass a block to set fields on the MutationOperation
        // builder.
        fun build(
            resolver: FakeResolver = DefaultFakeResolver(TypeRegistry.types),
            block: (MutationOperation) -> Unit = ::emptyBlock,
        ): Data =
            buildData(
                MutationSelections.ADAPTER,
                block,
                RevertToAnonymousResponseAdapters.RevertToAnonymousAdapter,
                RevertToAnonymousSelections.INSTANCE.revertToAnonymous,
                "Mutation",
                resolver,
                ExecutionContextHolder.defaultContext,
            )
    }
}
