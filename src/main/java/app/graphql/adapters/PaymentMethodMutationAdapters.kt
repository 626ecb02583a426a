/*
 * Converts the setPaymentMethodName mutation result between JSON and its model. The outer adapter
 * picks out the setPaymentMethodName field and passes its object, buffered by obj(true), to
 * PaymentMethodNameAdapter. That adapter takes __typename, rewinds, and lets
 * PaymentMethodAdapters.PaymentMethodAdapter parse the whole object again as the payment method
 * fragment. The result pairs the typename with that fragment. Writing goes the other way, emitting
 * __typename and then the fragment's fields inside one object.
 */
package app.graphql.adapters

import app.fragments.PaymentMethodAdapters
import app.graphql.SetPaymentMethodNameMutation
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

/** Adapters for mutations returning payment methods. */
object PaymentMethodMutationAdapters {
    object SetPaymentMethodNameAdapter : Adapter<SetPaymentMethodNameMutation.Data> {
        val responseNames = listOf("setPaymentMethodName")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SetPaymentMethodNameMutation.Data {
            var setPaymentMethodName: SetPaymentMethodNameMutation.SetPaymentMethodName? = null

            while (true) {
                when (reader.selectName(responseNames)) {
                    // The buffered wrapper is required because the inner adapter rewinds, and an
                    // unbuffered stream could not be read twice.
                    0 -> setPaymentMethodName = PaymentMethodNameAdapter.obj(true).fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // If the field never matched, the variable stays null and missingField throws, so Data
            // is only built with a non-null value.
            if (setPaymentMethodName == null) {
                missingField(reader, "setPaymentMethodName")
            }
            return SetPaymentMethodNameMutation.Data(setPaymentMethodName)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SetPaymentMethodNameMutation.Data) {
            writer.name("setPaymentMethodName")
            PaymentMethodNameAdapter.obj(true).toJson(
                writer,
                customScalarAdapters,
                value.setPaymentMethodName,
            )
        }
    }

    object PaymentMethodNameAdapter : Adapter<SetPaymentMethodNameMutation.SetPaymentMethodName> {
        val responseNames = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SetPaymentMethodNameMutation.SetPaymentMethodName {
            var typename: String? = null

            while (true) {
                when (reader.selectName(responseNames)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // Read the same object again for the fragment fields
            reader.rewind()
            // Reading starts again at the first field of the same object, so the fragment adapter
            // can read its fields whether they came before or after __typename.
            val paymentMethodFragment = PaymentMethodAdapters.PaymentMethodAdapter.fromJson(reader, customScalarAdapters)

            // The fragment is parsed before this check, so if an object lacking __typename also
            // breaks the fragment adapter, the fragment adapter's error is raised first.
            if (typename == null) {
                missingField(reader, "__typename")
            }
            return SetPaymentMethodNameMutation.SetPaymentMethodName(typename, paymentMethodFragment)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SetPaymentMethodNameMutation.SetPaymentMethodName) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // The fragment fields are written flat into the same object after __typename, matching
            // the single object the reader rewinds over.
            PaymentMethodAdapters.PaymentMethodAdapter.toJson(writer, customScalarAdapters, value.paymentMethodFragment)
        }
    }
}
