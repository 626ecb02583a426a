/*
 * Configures a new ProductDetailBuilder through the block, then sets __typename after it, so the
 * caller's typename replaces any the block set, and builds a ProductBasePrice.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

@Suppress("unused")
inline fun BuilderScope.productBasePrice(typename: String,
    block: ProductDetailBuilder.() -> Unit): ProductBasePrice {
  val builder = ProductDetailBuilder(customScalarAdapters)
  block.invoke(builder)
  builder.__typename = typename
  return builder.build()
}
