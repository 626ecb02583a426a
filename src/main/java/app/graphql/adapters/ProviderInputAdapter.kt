/*
 * Writes the mutation's "provider" variable as a named JSON field, converting it with
 * PaymentProviderAdapter. The caller must already have opened the enclosing variables object.
 */
package app.graphql.adapters

import com.apollographql.apollo.api.json.JsonWriter
import app.api.adapters.PaymentProviderAdapter
import app.graphql.CreatePaymentMethodMutation
import com.apollographql.apollo.api.CustomScalarAdapters

object ProviderInputAdapter {

    fun write(
        writer: JsonWriter,
        value: CreatePaymentMethodMutation,
        customScalarAdapters: CustomScalarAdapters,
        omitNulls: Boolean
    ) {
        // Only this one field is emitted, and its value comes from the mutation's provider
        // property.
        writer.name("provider")
        PaymentProviderAdapter.toJson(writer, customScalarAdapters, value.provider)
    }
}
