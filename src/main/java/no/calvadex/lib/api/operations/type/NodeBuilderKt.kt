/*
 * Applies the block to a new ProductExtraFilterFields builder that shares the scope's adapters,
 * then returns its ProductExtraFilterData.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

inline fun BuilderScope.buildProductExtraFilterFields(block: ProductExtraFilterFields.() -> Unit): ProductExtraFilterData
    {
  return ProductExtraFilterFields(customScalarAdapters).apply(block).build()
}
