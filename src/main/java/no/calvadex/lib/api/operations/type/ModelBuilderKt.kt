package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.s_2

/**
 * Builds a Mutation with [block].
 */
inline fun s_2.build(
  block: MutationOperation.() -> Unit,
): MutationData {
  // Each call starts from a new MutationOperation, so no state carries over between calls.
  val builder = MutationOperation(a())
  return builder.apply(block).b()
}
