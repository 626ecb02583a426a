/*
 * Builds the GraphQL mutation that sends the ids of the favorite places in their new order, and
 * reads back a nullable Boolean. The runtime takes the request from document(), id() and name(),
 * writes the id list through serializeVariables(), and parses the reply into Data through
 * adapter(). parse() creates fake Data from the same root selections that rootField() uses.
 */
package app.graphql

import com.apollographql.apollo.api.json.JsonWriter
import app.graphql.adapters.FavoritePlaceIdsAdapter
import app.graphql.adapters.SortOrderAdapters
import app.schema.TypeRegistry
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DefaultFakeResolver
import com.apollographql.apollo.api.FakeResolver
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.buildData
import com.apollographql.apollo.api.obj
import no.calvadex.lib.api.operations.type.ExecutionContextHolder
import no.calvadex.lib.api.operations.type.MutationOperation
import no.calvadex.lib.api.operations.type.MutationSelections

/**
 * GraphQL mutation that stores a new order of the favorite places.
 */
data class UpdateFavoritePlaceSortOrderMutation(
    val favoritePlaceIds: List<String>,
) : Mutation<UpdateFavoritePlaceSortOrderMutation.Data> {
    override fun document(): String = DOCUMENT

    override fun adapter(): Adapter<Data> = SortOrderAdapters.UpdateSortOrderAdapter.obj()

    /**
     * The selections come from the operations class of the same simple name. Inside this class the
     * short name refers to this class itself, so the other one is written fully qualified, both
     * here and in parse().
     */
    override fun rootField(): CompiledField =
        CompiledField
            .Builder("data", MutationSelections.MUTATION_TYPE)
            .selections(app.graphql.operations.UpdateFavoritePlaceSortOrderMutation.INSTANCE.rootSelections)
            .build()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        // FavoritePlaceIdsAdapter.writeFavoritePlaceIds gets this mutation and has to write
        // $favoritePlaceIds as declared in DOCUMENT. The type is [String!]!, so the list itself is
        // required but may be empty, and no element may be null.
        FavoritePlaceIdsAdapter.writeFavoritePlaceIds(writer, this, customScalarAdapters, withDefaultValues)
    }

    override fun id(): String = ID

    override fun name(): String = OPERATION_NAME

    /**
     * The result field is nullable, unlike the required orderId-style results elsewhere.
     */
    data class Data(
        val updateFavoritePlaceSortOrder: Boolean?,
    ) : Mutation.Data

    /**
     * parse() runs buildData with "Mutation" as the root type. The default resolver uses
     * TypeRegistry.types, and block can set the result value.
     */
    companion object {
        const val ID = "41081b4008496bc7edd8f33b6da136b32fe86597ec1f7e1daf1a39113c34712b"

        const val OPERATION_NAME = "updateFavoritePlaceSortOrder"

        val DOCUMENT: String =
            "mutation updateFavoritePlaceSortOrder(\$favoritePlaceIds: [String!]!) { updateFavoritePlaceSortOrder(favoritePlaceIds: \$favoritePlaceIds) }"

        /**
         * Builds response data from [resolver], shaped by [block].
         */
        fun parse(
            resolver: FakeResolver = DefaultFakeResolver(TypeRegistry.types),
            block: (MutationOperation.() -> Unit) = {},
        ): Data =
            buildData(
                MutationSelections,
                block,
                SortOrderAdapters.UpdateSortOrderAdapter,
                app.graphql.operations.UpdateFavoritePlaceSortOrderMutation.INSTANCE.rootSelections,
                "Mutation",
                resolver,
                ExecutionContextHolder.defaultContext,
            )
    }
}
