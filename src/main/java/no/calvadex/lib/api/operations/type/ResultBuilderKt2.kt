package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

/**
 * Runs the block on a new JourneyV2Query builder that shares the scope's adapters, then returns
 * its JourneyV2QueryMap.
 */
inline fun BuilderScope.buildJourneyV2Query(block: JourneyV2Query.() -> Unit): JourneyV2QueryMap {
  return JourneyV2Query(customScalarAdapters).apply(block).build()
}
