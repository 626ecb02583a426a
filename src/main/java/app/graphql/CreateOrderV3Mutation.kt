/*
 * Defines an Apollo mutation that creates an order from a list of delivery ids, with optional card
 * or Cyrazo payment input, and maps the polymorphic createOrder_v3 result onto Kotlin data
 * classes. Writing variables and parsing responses are handed to external adapters. rootField and
 * the companion's execute both use CreateOrderSelections.INSTANCE.createOrder, so they walk the
 * same selection tree. The companion also holds the id, name and query text that id, name and
 * document return.
 */
package app.graphql

import app.graphql.adapters.DeliveryInputAdapter
import app.graphql.adapters.OrderResponseAdapters
import app.graphql.operations.CreateOrderSelections
import app.schema.TypeRegistry
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DefaultFakeResolver
import com.apollographql.apollo.api.FakeResolver
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.buildData
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import no.calvadex.lib.api.operations.type.CardPaymentInput
import no.calvadex.lib.api.operations.type.ExecutionContextHolder
import no.calvadex.lib.api.operations.type.MutationOperation
import no.calvadex.lib.api.operations.type.MutationSelections
import no.calvadex.lib.api.operations.type.CyrazoPaymentInput

/**
 * Optional.Absent and Optional.Present(null) are distinct values, and DeliveryInputAdapter decides
 * how each one is written.
 */
data class CreateOrderV3Mutation(
    val deliveryIds: List<String>,
    val cardPaymentInput: Optional<CardPaymentInput?> = Optional.Absent,
    val cyrazoPaymentInput: Optional<CyrazoPaymentInput?> = Optional.Absent,
) : Mutation<CreateOrderV3Mutation.Data> {
    override fun id(): String = operationId

    override fun name(): String = operationName

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaults: Boolean,
    ) = DeliveryInputAdapter.writeDeliveryInput(writer, this, customScalarAdapters, withDefaults)

    /**
     * obj() wraps the field adapter so that it reads the enclosing JSON object around the fields.
     */
    override fun adapter(): Adapter<Data> = OrderResponseAdapters.CreateOrderAdapter.obj()

    /**
     * The root is named "data" and typed as the mutation type, and its children come from the
     * shared createOrder selections.
     */
    override fun rootField(): CompiledField = CompiledField
        .Builder("data", MutationSelections.MUTATION_TYPE)
        .selections(CreateOrderSelections.INSTANCE.createOrder)
        .build()

    override fun document(): String = OPERATION_DOCUMENT

    data class Data(
        val createOrder_v3: CreateOrder_v3,
    ) : Mutation.Data

    /**
     * __typename names the concrete result type. Each on-field matches one inline fragment in
     * OPERATION_DOCUMENT and is nullable because a result fits only the fragment for its type.
     */
    data class CreateOrder_v3(
        val __typename: String,
        val onOrder_v3: OnOrder_v3?,
        val onPaymentRequiredInformationAera: OnPaymentRequiredInformationAera?,
        val onPaymentRequiredInformationCyrazo_v2: OnPaymentRequiredInformationCyrazo_v2?,
        val onPaymentRequiredInformationNets_v2: OnPaymentRequiredInformationNets_v2?,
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

    /**
     * Unlike the other payment variants, this fragment selects only orderId, so there is no
     * paymentUrl.
     */
    data class OnPaymentRequiredInformationNets_v2(
        val orderId: String,
    )

    /**
     * execute builds fake data through the same adapter and selections that parse real responses.
     */
    companion object {
        const val operationId: String = "b4a51a050db4c3670d97942a5add7a14d89e06c3472c580dcbe58cc88c77ad4b"

        const val operationName: String = "createOrderV3"

        /**
         * The \$ escapes stop Kotlin from reading the GraphQL variables as string templates. The
         * query declares CyrazoPaymentInput_v2, while the property uses CyrazoPaymentInput.
         */
        val OPERATION_DOCUMENT: String
            get() = "mutation createOrderV3(\$deliveryIds: [String!]!, \$cardPaymentInput: CardPaymentInput, \$cyrazoPaymentInput: CyrazoPaymentInput_v2) { createOrder_v3(deliveryIds: \$deliveryIds, cardPaymentInput: \$cardPaymentInput, cyrazoPaymentInput: \$cyrazoPaymentInput) { __typename ... on Order_v3 { orderId status } ... on PaymentRequiredInformationAera { orderId paymentUrl } ... on PaymentRequiredInformationCyrazo_v2 { orderId paymentUrl } ... on PaymentRequiredInformationNets_v2 { orderId } } }"

        /** Builds a fake [Data] from the schema's types, filled in by [block]. */
        fun execute(
            resolver: FakeResolver = DefaultFakeResolver(TypeRegistry.types),
            block: MutationOperation.() -> Unit = {},
        ): CreateOrderV3Mutation.Data = buildData(
            MutationSelections.ADAPTER,
            block,
            OrderResponseAdapters.CreateOrderAdapter,
            CreateOrderSelections.INSTANCE.createOrder,
            "Mutation",
            resolver,
            ExecutionContextHolder.getDefaultContext(),
        )
    }
}
