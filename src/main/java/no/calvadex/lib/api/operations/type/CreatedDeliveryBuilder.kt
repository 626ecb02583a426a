/*
 * Builds CreatedDelivery test data: each property is stored under its own name in the inherited
 * __fields map, and build wraps that map in a CreatedDelivery.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectBuilder

@DataBuilderDsl
public class CreatedDeliveryBuilder(
  customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder<CreatedDelivery>(customScalarAdapters) {
  init {
    // Set at construction, so the built object carries its GraphQL type name even when the caller
    // sets nothing else.
    __typename = "CreatedDelivery"
  }

  public override fun build(): CreatedDelivery {
    return CreatedDelivery(__fields)
  }

  /**
   * Reading any of these before it is assigned throws, because a map delegate fails on a missing
   * key.
   */
  public var type: String by __fields

  public var deliveries: List<DeliveryData> by __fields

  public var price: Price_v2Map by __fields
}
