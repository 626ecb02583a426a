/*
 * Builds Delivery data: id and isPickup are map-delegated properties, so each assignment writes
 * the property name as a key into the shared __fields map that build() wraps.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectBuilder

@DataBuilderDsl
class DeliveryBuilder(customScalarAdapters: CustomScalarAdapters) : ObjectBuilder<DeliveryData>(customScalarAdapters) {
  init {
    __typename = "Delivery"
  }

  private val idMap: MutableMap<String, Any?> = __fields

  private val isPickupMap: MutableMap<String, Any?> = __fields

  var id: String
    by idMap

  var isPickup: Boolean
    by isPickupMap

  override fun build() = DeliveryData(__fields)
}
