/*
 * Defines a DSL builder that declares no properties of its own; build() wraps whatever __fields
 * holds in a ProductHistory.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectBuilder

@DataBuilderDsl
class SimpleMutation(
  customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder<ProductHistory>(customScalarAdapters) {
  override fun build(): ProductHistory = ProductHistory(__fields)
}
