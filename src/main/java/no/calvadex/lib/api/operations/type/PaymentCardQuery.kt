/*
 * Describes the PaymentCard_v2 object type as implementing the interface held in
 * PaymentMethodV2Type.paymentMethodType, and supplies a factory for its field builders.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.BuilderFactory

class PaymentCardQuery {
    companion object : BuilderFactory<PaymentCardV2Fields> {
        val definition: ObjectType = ObjectType.Builder("PaymentCard_v2")
            .interfaces(listOf(PaymentMethodV2Type.paymentMethodType))
            .build()

        /**
         * Each call builds a new PaymentCardV2Fields bound to the given adapters.
         */
        override fun newBuilder(customScalarAdapters: CustomScalarAdapters): PaymentCardV2Fields = PaymentCardV2Fields(customScalarAdapters)
    }
}
