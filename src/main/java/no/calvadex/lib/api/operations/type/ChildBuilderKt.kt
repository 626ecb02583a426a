/*
 * Runs the caller's block on a new PlaceV2Fields builder that shares the scope's adapters, then
 * returns what its build() gives.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

inline fun BuilderScope.buildPlaceV2Fields(block: PlaceV2Fields.() -> Unit): ReadOnlyFieldMap15 {
  return PlaceV2Fields(customScalarAdapters).apply(block).build()
}
