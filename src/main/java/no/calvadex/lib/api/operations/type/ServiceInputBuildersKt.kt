/*
 * Creates a ProductWithCountBuilder with the scope's scalar adapters, runs the block on it, and
 * returns the resulting ProductWithCount.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

public inline fun BuilderScope.buildServiceInput(block: ProductWithCountBuilder.() -> Unit):
    ProductWithCount {
  val builder = ProductWithCountBuilder(customScalarAdapters)
  block.invoke(builder)
  return builder.build()
}
