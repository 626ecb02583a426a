/*
 * Creates a ProductPriceFixedBuilder with the scope's scalar adapters, applies the block, and
 * returns the ProductPriceFixed it builds.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

public inline fun BuilderScope.buildStopInput(block: ProductPriceFixedBuilder.() -> Unit):
    ProductPriceFixed {
  val builder = ProductPriceFixedBuilder(customScalarAdapters)
  block.invoke(builder)
  return builder.build()
}
