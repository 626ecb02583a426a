/*
 * Writes the variables of CreateOrderV3Mutation as JSON name/value pairs into an object the caller
 * has already opened. deliveryIds is always written as a list of strings. Each payment input is
 * written only when set, so an unset Optional leaves its key out of the request entirely.
 */
package app.graphql.adapters

import app.api.adapters.PaymentCardInputAdapter
import app.api.adapters.RedirectUrlAdapter
import com.apollographql.apollo.api.json.JsonWriter
import app.graphql.CreateOrderV3Mutation
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present

internal object DeliveryInputAdapter {
    fun writeDeliveryInput(
        writer: JsonWriter,
        value: CreateOrderV3Mutation,
        customScalarAdapters: CustomScalarAdapters,
        withDefaults: Boolean
    ) {
        writer.name("deliveryIds")
        StringAdapter.list().toJson(writer, customScalarAdapters, value.deliveryIds)
        if (value.cardPaymentInput is Optional.Present) {
            writer.name("cardPaymentInput")
            // present() unwraps Optional.Present and nullable() lets the wrapped value be null, so
            // Present(null) is sent as an explicit JSON null rather than being omitted.
            PaymentCardInputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.cardPaymentInput)
        }
        // Same rule as cardPaymentInput: the key is written only when cyrazoPayment is Present.
        if (value.cyrazoPaymentInput is Optional.Present) {
            writer.name("cyrazoPaymentInput")
            RedirectUrlAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.cyrazoPaymentInput)
        }
    }
}
