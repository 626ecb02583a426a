/*
 * Builds a VehicleIdentifier by applying the block to a fresh builder that shares the scope's
 * scalar adapters.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

inline fun BuilderScope.buildObject(block: VehicleIdentifierBuilder.() -> Unit): VehicleIdentifier {
  val builder = VehicleIdentifierBuilder(this.customScalarAdapters)
  return builder.apply(block).build()
}
