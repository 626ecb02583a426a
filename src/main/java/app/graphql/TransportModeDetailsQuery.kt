/*
 * Describes a variable-free GraphQL query that lists transport modes, each with a color and a text
 * color. Both colors are read through the shared colorFragment selection of dark and default
 * values. Because the query has no variables, serializeVariables writes nothing, and equals and
 * hashCode treat all instances as one. adapter() and rootField() supply the parser and the
 * compiled selection tree that turn the response into Data. buildQuery in the companion builds the
 * same Data from a fake resolver.
 */
package app.graphql

import app.fragments.ColorFragment
import app.graphql.adapters.TransportAdapters
import app.graphql.operations.TransportModeDetailsQuery as TransportModeDetailsQuerySelections
import app.schema.TypeRegistry
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DefaultFakeResolver
import com.apollographql.apollo.api.FakeResolver
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.buildData
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import no.calvadex.lib.api.operations.type.OperationVariables
import no.calvadex.lib.api.operations.type.QueryOperation
import no.calvadex.lib.api.operations.type.TransportMode
import no.calvadex.lib.api.operations.type.ExecutionContextHolder

class TransportModeDetailsQuery : Query<TransportModeDetailsQuery.Data> {
    override fun document(): String = Companion.document()

    override fun id(): String = OPERATION_ID

    override fun name(): String = OPERATION_NAME

    override fun adapter(): Adapter<Data> = TransportAdapters.TransportModeDetailsListAdapter.obj()

    override fun rootField(): CompiledField = CompiledField.Builder("data", OperationVariables.queryType)
        .selections(TransportModeDetailsQuerySelections.INSTANCE.selections)
        .build()

    // The query has no variables, so there is nothing to write.
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaults: Boolean
    ) {
    }

    // Without variables every instance of this query is equal to every other.
    override fun hashCode(): Int = TransportModeDetailsQuery::class.hashCode()

    /**
     * Matches on the exact runtime class, consistent with the class-based hashCode above, so any
     * two instances compare equal and null never does.
     */
    override fun equals(other: Any?): Boolean =
        other != null && other.javaClass == TransportModeDetailsQuery::class.java

    companion object {
        const val OPERATION_ID: String = "2bfb4d7d7c621ec4b18eb33cf3e761494fce5dca369261a8c8d590aabe7058f1"

        const val OPERATION_NAME: String = "transportModeDetails"

        // Builds response data through the given fake resolver.
        fun buildQuery(
            resolver: FakeResolver = DefaultFakeResolver(TypeRegistry.types),
            block: QueryOperation.() -> Unit = {
            }
        ): Data = buildData(
            OperationVariables,
            block,
            TransportAdapters.TransportModeDetailsListAdapter,
            TransportModeDetailsQuerySelections.INSTANCE.selections,
            "Query",
            resolver,
            ExecutionContextHolder.defaultContext
        )

        /**
         * The colorFragment definition is appended after the operation because the query spreads
         * it twice, under color and under textColor. GraphQL servers reject a document that
         * spreads a fragment without defining it.
         */
        fun document(): String =
            "query $OPERATION_NAME { transportModeDetails { transportMode colors { color { __typename ...colorFragment } textColor { __typename ...colorFragment } } } }  fragment colorFragment on Color { dark default }"
    }

    /**
     * Each list entry pairs a transportMode from the schema enum with a non-null colors object, so
     * every entry carries both color objects.
     */
    data class TransportModeDetail(
        val transportMode: TransportMode,
        val colors: Colors
    )

    data class Data(
        val transportModeDetails: List<TransportModeDetail>
    ) : Query.Data

    data class Colors(
        val color: Color2,
        val textColor: TextColor
    )

    /**
     * Color2 and TextColor have the same shape but stay separate types, one per selected field.
     */
    data class Color2(
        val __typename: String,
        val fragment: ColorFragment
    )

    /**
     * Like Color2, this type's fragment holds the dark and default values selected by
     * colorFragment, alongside __typename.
     */
    data class TextColor(
        val __typename: String,
        val fragment: ColorFragment
    )
}
