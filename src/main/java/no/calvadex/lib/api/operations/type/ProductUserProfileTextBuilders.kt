/*
 * Creates a ProductUserProfileTextBuilder, runs the block on it, then returns its build() result.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

fun BuilderScope.buildProductUserProfileText(block: ProductUserProfileTextBuilder.() -> Unit): ProductUserProfileText2 {
  val builder = ProductUserProfileTextBuilder(customScalarAdapters)
  block(builder)
  return builder.build()
}
