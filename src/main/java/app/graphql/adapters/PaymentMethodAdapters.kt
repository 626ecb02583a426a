/*
 * Reads and writes the response of SavePaymentMethodMutation. The outer adapter locates
 * savePaymentMethod_v2 and passes that object to PaymentMethodPayloadAdapter, which pulls out
 * __typename, rewinds, and lets the payment method fragment adapter from app.fragments read the
 * same object in full. The typename and the fragment are stored side by side in
 * SavePaymentMethod_v2, and writing flattens them back into one JSON object.
 */
package app.graphql.adapters

import app.graphql.SavePaymentMethodMutation
import app.graphql.SavePaymentMethodMutation.SavePaymentMethod_v2
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

object PaymentMethodAdapters {
    object SavePaymentMethodAdapter : Adapter<SavePaymentMethodMutation.Data> {
        val RESPONSE_NAMES: List<String> = listOf("savePaymentMethod_v2")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SavePaymentMethodMutation.Data {
            var savePaymentMethodV2: SavePaymentMethod_v2? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // obj(true) buffers the payload object, and the rewind inside
                    // PaymentMethodPayloadAdapter relies on that buffering.
                    0 -> savePaymentMethodV2 =
                        PaymentMethodPayloadAdapter.obj(true).fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // A response without savePaymentMethod_v2 fails in missingField instead of producing
            // Data with a null payload.
            return SavePaymentMethodMutation.Data(
                savePaymentMethod_v2 = savePaymentMethodV2 ?: missingField(reader, "savePaymentMethod_v2")
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SavePaymentMethodMutation.Data) {
            writer.name("savePaymentMethod_v2")
            PaymentMethodPayloadAdapter.obj(true).toJson(writer, customScalarAdapters, value.savePaymentMethod_v2)
        }
    }

    object PaymentMethodPayloadAdapter : Adapter<SavePaymentMethod_v2> {
        val RESPONSE_NAMES: List<String> = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SavePaymentMethod_v2 {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Go back to the start of the object so the fragment adapter reads it again
            reader.rewind()
            // The fragment adapter reads from the first field of the payload again, so how far the
            // __typename loop advanced has no effect on it.
            val paymentMethodFragment = app.fragments.PaymentMethodAdapters.PaymentMethodAdapter.fromJson(reader, customScalarAdapters)
            // A payload such as {"__typename":"X", ...} yields __typename "X" alongside a fragment
            // built from the same fields.
            return SavePaymentMethod_v2(
                __typename = __typename ?: missingField(reader, "__typename"),
                paymentMethodFragment = paymentMethodFragment
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SavePaymentMethod_v2) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // The fragment's fields follow __typename inside the single object that the obj(true)
            // wrapper opens and closes.
            app.fragments.PaymentMethodAdapters.PaymentMethodAdapter.toJson(writer, customScalarAdapters, value.paymentMethodFragment)
        }
    }
}
