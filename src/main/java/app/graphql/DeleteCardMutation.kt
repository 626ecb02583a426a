/*
 * Sends a GraphQL mutation that deletes a payment method chosen by cardId, in the form the Apollo
 * runtime expects. The document, id and name identify the operation, serializeVariables fills its
 * one variable, and adapter() with rootField() parse the reply into Data holding one
 * deletePaymentMethod_v2 string. build() makes the same Data from fake values, using the same
 * adapter and selections.
 */
package app.graphql

import app.graphql.operations.DeletePaymentMethodMutation
import app.graphql.adapters.CardIdAdapter
import app.graphql.adapters.DeletePaymentMethodAdapter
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

data class DeleteCardMutation(
    val cardId: String,
) : Mutation<DeleteCardMutation.Data> {
    override fun document() = getDocument()

    override fun id() = sha256Id

    override fun name() = operationName

    override fun adapter(): Adapter<Data> = DeletePaymentMethodAdapter.DeletePaymentMethodDataAdapter.obj()

    /**
     * The selections here are the same list build() passes to buildData, so parsed and fake Data
     * come from one field list.
     */
    override fun rootField() = CompiledField.Builder("data", MutationSelections.MUTATION_TYPE).selections(DeletePaymentMethodMutation.instance.deletePaymentMethodSelections).build()

    /**
     * Hands the whole instance to CardIdAdapter; the value written fills $cardId, which the
     * document passes on as paymentMethodId.
     */
    override fun serializeVariables(
        writer: com.apollographql.apollo.api.json.JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean,
    ) = CardIdAdapter.writeCardId(writer, this, customScalarAdapters, withDefaultValues)

    data class Data(
        val deletePaymentMethod_v2: String,
    ) : Mutation.Data

    companion object {
        const val sha256Id = "c27bf4a9c2459f57b43bfb29cab3dd488834c77a97372cc11cd9d8e4719e85a0"

        const val operationName = "deleteCard"

        // Builds a Data instance from values supplied by the fake resolver.
        fun build(
            resolver: FakeResolver = DefaultFakeResolver(TypeRegistry.types),
            block: (MutationOperation) -> Unit = {},
        ): Data = buildData(MutationSelections, block, DeletePaymentMethodAdapter.DeletePaymentMethodDataAdapter, DeletePaymentMethodMutation.instance.deletePaymentMethodSelections, "Mutation", resolver, ExecutionContextHolder.getDefaultContext())

        /**
         * deletePaymentMethod_v2 has no subselection in the document, so the reply field is a
         * scalar, matching the String in Data.
         */
        fun getDocument() = "mutation deleteCard(\$cardId: String!) { deletePaymentMethod_v2(paymentMethodId: \$cardId) }"
    }
}
