/*
 * Describes a GraphQL mutation that deletes a saved favorite place by its id and reads back the
 * single value the server returns. Apollo sends document() with the id written by
 * serializeVariables and parses the reply through adapter(). Both rootField() and build() use the
 * selection set from the aliased DeleteFavoritePlaceSelections; build() uses it to fake Data in
 * tests.
 */
package app.graphql

import app.graphql.adapters.DeleteFavoritePlaceV2Adapter
import app.graphql.adapters.PlaceIdVariableAdapter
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
import app.graphql.operations.DeleteFavoritePlaceMutation as DeleteFavoritePlaceSelections
import app.schema.TypeRegistry

data class DeleteFavoritePlaceMutation(val id: String) : Mutation<DeleteFavoritePlaceMutation.Data> {
    /**
     * The result is a plain String rather than an object, so the document selects no subfields
     * under deleteFavoritePlace_v2.
     */
    data class Data(val deleteFavoritePlace_v2: String) : Mutation.Data

    override fun document(): String = document

    override fun adapter(): Adapter<Data> = DeleteFavoritePlaceV2Adapter.DataAdapter.obj()

    override fun rootField(): CompiledField {
        with(CompiledField.Builder("data", MutationSelections.MUTATION_TYPE)) {
            // DeleteFavoritePlaceSelections is the operations class of the same name, imported
            // under an alias so it does not clash with this class.
            selections(DeleteFavoritePlaceSelections.instance.deleteFavoritePlaceSelections)
            return build()
        }
    }

    /**
     * PlaceIdVariableAdapter is handed this mutation so it can write the id property as a
     * variable. The document passes that variable to the server argument favoritePlaceId.
     */
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean,
    ) = PlaceIdVariableAdapter.writeId(writer, this, customScalarAdapters, withDefaultValues)

    /**
     * Repeats OPERATION_ID as a separate literal, so the two have to be edited together.
     */
    override fun id(): String = "8e6d907cefb5b7a4db220244bd55fe6cb21ebcbb095c46fa855f3c6b8417eaa6"

    override fun name(): String = "deleteFavoritePlace"

    companion object {
        const val OPERATION_ID = "8e6d907cefb5b7a4db220244bd55fe6cb21ebcbb095c46fa855f3c6b8417eaa6"

        const val OPERATION_NAME = "deleteFavoritePlace"

        /**
         * ID! makes the variable required, which matches the non-null id property.
         */
        val document: String
            get() =
                "mutation deleteFavoritePlace(" +
                    "\$id: ID!) { " +
                    "deleteFavoritePlace_v2(favoritePlaceId: \$id) }"

        /**
         * Follows the same fake-data path as a query, but uses the mutation adapter and the root
         * type name "Mutation". block sets fields on a MutationOperation before the resolver fills
         * the rest.
         */
        fun build(
            resolver: FakeResolver = DefaultFakeResolver(TypeRegistry.types),
            block: MutationOperation.() -> Unit = {},
        ): Data = buildData(
            MutationSelections.ADAPTER,
            block,
            DeleteFavoritePlaceV2Adapter.DataAdapter,
            DeleteFavoritePlaceSelections.instance.deleteFavoritePlaceSelections,
            "Mutation",
            resolver,
            ExecutionContextHolder.defaultContext,
        )
    }
}
