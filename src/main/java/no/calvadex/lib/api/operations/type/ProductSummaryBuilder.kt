/*
 * Declares no properties of its own; build() turns the inherited __fields map into a
 * ProductSummary.
 */
package no.calvadex.lib.api.operations.type

@com.apollographql.apollo.api.DataBuilderDsl
class ProductSummaryBuilder(
  customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters
) : com.apollographql.apollo.api.ObjectBuilder<ProductSummary>(customScalarAdapters) {
  override fun build(): ProductSummary = ProductSummary(__fields)
}
