/*
 * Gathers a product and its count into the inherited __fields map, sets the ProductWithCount
 * typename in init, and builds ProductWithCount from that map.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectBuilder

@DataBuilderDsl
public class ProductWithCountBuilder(customScalarAdapters: CustomScalarAdapters) : ObjectBuilder<ProductWithCount>(customScalarAdapters) {
  private val productValues: MutableMap<String, Any?> = __fields

  private val countValues: MutableMap<String, Any?> = __fields

  public var count: Int
    set(`value`) {
      countValues["count"] = value
    }
    get() = countValues.getValue("count") as Int
  public var product: ProductMap
    set(`value`) {
      productValues["product"] = value
    }
    get() = productValues.getValue("product") as ProductMap

  override
  public fun build(): ProductWithCount = ProductWithCount(__fields)

  init {
    __typename = "ProductWithCount"
  }
}
