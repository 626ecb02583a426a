/*
 * Applies block to a new LineBuilder that uses the scope's customScalarAdapters and returns its
 * ReadOnlyResponseMap.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

/**
 * Builds a Line with [block].
 */
inline fun BuilderScope.build(
  block: LineBuilder.() -> Unit,
): ReadOnlyResponseMap {
  val builder = LineBuilder(customScalarAdapters)
  return builder.apply(block).build()
}
