/*
 * Runs block on a fresh EnableMfaProblemBuilder that shares the scope's customScalarAdapters and
 * returns the EnableMfaProblemMap it builds.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

/**
 * Builds an EnableMfaProblem with [block].
 */
inline fun BuilderScope.build(
  block: EnableMfaProblemBuilder.() -> Unit,
): EnableMfaProblemMap {
  val builder = EnableMfaProblemBuilder(customScalarAdapters)
  return builder.apply(block).build()
}
