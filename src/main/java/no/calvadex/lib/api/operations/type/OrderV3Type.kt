package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.F0_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.q_2

public class OrderV3Type {
  public companion object : q_2<OrderV3Query> {
    public val type: F0_2 = F0_2.a_2("Order_v3").a()

    /**
     * Returns a new OrderV3Query on each call, so callers never share builder state.
     */
    override fun a(customScalarAdapters: K_2): OrderV3Query = OrderV3Query(customScalarAdapters)
  }
}
