/*
 * Describes one GraphQL query that asks whether a line, given as a LineFavoriteInput, is a
 * favourite at a stop place, and gets back a single Boolean. Apollo calls document(), id() and
 * name() to send the request. It calls serializeVariables() to write line and stopPlaceId, and
 * adapter() to read the response into Data. rootField() and buildQuery() use the same
 * IsFavoriteLineQuery selections, so cache access and fake data cover the same fields as a real
 * response.
 */
package app.graphql

import app.graphql.operations.IsFavoriteLineQuery
import app.graphql.adapters.FavoriteLineResponseAdapters
import app.graphql.adapters.LineStopAdapter
import app.schema.TypeRegistry
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DefaultFakeResolver
import com.apollographql.apollo.api.FakeResolver
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.buildData
import com.apollographql.apollo.api.obj
import no.calvadex.lib.api.operations.type.ExecutionContextHolder
import no.calvadex.lib.api.operations.type.LineFavoriteInput
import no.calvadex.lib.api.operations.type.OperationVariables
import no.calvadex.lib.api.operations.type.QueryOperation

/**
 * As a data class, two queries with equal line and stopPlaceId values compare equal and share a
 * hashCode.
 */
data class FavouriteLineQuery(val line: LineFavoriteInput, val stopPlaceId: String) : Query<FavouriteLineQuery.Data> {

    override fun document(): String = OPERATION_DOCUMENT

    /**
     * obj() wraps the field adapter so that it opens and closes the surrounding JSON object around
     * the fields it reads into Data.
     */
    override fun adapter(): Adapter<Data> = FavoriteLineResponseAdapters.IsFavoriteLineAdapter.obj()

    /**
     * The root is named "data" on the query type and carries the operation's selections, which
     * Apollo walks when it reads or writes its normalized cache.
     */
    override fun rootField(): CompiledField {
        return CompiledField.Builder("data", OperationVariables.queryType)
            .selections(IsFavoriteLineQuery.INSTANCE.selections)
            .build()
    }

    /**
     * The whole query instance goes to LineStopAdapter, which takes line and stopPlaceId from it;
     * the names it writes must match $line and $stopPlaceId in OPERATION_DOCUMENT.
     */
    override fun serializeVariables(writer: com.apollographql.apollo.api.json.JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaults: Boolean) {
        LineStopAdapter.write(writer, this, customScalarAdapters, withDefaults)
    }

    override fun id(): String = OPERATION_ID

    override fun name(): String = OPERATION_NAME

    override fun toString(): String {
        return "IsFavouriteLineQuery(line=${this.line}, stopPlaceId=${this.stopPlaceId})"
    }

    data class Data(
        val isFavoriteLine: Boolean
    ) : Query.Data {
        override fun toString(): String {
            return "Data(isFavoriteLine=${this.isFavoriteLine})"
        }
    }

    companion object {
        /**
         * A getter, so the string is rebuilt on each access; the \$ escapes stop Kotlin templating
         * and leave $line and $stopPlaceId as GraphQL variables, both declared non-null with !.
         */
        val OPERATION_DOCUMENT: String
            get() = ("query isFavouriteLine(\$line: LineFavoriteInput!, \$stopPlaceId: String!) { "
                + "isFavoriteLine(line: \$line, stopPlaceId: \$stopPlaceId) "
                + "}")

        /**
         * Returned by id(); it is stored apart from OPERATION_DOCUMENT, so editing the document
         * text leaves it unchanged.
         */
        const val OPERATION_ID: String = "32de1deb77fdf04ab1696d53a42c756b216f91da96f8e4b1b34bd6b447c64ec9"

        const val OPERATION_NAME: String = "isFavouriteLine"

        /**
         * Builds Data without a server through Apollo's data builder: the default block sets
         * nothing, so the resolver, by default backed by TypeRegistry.types, supplies
         * isFavoriteLine.
         */
        fun buildQuery(resolver: FakeResolver = DefaultFakeResolver(TypeRegistry.types), block: Function1<in QueryOperation, Unit> = { ignoreBlock(it) }): Data {
            return buildData(
                OperationVariables,
                block,
                FavoriteLineResponseAdapters.IsFavoriteLineAdapter,
                IsFavoriteLineQuery.INSTANCE.selections,
                "Query",
                resolver,
                ExecutionContextHolder.defaultContext
            )
        }

        private fun ignoreBlock(queryOperation: QueryOperation) {}
    }
}
