/*
 * Builds a ProductFenteTixProductDetails by running the caller's block on a fresh builder that
 * gets this scope's custom scalar adapters.
 */
package no.calvadex.lib.api.operations.type

public fun com.apollographql.apollo.api.BuilderScope.buildProductFenteTixProductDetails(
  block: no.calvadex.lib.api.operations.type.ProductFenteTixProductDetailsBuilder.() -> Unit
): ProductFenteTixProductDetails {
  val builder = ProductFenteTixProductDetailsBuilder(customScalarAdapters)
  builder.block()
  return builder.build()
}
