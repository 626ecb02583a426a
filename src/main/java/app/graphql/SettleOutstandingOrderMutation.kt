/*
 * Defines a GraphQL mutation that settles an order by id, optionally with card or Cyrazo payment
 * input, and models its response. The Mutation interface ties together the query text, the
 * variable writer (OrderInputWriter, fed this instance), the response adapter
 * (OrderAdapters.SettleOrderAdapter) and the compiled root field. The response is a typed union:
 * __typename plus one nullable field per fragment in the document. buildMutation runs the same
 * adapter and selections against a FakeResolver to produce Data without a server.
 */
package app.graphql

import app.graphql.adapters.OrderAdapters
import app.graphql.adapters.OrderInputWriter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DefaultFakeResolver
import com.apollographql.apollo.api.FakeResolver
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.buildData
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Mutation
import no.calvadex.lib.api.operations.type.CardPaymentInput
import no.calvadex.lib.api.operations.type.ExecutionContextHolder
import no.calvadex.lib.api.operations.type.MutationOperation
import no.calvadex.lib.api.operations.type.MutationSelections
import no.calvadex.lib.api.operations.type.CyrazoPaymentInput
import app.schema.TypeRegistry

/**
 * Both payment inputs default to Optional.Absent, which is distinct from Optional.Present(null);
 * orderId has no default, matching the non-null String! variable in document.
 */
data class SettleOutstandingOrderMutation(
    val cardPaymentInput: Optional<CardPaymentInput?> = Optional.Absent,
    val orderId: String,
    val cyrazoPaymentInput: Optional<CyrazoPaymentInput?> = Optional.Absent,
) : Mutation<SettleOutstandingOrderMutation.Data> {

    /**
     * Returns the same literal as OPERATION_ID in the companion.
     */
    override fun id() = "5380902a434b14aeaf83d6eaaf80517610bcb90c2ed4d697369986eab7ad0cb5"

    override fun name() = OPERATION_NAME

    override fun document() = document

    /**
     * obj() wraps the adapter so the response is read as a JSON object.
     */
    override fun adapter(): Adapter<Data> = OrderAdapters.SettleOrderAdapter.obj()
    /**
     * Uses the same shared selections as buildMutation, so parsed and fake data follow one field
     * layout.
     */
    override fun rootField(): CompiledField {
        return CompiledField.Builder("data", MutationSelections.MUTATION_TYPE)
            .selections(
                app.graphql.operations.SettleOutstandingOrderMutation.INSTANCE.settleOutstandingOrderSelections,
            )
            .build()
    }

    override fun serializeVariables(writer: com.apollographql.apollo.api.json.JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        OrderInputWriter.writeInput(writer, this, customScalarAdapters, withDefaultValues)
    }

    data class Data(
        val settleOutstandingOrder: SettleOutstandingOrder,
    ) : Mutation.Data

    /**
     * __typename names the concrete type returned; each nullable field corresponds to one "... on"
     * fragment in document, e.g. onOrder_v3 to Order_v3.
     */
    data class SettleOutstandingOrder(
        val __typename: String,
        val onOrder_v3: OnOrder_v3?,
        val onPaymentRequiredInformationAera: OnPaymentRequiredInformationAera?,
        val onPaymentRequiredInformationCyrazo_v2: OnPaymentRequiredInformationCyrazo_v2?,
    )

    data class OnOrder_v3(
        val orderId: String,
        val status: String,
    )

    data class OnPaymentRequiredInformationAera(
        val orderId: String,
        val paymentUrl: String,
    )

    data class OnPaymentRequiredInformationCyrazo_v2(
        val orderId: String,
        val paymentUrl: String,
    )

    companion object {
        const val OPERATION_ID = "5380902a434b14aeaf83d6eaaf80517610bcb90c2ed4d697369986eab7ad0cb5"

        const val OPERATION_NAME = "settleOutstandingOrder"

        /**
         * ${'$'} emits a literal dollar sign so Kotlin does not interpolate the GraphQL variables;
         * the getter rebuilds the string on each access.
         */
        val document: String
            get() =
                """mutation settleOutstandingOrder(${'$'}cardPaymentInput: CardPaymentInput, ${'$'}orderId: String!, ${'$'}cyrazoPaymentInput: CyrazoPaymentInput_v2) { settleOutstandingOrder(cardPaymentInput: ${'$'}cardPaymentInput, orderId: ${'$'}orderId, cyrazoPaymentInput: ${'$'}cyrazoPaymentInput) { __typename ... on Order_v3 { orderId status } ... on PaymentRequiredInformationAera { orderId paymentUrl } ... on PaymentRequiredInformationCyrazo_v2 { orderId paymentUrl } } }"""

        /**
         * The resolver defaults to DefaultFakeResolver over TypeRegistry.types, block sets field
         * values on MutationOperation, and "Mutation" names the root type.
         */
        fun buildMutation(
            resolver: FakeResolver = DefaultFakeResolver(TypeRegistry.types),
            block: MutationOperation.() -> Unit = { },
        ): SettleOutstandingOrderMutation.Data =
            buildData(
                MutationSelections.ADAPTER,
                block,
                OrderAdapters.SettleOrderAdapter,
                app.graphql.operations.SettleOutstandingOrderMutation.INSTANCE.settleOutstandingOrderSelections,
                "Mutation",
                resolver,
                ExecutionContextHolder.getDefaultContext(),
            )
    }
}
