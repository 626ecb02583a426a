package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl

/**
 * Builds [Service] objects for the ProductStopToStopTicketCollectionProductDetails GraphQL type.
 */
@DataBuilderDsl
class StopTicketProductDetailsQuery(customScalarAdapters: CustomScalarAdapters) : ObjectBuilder<Service>(customScalarAdapters) {
  /**
   * Written by setNrOfProducts and read by getNrOfProducts under the same "nrOfProducts" key, so
   * the two strings must stay identical.
   */
  private val nrOfProductsMap: MutableMap<String, Any?> = __fields

  init {
    __typename = "ProductStopToStopTicketCollectionProductDetails"
  }

  override fun build(): Service = Service(__fields)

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
