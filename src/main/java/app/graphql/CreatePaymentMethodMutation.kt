/*
 * Describes the createPaymentMethod GraphQL mutation for an Apollo client. An instance carries the
 * single provider variable, and the companion holds the text, name and id that document(), name()
 * and id() return. Variables are written by ProviderInputAdapter, the response is read into Data
 * by PaymentAdapters.CreatePaymentMethodAdapter, and rootField describes the same selections
 * against the mutation type. The companion's build creates fake Data from a resolver, so no server
 * is needed.
 */
package app.graphql

import app.graphql.adapters.PaymentAdapters
import app.graphql.adapters.ProviderInputAdapter
import app.graphql.operations.PaymentMethodSelections
import app.schema.TypeRegistry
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
import no.calvadex.lib.api.operations.type.PaymentProvider

/**
 * As a data class, two instances are equal only when they carry the same provider.
 */
data class CreatePaymentMethodMutation(
    val provider: PaymentProvider,
) : Mutation<CreatePaymentMethodMutation.Data> {
    data class CreatePaymentMethod_v2(
        val merchantId: String,
        val redirectUrl: String,
        val registrationUrl: String,
        val transactionId: String,
    )

    data class Data(
        val createPaymentMethod_v2: CreatePaymentMethod_v2,
    ) : Mutation.Data

    override fun document(): String = DOCUMENT

    override fun name(): String = OPERATION_NAME

    override fun id(): String = OPERATION_ID

    /**
     * Passes the whole mutation to ProviderInputAdapter, which reads the provider from it, and
     * forwards withDefaults unchanged.
     */
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaults: Boolean,
    ) = ProviderInputAdapter.write(writer, this, customScalarAdapters, withDefaults)

    /**
     * obj(false) wraps the field adapter so it reads and writes a JSON object without buffering.
     */
    override fun adapter(): Adapter<Data> = PaymentAdapters.CreatePaymentMethodAdapter.obj(false)

    override fun rootField(): CompiledField =
        CompiledField.Builder("data", MutationSelections.MUTATION_TYPE)
            .selections(PaymentMethodSelections.INSTANCE.paymentMethod)
            .build()

    companion object {
        const val OPERATION_ID: String =
            "ce10ec18520fcd2d883abce832940b294279142ae50773b62f33f5d27140f561"

        const val OPERATION_NAME: String = "createPaymentMethod"

        // ${'$'} puts a literal dollar sign in the text, because a bare $provider would be read as
        // a Kotlin string template; PaymentProvider! makes the variable required.
        val DOCUMENT =
            "mutation createPaymentMethod(${'$'}provider: PaymentProvider!) { createPaymentMethod_v2(provider: ${'$'}provider) { merchantId redirectUrl registrationUrl transactionId } }"

        private fun emptyBlock(mutationOperation: MutationOperation) {
        }

        // With the defaults, block does nothing and every Data field comes from a
        // DefaultFakeResolver over TypeRegistry.types; a caller can pass a block to set values on
        // the MutationOperation builder.
        fun build(
            resolver: FakeResolver = DefaultFakeResolver(TypeRegistry.types),
            block: (MutationOperation) -> Unit = ::emptyBlock,
        ): Data =
            buildData(
                MutationSelections.ADAPTER,
                block,
                PaymentAdapters.CreatePaymentMethodAdapter,
                PaymentMethodSelections.INSTANCE.paymentMethod,
                "Mutation",
                resolver,
                ExecutionContextHolder.defaultContext,
            )
    }
}
