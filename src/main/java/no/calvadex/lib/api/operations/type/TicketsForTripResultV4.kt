/*
 * Builds a TicketsForTripResultV4 from an AcDataAdapter builder filled by the block.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

public fun BuilderScope.buildTicketsForTripResult(typename: String, block: Function1<AcDataAdapter,
    Unit>): TicketsForTripResultV4 {
  val builder = AcDataAdapter(customScalarAdapters)
  block.invoke(builder)
  // This is assigned after the block, so the caller's typename wins.
  builder.__typename = typename
  return builder.build()
}
