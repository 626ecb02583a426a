/*
 * Reads and writes the response of the create-payment-method mutation. CreatePaymentMethodAdapter
 * handles the top-level data and delegates the "createPaymentMethod_v2" object to
 * CreatePaymentResultAdapter, wrapped by obj(false). That object has four required string fields.
 * A missing field, or the missing object itself, goes to missingField with its name instead of
 * producing a value.
 */
package app.graphql.adapters

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import app.graphql.CreatePaymentMethodMutation
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

/**
 * GraphQL response adapters for the create payment method mutation.
 */
object PaymentAdapters {

    /**
     * Maps the four string fields of the createPaymentMethod_v2 result, each required and
     * non-null.
     */
    object CreatePaymentResultAdapter : Adapter<CreatePaymentMethodMutation.CreatePaymentMethod_v2> {
        /**
         * The indexes returned by selectName refer to this list, so the order must match the
         * numbered when branches below.
         */
        val responseFields: List<String> = listOf("merchantId", "redirectUrl", "registrationUrl", "transactionId")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreatePaymentMethodMutation.CreatePaymentMethod_v2 {
            var merchantId: String? = null
            var redirectUrl: String? = null
            var registrationUrl: String? = null
            var transactionId: String? = null

            // Reading stops at the first selectName result outside 0..3.
            while (true) {
                when (reader.selectName(responseFields)) {
                    0 -> merchantId = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> redirectUrl = StringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> registrationUrl = StringAdapter.fromJson(reader, customScalarAdapters)
                    3 -> transactionId = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // missingField returns Nothing, so after these four checks the compiler treats every
            // variable as non-null. That is why the constructor below accepts them without the !!
            // operator.
            if (merchantId == null) missingField(reader, "merchantId")
            if (redirectUrl == null) missingField(reader, "redirectUrl")
            if (registrationUrl == null) missingField(reader, "registrationUrl")
            if (transactionId == null) missingField(reader, "transactionId")

            // The arguments are positional, so their order must match the parameter order of
            // CreatePaymentMethod_v2.
            return CreatePaymentMethodMutation.CreatePaymentMethod_v2(merchantId, redirectUrl, registrationUrl, transactionId)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreatePaymentMethodMutation.CreatePaymentMethod_v2) {
            // All four fields are always written as non-null strings, in the same order they are
            // read.
            writer.name("merchantId"); StringAdapter.toJson(writer, customScalarAdapters, value.merchantId)
            writer.name("redirectUrl"); StringAdapter.toJson(writer, customScalarAdapters, value.redirectUrl)
            writer.name("registrationUrl"); StringAdapter.toJson(writer, customScalarAdapters, value.registrationUrl)
            writer.name("transactionId"); StringAdapter.toJson(writer, customScalarAdapters, value.transactionId)
        }
    }

    object CreatePaymentMethodAdapter : Adapter<CreatePaymentMethodMutation.Data> {
        val responseFields: List<String> = listOf("createPaymentMethod_v2")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreatePaymentMethodMutation.Data {
            var paymentMethodV2: CreatePaymentMethodMutation.CreatePaymentMethod_v2? = null

            while (true) {
                when (reader.selectName(responseFields)) {
                    // obj(false) reads the nested object directly without buffering, since nothing
                    // here rewinds the reader.
                    0 -> paymentMethodV2 = CreatePaymentResultAdapter.obj(false).fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // An absent object and a JSON null both leave paymentMethodV2 null and end here.
            if (paymentMethodV2 == null) missingField(reader, "createPaymentMethod_v2")

            return CreatePaymentMethodMutation.Data(paymentMethodV2)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreatePaymentMethodMutation.Data) {
            writer.name("createPaymentMethod_v2")
            // The object wrapper adds the begin-object and end-object tokens around the four
            // fields.
            CreatePaymentResultAdapter.obj(false).toJson(writer, customScalarAdapters, value.createPaymentMethod_v2)
        }
    }
}
