/*
 * Wraps the getDemandResponsiveTransportFeedbackOptions GraphQL query, which takes no variables
 * and returns a list of feedback options, each read through the demandResponsiveTransportFeedback
 * fragment. Because the query is a plain class with no properties, equals and hashCode are written
 * by hand so that every instance is equal. Responses are decoded by DemandResponsiveDataAdapter
 * against the selections from DemandResponsiveTransportFeedbackQuery. The companion's execute
 * reuses both to build fake Data.
 */
package app.graphql

import app.graphql.operations.DemandResponsiveTransportFeedbackQuery
import app.graphql.adapters.DemandResponsiveAdapters
import app.fragments.DemandResponsiveTransportFeedback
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
import no.calvadex.lib.api.operations.type.ExecutionContextHolder

class DemandResponsiveTransportFeedbackOptionsQuery() : Query<DemandResponsiveTransportFeedbackOptionsQuery.Data> {
    override fun document(): String = DOCUMENT

    override fun name(): String = OPERATION_NAME

    override fun id(): String = OPERATION_ID

    /**
     * Decodes into Data using the same adapter that execute passes to buildData.
     */
    override fun adapter(): Adapter<Data> = DemandResponsiveAdapters.DemandResponsiveDataAdapter.obj(false)

    override fun rootField(): CompiledField {
        return CompiledField.Builder("data", OperationVariables.queryType)
            .selections(DemandResponsiveTransportFeedbackQuery.INSTANCE.demandResponsiveTransportFeedbackOptions)
            .build()
    }

    /**
     * The body is left empty because DOCUMENT declares no variables, so nothing needs to be
     * written.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaults: Boolean) {
        // This query has no variables to write.
    }

    /**
     * Compares by class only, since the query holds no state; null or an object of any other class
     * gives false.
     */
    override fun equals(other: Any?): Boolean {
        return other != null && this::class == other::class
    }

    /**
     * Hashes the class itself, so all equal instances share one hash code, as the equals contract
     * requires.
     */
    override fun hashCode(): Int {
        return this::class.hashCode()
    }

    /**
     * The list type is non-null, so Data always holds a list, which may be empty.
     */
    data class Data(
        val demandResponsiveTransportFeedbackOptions: List<DemandResponsiveTransportFeedbackOption>,
    ) : Query.Data

    data class DemandResponsiveTransportFeedbackOption(
        val __typename: String,
        val demandResponsiveTransportFeedback: DemandResponsiveTransportFeedback,
    )

    companion object {
        const val OPERATION_ID: String = "3d615577f4a25f3aaef6cf80c4422ebb72c702c80f75181dbf3f37516157f88d"

        /**
         * Declared with a getter, so the string is produced on each read. The fragment text
         * follows the operation so that ...demandResponsiveTransportFeedback resolves, selecting
         * sentiment, text and nested categories with their options.
         */
        val DOCUMENT: String
            get() =
                "query getDemandResponsiveTransportFeedbackOptions { demandResponsiveTransportFeedbackOptions { __typename ...demandResponsiveTransportFeedback } }  fragment demandResponsiveTransportFeedback on DemandResponsiveTransport_Feedback { sentiment text categories { key text options { key text sentiment category } } }"

        const val OPERATION_NAME: String = "getDemandResponsiveTransportFeedbackOptions"

        /** Builds fake [Data] from [resolver], with the values set in [block]. */
        fun execute(resolver: FakeResolver = DefaultFakeResolver(TypeRegistry.types), block: QueryOperation.() -> Unit = {}): Data {
            // Passes "Query" as the root type name with the same selections rootField() uses, so
            // the fake list matches what the adapter reads.
            return buildData(
                OperationVariables,
                block,
                DemandResponsiveAdapters.DemandResponsiveDataAdapter,
                DemandResponsiveTransportFeedbackQuery.INSTANCE.demandResponsiveTransportFeedbackOptions,
                "Query",
                resolver,
                ExecutionContextHolder.defaultContext,
            )
        }
    }
}
