/*
 * Describes the downloadReceipt GraphQL query, which takes one order id and returns the
 * downloadReceipt field as a single String with no sub-selection. The instance gives the client
 * the document, id, name and response adapter, writes the variable through
 * DownloadReceiptVariablesAdapter, and builds a root field whose selections come from
 * DownloadReceiptMutation.INSTANCE.rootFields under OperationVariables.queryType. The companion's
 * execute reuses those root fields and ReceiptAdapter.DownloadReceiptAdapter to build a Data
 * through a FakeResolver, which by default is one over TypeRegistry.types.
 */
package app.graphql

import app.graphql.operations.DownloadReceiptMutation
import app.graphql.adapters.DownloadReceiptVariablesAdapter
import app.graphql.adapters.ReceiptAdapter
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
import app.schema.TypeRegistry

data class DownloadReceiptQuery(
    val orderId: String
) : Query<DownloadReceiptQuery.Data> {
    companion object {
        const val OPERATION_ID: String = "0ad0af30a497d76d0dac5ba68aa4c03adcf8d0e8bf1c5cd82f524a227ea4c62f"

        const val OPERATION_NAME: String = "downloadReceipt"

        /**
         * This is the empty default for execute's block, so with it the result depends only on the
         * resolver.
         */
        private fun noOpBlock(queryOperation: QueryOperation) {
        }

        /**
         * downloadReceipt is a scalar field, so no selection braces follow it and Data holds just
         * a String.
         */
        fun document(): String =
            "query downloadReceipt(\$orderId: String!) { downloadReceipt(orderId: \$orderId) }"

        fun execute(
            resolver: FakeResolver = DefaultFakeResolver(
                TypeRegistry.types
            ),
            block: QueryOperation.() -> Unit = { noOpBlock(this) }
        ): Data =
            buildData(
                OperationVariables,
                block,
                ReceiptAdapter.DownloadReceiptAdapter,
                DownloadReceiptMutation.INSTANCE.rootFields,
                "Query",
                resolver,
                ExecutionContextHolder.getDefaultContext()
            )
    }

    /**
     * Holds the field's value under the same name as its response key.
     */
    data class Data(
        val downloadReceipt: String
    ) : Query.Data

    /**
     * Delegates to the companion so that the instance and execute share one document string.
     */
    override fun document(): String =
        Companion.document()

    override fun adapter(): Adapter<Data> =
        ReceiptAdapter.DownloadReceiptAdapter.obj()

    override fun id(): String = OPERATION_ID

    override fun name(): String = OPERATION_NAME

    override fun rootField(): CompiledField =
        CompiledField.Builder("data", OperationVariables.queryType)
            .selections(
                DownloadReceiptMutation.INSTANCE.rootFields
            )
            .build()

    /**
     * Serializes the graphql variables.
     */
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean
    ) =
        DownloadReceiptVariablesAdapter.write(
            writer,
            this,
            customScalarAdapters,
            withDefaultValues
        )
}
