/*
 * Defines a GraphQL mutation for an Apollo client that sends one orderId variable and decodes a
 * payload holding the order's identifier and status. The client takes the text, name and
 * identifier from the companion constants, writes the variable through serializeVariables, and
 * parses the reply with the adapter. rootField describes the same selection set as a compiled
 * tree. buildData fills Data from a fake resolver without a server.
 */
package s7

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DefaultFakeResolver
import com.apollographql.apollo.api.FakeResolver
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import no.calvadex.lib.api.operations.type.ExecutionContextHolder
import no.calvadex.lib.api.operations.type.MutationOperation
import no.calvadex.lib.api.operations.type.MutationSelections
import app.graphql.adapters.OrderIdVariablesWriter
import app.graphql.adapters.ConfirmCompleteSettlementResponseAdapter
import app.schema.TypeRegistry
import app.graphql.operations.ConfirmCompleteSettlementMutationSelections

/**
 * Confirms completion of an order's settlement.
 *
 * The returned payload includes the order identifier and its resulting status.
 *
 * @property orderId Identifier of the order whose settlement is confirmed.
 */
data class ConfirmCompleteSettlementMutation(
    val orderId: String,
) : Mutation<ConfirmCompleteSettlementMutation.Data> {
    override fun document(): String = operationDocument

    override fun name(): String = OPERATION_NAME

    override fun id(): String = OPERATION_ID

    /**
     * obj() wraps the object adapter so it reads the JSON object under "data"; its field names
     * must match the selection set in operationDocument.
     */
    override fun adapter(): Adapter<Data> = ConfirmCompleteSettlementResponseAdapter.ConfirmSettlementAdapter.obj()

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean,
    ) {
        // Passing this lets the shared writer read orderId; the written name must match the
        // $orderId declared in the document.
        OrderIdVariablesWriter.writeVariables(writer, this, customScalarAdapters, withDefaultValues)
    }

    /**
     * The compiled root mirrors the document's selections, so editing one without the other makes
     * them disagree.
     */
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", MutationSelections.MUTATION_TYPE)
            .selections(ConfirmCompleteSettlementMutationSelections.rootSelections)
            .build()

    /**
     * Response container for the confirmCompleteSettlement mutation.
     */
    data class Data(
        val confirmCompleteSettlement: ConfirmCompleteSettlement,
    ) : Mutation.Data

    /**
     * Settlement completion confirmation payload.
     */
    data class ConfirmCompleteSettlement(
        val orderId: String,
        val status: String,
    )

    companion object {
        /**
         * This identifier stands for the document text when operations are sent by id, so it must
         * change whenever operationDocument changes.
         */
        const val OPERATION_ID: String =
            "f9a406e845c9f1e21da98fbce05bb26f10453a0ff8c0a07cefbfd33db9e516df"

        const val OPERATION_NAME: String = "confirmCompleteSettlement"

        /**
         * The \$ escape keeps a literal dollar sign, so the text reads "mutation
         * confirmCompleteSettlement($orderId: String!) { ... }", rebuilt on each read.
         */
        val operationDocument: String
            get() =
                "mutation confirmCompleteSettlement(" +
                    "\$orderId: String!"  +
                    ") { confirmCompleteSettlement(orderId: \$orderId) { orderId status } }"

        // Builds response data from values supplied by the fake resolver, adjusted by the block.
        fun buildData(
            resolver: FakeResolver = DefaultFakeResolver(TypeRegistry.types),
            block: MutationOperation.() -> Unit = {},
        ): Data =
            com.apollographql.apollo.api.buildData(
                MutationSelections,
                block,
                ConfirmCompleteSettlementResponseAdapter.ConfirmSettlementAdapter,
                ConfirmCompleteSettlementMutationSelections.rootSelections,
                "Mutation",
                resolver,
                ExecutionContextHolder.defaultContext,
            )
    }
}
