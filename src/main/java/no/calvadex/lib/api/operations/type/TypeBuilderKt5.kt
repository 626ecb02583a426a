/*
 * Runs the caller's block on a new RenteBexInputBuilder, then sets the typename and builds
 * RenteBexData.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

public inline fun BuilderScope.buildType(
  typename: String,
  block: RenteBexInputBuilder.() -> Unit,
): RenteBexData {
  val builder = RenteBexInputBuilder(customScalarAdapters)
  builder.block()
  // Set after the block, so this typename replaces any the block assigned.
  builder.__typename = typename
  return builder.build()
}
