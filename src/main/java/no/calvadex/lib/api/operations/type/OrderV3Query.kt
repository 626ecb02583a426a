package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl

@DataBuilderDsl
class OrderV3Query(customScalarAdapters: CustomScalarAdapters) : ObjectBuilder<OrderV3>(customScalarAdapters){
  private val orderIdMap: MutableMap<String, Any?> = __fields

  private val statusMap: MutableMap<String, Any?> = __fields

  init {
    __typename = "Order_v3"
  }

  override fun build(): OrderV3 = OrderV3(
    __fields
  )

  /**
   * orderId and status are each stored under their property name, in separate maps from __fields.
   */
  var orderId: String by orderIdMap

  var status: String by statusMap
}
