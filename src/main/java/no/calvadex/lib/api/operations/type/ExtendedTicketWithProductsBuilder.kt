package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.C0_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.N_2

@N_2
class ExtendedTicketWithProductsBuilder(
  customScalarAdapters: K_2,
) : C0_2<ExtendedTicketWithProductsData>(customScalarAdapters) {
  private val zonesValues: MutableMap<String, Any?> = c()

  private val extendedTicketIdValues: MutableMap<String, Any?> = c()

  private val productsValues: MutableMap<String, Any?> = c()

  init {
    // Sets the GraphQL typename of the built object.
    g("ExtendedTicketWithProducts")
  }

  public override fun b(): ExtendedTicketWithProductsData = ExtendedTicketWithProductsData(c ())

  /**
   * getValue throws NoSuchElementException unless setExtendedTicketId was called first. The
   * products and zones getters behave the same way.
   */
  public fun getExtendedTicketId2(): String = extendedTicketIdValues.getValue("extendedTicketId") as String

  public fun getProducts4(): List<Product3> = productsValues.getValue("products") as List<Product3>

  public fun getZones4(): List<Zone3> = zonesValues.getValue("zones") as List<Zone3>

  public fun setExtendedTicketId(s: String): Unit {
    extendedTicketIdValues["extendedTicketId"] =    s
  }

  public fun setProducts(products: List<Product3>): Unit {
    productsValues["products"] =     products
  }

  /**
   * A second call replaces the earlier list, and the list is stored as given, not copied.
   */
  public fun setZones(zones: List<Zone3>): Unit {
    zonesValues["zones"] =     zones
  }
}
