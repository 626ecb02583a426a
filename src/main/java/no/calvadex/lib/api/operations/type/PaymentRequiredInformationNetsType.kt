package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.F0_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.q_2

public class PaymentRequiredInformationNetsType {
    public companion object : q_2<PaymentRequiredInformationNetsV2Builder> {
        /**
         * The string must keep its _v2 suffix and stay spelled exactly as written here.
         */
        public val type: F0_2 = F0_2.a_2("PaymentRequiredInformationNets_v2").a()

        /**
         * Returns a new PaymentRequiredInformationNetsV2Builder on every call, so builders are
         * never shared.
         */
        public override fun a(customScalarAdapters: K_2): PaymentRequiredInformationNetsV2Builder =
            PaymentRequiredInformationNetsV2Builder(customScalarAdapters)
    }
}
