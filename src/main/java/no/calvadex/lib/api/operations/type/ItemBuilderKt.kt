package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.s_2

/**
 * Builds a Line with [block].
 */
inline fun s_2.build(
  block: LineBuilder.() -> Unit,
): ReadOnlyResponseMap {
  // The block runs on this new builder before b() produces the ReadOnlyResponseMap.
  val builder = LineBuilder(a())
  return builder.apply(block).b()
}
