/*
 * Declares no properties of its own; build() wraps the inherited __fields map as a
 * ProductBasePrice.
 */
package no.calvadex.lib.api.operations.type

@com.apollographql.apollo.api.DataBuilderDsl
class ProductDetailBuilder(
  customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters
) : com.apollographql.apollo.api.ObjectBuilder<ProductBasePrice>(customScalarAdapters) {
  override fun build(): ProductBasePrice = ProductBasePrice(__fields)
}
