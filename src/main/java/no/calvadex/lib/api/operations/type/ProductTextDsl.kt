/*
 * Creates a ProductText builder, runs block on it, then returns the built ProductTextMap.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

public inline fun BuilderScope.buildProductText(block: ProductText.() -> Unit): ProductTextMap {
  val builder = ProductText(customScalarAdapters)
  builder.(block)()
  return builder.build()
}
