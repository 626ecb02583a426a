/*
 * Applies the block to a new StoredTripResultBuilder with the scope's adapters, then returns the
 * built StoredTripResult.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

inline fun BuilderScope.buildStoredTripResult(block: StoredTripResultBuilder.() -> Unit): StoredTripResult {
  return StoredTripResultBuilder(customScalarAdapters).apply(block).build()
}
