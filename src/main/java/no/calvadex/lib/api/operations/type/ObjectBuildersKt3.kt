/*
 * Applies the given block to a RentalStateUpdateBuilder made with the scope's scalar adapters,
 * then builds it.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

public fun BuilderScope.buildRentalStateUpdate(block: RentalStateUpdateBuilder.() -> Unit): RentalStateUpdateData {
  val builder = RentalStateUpdateBuilder(customScalarAdapters)
  builder.block()
  return builder.build()
}
