package app.graphql.adapters

import U1.h_2
import app.api.adapters.PaymentProviderAdapter
import app.graphql.CreatePaymentMethodMutation
import com.apollographql.apollo.api.K_2

object ProviderInputAdapter {

    /**
     * Writes only the provider variable; its value is encoded by PaymentProviderAdapter.
     */
    fun write(
        writer: h_2,
        value: CreatePaymentMethodMutation,
        customScalarAdapters: K_2,
        omitNulls: Boolean
    ) {
        writer.Q1("provider")
        PaymentProviderAdapter.b(writer, customScalarAdapters, value.providerValue)
    }
}
