/*
 * Builds a ProductFenteTixProductDetails from nothing but the inherited field map: the constructor
 * presets the typename and build() passes that map straight to the result.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectBuilder

@DataBuilderDsl
class ProductFenteTixProductDetailsBuilder(
  customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder<ProductFenteTixProductDetails>(customScalarAdapters) {
  init {
    __typename = "ProductFenteTixProductDetails"
  }

  override fun build(): ProductFenteTixProductDetails = ProductFenteTixProductDetails(
    __fields,
  )
}
