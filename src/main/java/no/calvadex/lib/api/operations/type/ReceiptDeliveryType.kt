package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.F0_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.q_2

class ReceiptDeliveryType {
    companion object : q_2<ReceiptDeliveryBuilder> {
        /**
         * Every call returns a new ReceiptDeliveryBuilder bound to the given adapters.
         */
        override fun a(customScalarAdapters: K_2): ReceiptDeliveryBuilder = ReceiptDeliveryBuilder(customScalarAdapters)

        val type: F0_2 = F0_2.a_2("""ReceiptDelivery""").a()
    }
}
