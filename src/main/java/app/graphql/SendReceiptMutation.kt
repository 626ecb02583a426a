/*
 * Builds the GraphQL mutation that asks the server to send an order's receipt by e-mail, given the
 * order id. The runtime takes the request from document(), id() and name(), writes orderId through
 * serializeVariables(), and reads the single string result into Data through adapter(). parse()
 * builds the same Data from a fake resolver, using the same selections that rootField() uses.
 */
package app.graphql

import app.graphql.operations.SendReceiptEmailMutation
import com.apollographql.apollo.api.json.JsonWriter
import app.graphql.adapters.CancelOrderIdInputAdapter
import app.graphql.adapters.SendReceiptEmailAdapters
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
 * GraphQL mutation that has the receipt for an order sent by e-mail.
 */
data class SendReceiptMutation(
    val orderId: String,
) : Mutation<SendReceiptMutation.Data> {
    override fun document(): String = DOCUMENT

    /**
     * obj() wraps the data adapter so the mutation result is read as a JSON object.
     */
    override fun adapter(): Adapter<Data> = SendReceiptEmailAdapters.SendReceiptEmailDataAdapter.obj()

    override fun rootField(): CompiledField =
        CompiledField
            .Builder("data", MutationSelections.MUTATION_TYPE)
            .selections(SendReceiptEmailMutation.INSTANCE.definitions)
            .build()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        // Delegates to CancelOrderIdInputAdapter.write, passing this mutation. That adapter has to
        // emit the $orderId variable, which DOCUMENT declares as String!, so orderId is never sent
        // as null.
        CancelOrderIdInputAdapter.write(writer, this, customScalarAdapters, withDefaultValues)
    }

    override fun id(): String = ID

    override fun name(): String = OPERATION_NAME

    data class Data(
        val sendReceiptEmail: String,
    ) : Mutation.Data

    /**
     * parse() builds Data from the resolver, which by default draws on TypeRegistry.types. block
     * can shape values on the MutationOperation, and "Mutation" names the root type.
     */
    companion object {
        const val ID = "019d2b6e91db682b8891bd20d945334c0b04af69b91ec03505c3331e134ef03f"

        const val OPERATION_NAME = "sendReceipt"

        /**
         * The operation name in the text must stay equal to OPERATION_NAME, because name() reports
         * that constant for the same request.
         */
        val DOCUMENT: String =
            "mutation sendReceipt(\$orderId: String!) { sendReceiptEmail(orderId: \$orderId) }"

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
                SendReceiptEmailAdapters.SendReceiptEmailDataAdapter,
                SendReceiptEmailMutation.INSTANCE.definitions,
                "Mutation",
                resolver,
                ExecutionContextHolder.defaultContext,
            )
    }
}
