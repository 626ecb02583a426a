package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.F0_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.q_2

public class OrderProblemType {
  public companion object : q_2<OrderProblemQuery> {
    public val type: F0_2 = F0_2.a_2("OrderProblem").a()

    /**
     * Each call returns a new OrderProblemQuery built on the adapters passed in.
     */
    override fun a(customScalarAdapters: K_2): OrderProblemQuery =
        OrderProblemQuery(customScalarAdapters)
  }
}
