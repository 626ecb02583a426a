/*
 * Describes the getPointsOfInterest GraphQL query, which takes no variables and returns a list of
 * points of interest, in the form Apollo Kotlin expects of an operation. Each list item keeps its
 * __typename next to the fields read through pointOfInterestFragment, which the document text
 * defines after the query. Parsing goes through
 * PointsOfInterestResponseAdapters.PointsOfInterestAdapter, and rootField and buildOperation both
 * use rootSelections of the operations-package PointsOfInterestQuery, so the compiled field tree
 * and built data share one selection set.
 */
package app.graphql

import app.fragments.PointOfInterestFragment
import app.graphql.adapters.PointsOfInterestResponseAdapters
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

class PointsOfInterestQuery : Query<PointsOfInterestQuery.Data> {
    override fun name(): String {
        return operationName
    }

    override fun id(): String {
        return operationId
    }

    override fun document(): String {
        return document
    }

    /**
     * Wraps the shared selections under a synthetic "data" field typed with the query root type
     * from OperationVariables.
     */
    override fun rootField(): CompiledField {
        return CompiledField.Builder(
            "data",
            OperationVariables.queryType
        ).selections(
            app.graphql.operations.PointsOfInterestQuery.rootSelections
        ).build()
    }

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaults: Boolean) {
        // This query takes no variables.
    }

    override fun adapter(): Adapter<Data> {
        return PointsOfInterestResponseAdapters.PointsOfInterestAdapter.obj()
    }

    /**
     * Instances hold no state, so any two are equal; null gives false, and a subclass instance is
     * not equal because javaClass must match exactly.
     */
    override fun equals(other: Any?): Boolean {
        return other?.javaClass == PointsOfInterestQuery::class.java
    }

    /**
     * One constant per class keeps hashCode consistent with equals.
     */
    override fun hashCode(): Int {
        return PointsOfInterestQuery::class.hashCode()
    }

    /**
     * The list and its items are non-null, so a reply with no points is an empty list rather than
     * null.
     */
    data class Data(val pointsOfInterest: List<PointsOfInterest>) : Query.Data

    /**
     * The fragment's fields (id, name, description, location) live in PointOfInterestFragment, not
     * on this class, while __typename sits beside them because the query selects it next to the
     * spread.
     */
    data class PointsOfInterest(
        val __typename: String,
        val pointOfInterestFragment: PointOfInterestFragment
    )

    companion object {
        const val operationName: String = "getPointsOfInterest"
        const val operationId: String =
            "1dd84d05793b2a4122f4b86ec315dde61bf7fc1b87a9bacd6133e9c740262bbb"

        /**
         * The string holds two definitions, the query and the fragment it spreads; the fragment
         * must travel with the query because the query names it, and GraphQL rejects a spread of
         * an undefined fragment.
         */
        val document: String
            get() = "query getPointsOfInterest { pointsOfInterest { __typename ...pointOfInterestFragment } }  fragment pointOfInterestFragment on PointOfInterest { id name { key text pluralText } description { key text pluralText } location { latitude longitude } }"

        /**
         * Builds a [Data] instance from [block], resolving the fields it leaves unset through [resolver].
         */
        fun buildOperation(
            resolver: FakeResolver = DefaultFakeResolver(TypeRegistry.types),
            block: QueryOperation.() -> Unit = {},
        ): PointsOfInterestQuery.Data =
            buildData(
                OperationVariables,
                block,
                PointsOfInterestResponseAdapters.PointsOfInterestAdapter,
                app.graphql.operations.PointsOfInterestQuery.rootSelections,
                "Query",
                resolver,
                ExecutionContextHolder.defaultContext,
            )
    }
}
