package no.calvadex.lib.api.operations.type

public fun com.apollographql.apollo.api.s_2.buildProductFenteTixProductDetails(
  block: no.calvadex.lib.api.operations.type.ProductFenteTixProductDetailsBuilder.() -> Unit
): ProductFenteTixProductDetails {
  // The builder never leaves this function, so block is the only place to set it.
  val builder = ProductFenteTixProductDetailsBuilder(a())
  builder.block()
  return builder.b()
}
