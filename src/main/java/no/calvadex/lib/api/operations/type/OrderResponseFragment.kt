package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.C0_2
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.N_2

/**
 * Declares no typed fields; buildOrderResponse passes the typename to g() after its block.
 */
@N_2
class OrderResponseFragment(customScalarAdapters: CustomScalarAdapters) :
        C0_2<OrderResponseData>(customScalarAdapters) {
    public override fun b(): OrderResponseData = OrderResponseData(values = c())
}
