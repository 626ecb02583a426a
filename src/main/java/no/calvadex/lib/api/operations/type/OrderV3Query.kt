package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.C0_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.N_2

@N_2
class OrderV3Query(customScalarAdapters: K_2) : C0_2<OrderV3>(customScalarAdapters){
  private val orderIdMap: MutableMap<String, Any?> = c()

  private val statusMap: MutableMap<String, Any?> = c()

  init {
    g("Order_v3")
  }

  override fun b(): OrderV3 = OrderV3(
    c()
  )

  /**
   * orderId and status are each stored under their property name, in separate maps from c().
   */
  var orderId: String by orderIdMap

  var status: String by statusMap
}
