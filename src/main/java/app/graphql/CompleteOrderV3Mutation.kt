/*
 * Describes the completeOrderV3 GraphQL mutation, which sends one order id and selects that
 * order's orderId and status from confirmCompleteOrder_v3. The instance methods give the client
 * the document text, the id and name constants, an adapter that reads a response into Data, a root
 * field built from ConfirmCompleteOrderMutation's root fields, and a writer for the orderId
 * variable. The companion's execute builds a Data without a server by filling those same root
 * fields through a FakeResolver, which by default is one over TypeRegistry.types.
 */
package app.graphql

import app.graphql.adapters.CompleteOrderV3VariablesAdapter
import app.graphql.adapters.OrderStatusMutationAdapters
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
import app.graphql.operations.ConfirmCompleteOrderMutation
import app.schema.TypeRegistry

/**
 * orderId is the only variable. It is non-null, matching the String! declared in the document, and
 * as a data class property it takes part in equals and hashCode.
 */
data class CompleteOrderV3Mutation(
    val orderId: String
) : Mutation<CompleteOrderV3Mutation.Data> {
    companion object {
        const val OPERATION_ID: String = "4defbdefc68acb61fa88b50297d555a683a2fb9a22262e2051f7ef260dd7f982"

        const val OPERATION_NAME: String = "completeOrderV3"

        /**
         * This is the default for execute's block, so a call with no block customises nothing and
         * every value comes from the resolver.
         */
        private fun noOpBlock(mutationOperation: MutationOperation) {
        }

        fun document(): String = "mutation completeOrderV3(\$orderId: String!) { confirmCompleteOrder_v3(orderId: \$orderId) { orderId status } }"

        fun execute(
            resolver: FakeResolver = DefaultFakeResolver(
                TypeRegistry.types
            ),
            block: MutationOperation.() -> Unit = { noOpBlock(this) }
        ): Data =
            buildData(
                MutationSelections.ADAPTER,
                block,
                OrderStatusMutationAdapters.ConfirmCompleteOrderAdapter,
                ConfirmCompleteOrderMutation.getRootFields(),
                "Mutation",
                resolver,
                ExecutionContextHolder.getDefaultContext()
            )
    }

    /**
     * Mirrors the document's selection { orderId status } field for field, with both fields
     * non-null.
     */
    data class ConfirmCompleteOrder_v3(
        val orderId: String,
        val status: String
    )

    data class Data(
        val confirmCompleteOrder_v3: ConfirmCompleteOrder_v3
    ) : Mutation.Data

    override fun document(): String =
        Companion.document()

    override fun adapter(): Adapter<Data> =
        OrderStatusMutationAdapters.ConfirmCompleteOrderAdapter.obj()

    override fun id(): String = OPERATION_ID

    override fun name(): String = OPERATION_NAME

    /**
     * Uses the same root fields as execute, so the field tree here and the fake data both come
     * from one definition.
     */
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", MutationSelections.MUTATION_TYPE)
            .selections(
                ConfirmCompleteOrderMutation.getRootFields()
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
        CompleteOrderV3VariablesAdapter.writeOrderId(
            writer,
            this,
            customScalarAdapters,
            withDefaultValues
        )
}
