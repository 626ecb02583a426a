package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.C0_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.N_2

@N_2
class OrderProblemQuery(customScalarAdapters: K_2) : C0_2<OrderProblemMap>(customScalarAdapters) {
  init {
    // The only construction step; this class declares no settable fields of its own.
    g("OrderProblem")
  }

  override fun b(): OrderProblemMap = OrderProblemMap(c())
}
