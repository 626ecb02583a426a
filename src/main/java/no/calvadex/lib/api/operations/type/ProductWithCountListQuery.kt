/*
 * Builder DSL for a ProductWithCountList object: the type name is set when the builder is created,
 * the product list is stored in the shared field map, and build wraps that map in a
 * ReadOnlyFieldMap.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectBuilder

@DataBuilderDsl
public class ProductWithCountListQuery(customScalarAdapters: CustomScalarAdapters) :
    ObjectBuilder<ReadOnlyFieldMap>(customScalarAdapters) {
  public var productWithCountList: List<ProductWithCount> by __fields

  init {
    __typename = "ProductWithCountList"
  }

  override fun build(): ReadOnlyFieldMap = ReadOnlyFieldMap(__fields)
}
