package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.T0_2
import com.apollographql.apollo.api.q_2

class OrderResponseSelections {
    companion object Factory : q_2<OrderResponseFragment> {
        override fun a(customScalarAdapters: K_2): OrderResponseFragment =
            OrderResponseFragment(customScalarAdapters)

        /**
         * Pairs "OrderResponse" with OrderProblemType.type and OrderV3Type.type. Any further
         * member type has to be added to this array.
         */
        val type: T0_2 =
            T0_2(
                "OrderResponse",
                arrayOf(OrderProblemType.type, OrderV3Type.type)
            )
    }
}
