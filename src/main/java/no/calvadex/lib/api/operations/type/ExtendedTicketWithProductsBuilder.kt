/*
 * Builds ExtendedTicketWithProducts data objects from setter calls. Each setter writes one key
 * into the inherited __fields map, and each getter reads that key back. build wraps the whole map,
 * typename included, into ExtendedTicketWithProductsData.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl

@DataBuilderDsl
class ExtendedTicketWithProductsBuilder(
  customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder<ExtendedTicketWithProductsData>(customScalarAdapters) {
  /**
   * All three *Values fields refer to the same __fields map, so every key lands in one map.
   */
  private val zonesValues: MutableMap<String, Any?> = __fields

  private val extendedTicketIdValues: MutableMap<String, Any?> = __fields

  private val productsValues: MutableMap<String, Any?> = __fields

  init {
    // Sets the GraphQL typename of the built object.
    __typename = "ExtendedTicketWithProducts"
  }

  public override fun build(): ExtendedTicketWithProductsData = ExtendedTicketWithProductsData(__fields)

  /**
   * getValue throws if setExtendedTicketId was never called, and the other getters work the same
   * way.
   */
  public fun getExtendedTicketId2(): String = extendedTicketIdValues.getValue("extendedTicketId") as String

  public fun getProducts4(): List<ProductData> = productsValues.getValue("products") as List<ProductData>

  public fun getZones4(): List<Zone3> = zonesValues.getValue("zones") as List<Zone3>

  public fun setExtendedTicketId(s: String): Unit {
    extendedTicketIdValues["extendedTicketId"] =    s
  }

  public fun setProducts(products: List<ProductData>): Unit {
    productsValues["products"] =     products
  }

  public fun setZones(zones: List<Zone3>): Unit {
    zonesValues["zones"] =     zones
  }
}
