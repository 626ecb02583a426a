package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.s_2

/**
 * Builds an EnableMfaProblem with [block].
 */
inline fun s_2.build(
  block: EnableMfaProblemBuilder.() -> Unit,
): ReadOnlyFieldsMap3 {
  // The block runs to completion on this new builder before b() is called.
  val builder = EnableMfaProblemBuilder(a())
  return builder.apply(block).b()
}
