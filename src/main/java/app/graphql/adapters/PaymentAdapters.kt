package app.graphql.adapters

import U1.f_2
import U1.h_2
import app.graphql.CreatePaymentMethodMutation
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.a_2
import com.apollographql.apollo.api.b_2
import com.apollographql.apollo.api.g_2

/**
 * GraphQL response adapters for the create payment method mutation.
 */
object PaymentAdapters {

    /**
     * Maps the four string fields of the createPaymentMethod_v2 result, and every one of them must
     * be present in the response.
     */
    object CreatePaymentResultAdapter : a_2<CreatePaymentMethodMutation.CreatePaymentMethodV2> {
        /**
         * Positions in this list are the indices matched in the when below, so reordering it means
         * renumbering the branches too.
         */
        val responseFields: List<String> = listOf("merchantId", "redirectUrl", "registrationUrl", "transactionId")

        override fun a(reader: f_2, customScalarAdapters: K_2): CreatePaymentMethodMutation.CreatePaymentMethodV2 {
            var merchantId: String? = null
            var redirectUrl: String? = null
            var registrationUrl: String? = null
            var transactionId: String? = null

            // Fields may arrive in any order; any index other than 0..3 ends the loop.
            while (true) {
                when (reader.J3(responseFields)) {
                    0 -> merchantId = b_2.a.a(reader, customScalarAdapters)
                    1 -> redirectUrl = b_2.a.a(reader, customScalarAdapters)
                    2 -> registrationUrl = b_2.a.a(reader, customScalarAdapters)
                    3 -> transactionId = b_2.a.a(reader, customScalarAdapters)
                    else -> break
                }
            }

            // Checked only after the loop, because a field may come after any other; a null here
            // means the response lacked it or carried null.
            if (merchantId == null) g_2.d(reader, "merchantId")
            if (redirectUrl == null) g_2.d(reader, "redirectUrl")
            if (registrationUrl == null) g_2.d(reader, "registrationUrl")
            if (transactionId == null) g_2.d(reader, "transactionId")

            return CreatePaymentMethodMutation.CreatePaymentMethodV2(merchantId, redirectUrl, registrationUrl, transactionId)
        }

        /**
         * Keys are written in the same order as responseFields, so the output reads back through
         * a.
         */
        override fun b(writer: h_2, customScalarAdapters: K_2, value: CreatePaymentMethodMutation.CreatePaymentMethodV2) {
            writer.Q1("merchantId"); b_2.a.b(writer, customScalarAdapters, value.merchantIdValue)
            writer.Q1("redirectUrl"); b_2.a.b(writer, customScalarAdapters, value.redirectUrlValue)
            writer.Q1("registrationUrl"); b_2.a.b(writer, customScalarAdapters, value.registrationUrlValue)
            writer.Q1("transactionId"); b_2.a.b(writer, customScalarAdapters, value.transactionIdValue)
        }
    }

    /**
     * Wraps the single createPaymentMethod_v2 field and hands its object to
     * CreatePaymentResultAdapter.
     */
    object CreatePaymentMethodAdapter : a_2<CreatePaymentMethodMutation.Data> {
        val responseFields: List<String> = listOf("createPaymentMethod_v2")

        override fun a(reader: f_2, customScalarAdapters: K_2): CreatePaymentMethodMutation.Data {
            var paymentMethodV2: CreatePaymentMethodMutation.CreatePaymentMethodV2? = null

            while (true) {
                when (reader.J3(responseFields)) {
                    0 -> paymentMethodV2 = b_2.g(CreatePaymentResultAdapter, false).a(reader, customScalarAdapters)
                    else -> break
                }
            }

            // A missing result object is reported under its own field name, not under one of the
            // inner fields.
            if (paymentMethodV2 == null) g_2.d(reader, "createPaymentMethod_v2")

            return CreatePaymentMethodMutation.Data(paymentMethodV2)
        }

        override fun b(writer: h_2, customScalarAdapters: K_2, value: CreatePaymentMethodMutation.Data) {
            writer.Q1("createPaymentMethod_v2")
            b_2.g(CreatePaymentResultAdapter, false).b(writer, customScalarAdapters, value.createPaymentMethodV2Value)
        }
    }
}
