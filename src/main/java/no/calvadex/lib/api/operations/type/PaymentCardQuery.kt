package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.F0_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.q_2

class PaymentCardQuery {
    companion object : q_2<PaymentCardV2Fields> {
        /**
         * Evaluated once, when the companion is initialised, and shared by every caller.
         */
        val definition: F0_2 = F0_2.a_2("PaymentCard_v2")
            .d(listOf(PaymentMethodV2Type.definition))
            .a()

        override fun a(customScalarAdapters: K_2): PaymentCardV2Fields = PaymentCardV2Fields(customScalarAdapters)
    }
}
