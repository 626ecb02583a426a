/*
 * Runs the caller's block on a new ProductPriceGbfs builder sharing the scope's adapters, then
 * returns its result.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

fun BuilderScope.buildList(block: ProductPriceGbfs.() -> Unit): ProductPriceGbfsData {
  val builder = ProductPriceGbfs(customScalarAdapters)
  builder.block()
  return builder.build()
}
