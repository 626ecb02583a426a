/*
 * Converts the GetCardsQuery response between JSON and its Kotlin model. The data adapter reads
 * the paymentMethods_v2 array and hands each element to the node adapter. The node adapter first
 * scans the element for __typename, then rewinds the same object and lets the PaymentMethod
 * fragment adapter read the rest of its fields. Writing mirrors this: __typename and then the
 * fragment's fields go into one JSON object.
 */
package app.graphql.adapters

import app.fragments.PaymentMethodAdapters
import app.graphql.GetCardsQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object GetCardsAdapters {

    object PaymentMethodsDataAdapter : Adapter<GetCardsQuery.Data> {
        val keys: List<String> = listOf("paymentMethods_v2")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetCardsQuery.Data {
            var paymentMethodsValue: List<GetCardsQuery.PaymentMethods_v2>? = null
            while (true) {
                when (reader.selectName(keys)) {
                    // obj(true) buffers each array element in memory so that
                    // PaymentMethodNodeAdapter can rewind it and read it a second time.
                    0 -> paymentMethodsValue = PaymentMethodNodeAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // missingField throws, so a response without paymentMethods_v2 fails here, and the
            // compiler treats the value as non-null on the next line.
            if (paymentMethodsValue == null) {
                missingField(reader, "paymentMethods_v2")
            }
            return GetCardsQuery.Data(paymentMethodsValue)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetCardsQuery.Data) {
            writer.name("paymentMethods_v2")
            PaymentMethodNodeAdapter.obj(true).nullable().list().toJson(writer, customScalarAdapters, value.paymentMethods_v2)
        }
    }

    /**
     * Reads one payment method in two passes over the same buffered object: __typename first, then
     * the fragment's own fields.
     */
    object PaymentMethodNodeAdapter : Adapter<GetCardsQuery.PaymentMethods_v2> {
        val keys: List<String> = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetCardsQuery.PaymentMethods_v2 {
            var typenameValue: String? = null

            while (true) {
                when (reader.selectName(keys)) {
                    0 -> typenameValue = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // Rewind and read the fragment fields from the same object
            reader.rewind()
            // Because the rewind returns to the start of the object, the fragment adapter sees
            // every field, including __typename.
            val paymentMethodFragmentValue = PaymentMethodAdapters.PaymentMethodAdapter.fromJson(reader, customScalarAdapters)

            if (typenameValue == null) {
                missingField(reader, "__typename")
            }
            return GetCardsQuery.PaymentMethods_v2(typenameValue, paymentMethodFragmentValue)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetCardsQuery.PaymentMethods_v2) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

            // There is no beginObject here, because the obj() wrapper opens and closes the object,
            // so __typename and the fragment's fields land in one JSON object.
            PaymentMethodAdapters.PaymentMethodAdapter.toJson(writer, customScalarAdapters, value.paymentMethodFragment)
        }
    }

}
