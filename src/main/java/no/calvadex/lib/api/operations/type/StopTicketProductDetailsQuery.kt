package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.C0_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.N_2

/**
 * Builds [Service] objects for the ProductStopToStopTicketCollectionProductDetails GraphQL type.
 */
@N_2
class StopTicketProductDetailsQuery(customScalarAdapters: K_2) : C0_2<Service>(customScalarAdapters) {
  /**
   * Written by setNrOfProducts and read by getNrOfProducts under the same "nrOfProducts" key, so
   * the two strings must stay identical.
   */
  private val nrOfProductsMap: MutableMap<String, Any?> = c()

  init {
    g("ProductStopToStopTicketCollectionProductDetails")
  }

  override fun b(): Service = Service(c())

  /**
   * Returns the value which has been built to be stored in the nrOfProducts field.
   * @throws kotlin.NoSuchElementException If the value was absent.
   */
  fun getNrOfProducts(): Int = nrOfProductsMap.getValue("nrOfProducts") as Int

  /**
   * Stores the value to be stored in the nrOfProducts field.
   */
  fun setNrOfProducts(nrOfProducts: Int) {
    // A second call replaces the earlier count.
    nrOfProductsMap.put("nrOfProducts", nrOfProducts)
  }
}
