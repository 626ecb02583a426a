/*
 * Describes a GraphQL query with no variables that fetches the quay accessibility filter values.
 * It bundles the query text, operation id, name, response adapter and compiled selections into
 * Apollo's Query contract. The same adapter and selections serve two paths: parsing a real
 * response through adapter() and rootField(), and building fake Data in readData. The result is a
 * list of entries, each holding its __typename plus the data read through the quay fragment, which
 * itself nests filter items.
 */
package app.graphql

import app.fragments.QuayAccessibilityFilterValuesFragment
import app.graphql.adapters.FilterAdapters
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
import no.calvadex.lib.api.operations.type.ExecutionContextHolder
import no.calvadex.lib.api.operations.type.OperationVariables
import no.calvadex.lib.api.operations.type.QueryOperation

class QuayAccessibilityFilterValuesQuery :
    Query<QuayAccessibilityFilterValuesQuery.Data> {
    companion object {
        const val OPERATION_ID: String = "2332b1ebe68d0632527a429605bcc9b49c100bd4d1ee1b006a177c81c3beedfa"
        const val OPERATION_NAME: String =
            "getQuayAccessibilityFilterValues"

        /** Builds fake [Data] for this query using the given resolver. */
        fun readData(
            resolver: FakeResolver = DefaultFakeResolver(TypeRegistry.types),
            block: (QueryOperation.() -> Unit) = {}
        ): Data {
            // Uses the same adapter and selections as adapter() and rootField(), with "Query" as
            // the root typename, so fake data has the shape a real response would parse to. The
            // block can set field values before the fake data is built.
            return buildData(
                OperationVariables.Companion,
                block,
                FilterAdapters.QuayFilterValuesAdapter,
                app.graphql.operations.QuayAccessibilityFilterValuesQuery.instance.quayAccessibilityFilterValuesSelections,
                "Query",
                resolver,
                ExecutionContextHolder.defaultContext
            )
        }

        /**
         * Both fragment definitions must be in the document, because
         * quayAccessibilityFilterValuesFragment spreads filterItemFragment for each platform
         * assessment.
         */
        fun queryText(): String =
            "query getQuayAccessibilityFilterValues { quayAccessibilityFilterValues { __typename ...quayAccessibilityFilterValuesFragment } }  fragment filterItemFragment on FilterItem { id title description }  fragment quayAccessibilityFilterValuesFragment on QuayAccessibilityFilterValues { id title platformAssessments { __typename ...filterItemFragment } }"
    }

    /**
     * The query carries no state, so every instance hashes to its class's hash, which matches
     * equals below.
     */
    override fun hashCode(): Int = this::class.hashCode()

    override fun adapter(): Adapter<Data> = FilterAdapters.QuayFilterValuesAdapter.obj()

    override fun id(): String = OPERATION_ID

    override fun name(): String = OPERATION_NAME

    override fun document(): String = queryText()

    /**
     * Equal to any object of exactly this runtime class, and unequal to null.
     */
    override fun equals(other: Any?): Boolean = other?.javaClass == this::class.java

    override fun rootField(): CompiledField =
        CompiledField.Builder("data", OperationVariables.Companion.queryType)
            .selections(app.graphql.operations.QuayAccessibilityFilterValuesQuery.instance.quayAccessibilityFilterValuesSelections)
            .build()

    /**
     * The query declares no variables, so nothing is written.
     */
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean,
    ) {
    }

    data class Data(
        val quayAccessibilityFilterValues: List<QuayAccessibilityFilterValue>,
    ) : Query.Data

    /**
     * Keeps __typename next to the fragment data, since the query asks for __typename at this
     * level before spreading the fragment.
     */
    data class QuayAccessibilityFilterValue(
        val __typename: String,
        val quayAccessibilityFilterValuesFragment: QuayAccessibilityFilterValuesFragment,
    )
}
