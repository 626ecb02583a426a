/*
 * Builds a ProductCategory in a BuilderScope by running block on a new ProductCategoryType and
 * then calling build.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

public fun BuilderScope.buildProductCategory(block: ProductCategoryType.() -> Unit): ProductCategory {
  var builder = ProductCategoryType(customScalarAdapters)
  block(builder)
  return builder.build()
}
