/*
 * Adds a BuilderScope DSL call that applies the caller's block to a
 * RentalCreateOrderRequiredBuilder and returns the built data.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

inline fun BuilderScope.buildRentalCreateOrderRequired(block: RentalCreateOrderRequiredBuilder.() -> Unit): RentalCreateOrderRequiredData {
  val builder = RentalCreateOrderRequiredBuilder(customScalarAdapters).apply(block)
  return builder.build()
}
