/*
 * Builds an EndRentalV3Result from the caller's block, then sets typename so the argument
 * overrides the block.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

fun BuilderScope.endRentalV3Response(typename: String,
    block: EndRentalV3Response.() -> Unit): EndRentalV3Result {
  val builder = EndRentalV3Response(customScalarAdapters)
  builder.block()
  builder.__typename = typename
  return builder.build()
}
