/*
 * Applies block to a new MutationOperation with the scope's customScalarAdapters and returns the
 * MutationData from its build.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

/**
 * Builds a Mutation with [block].
 */
inline fun BuilderScope.build(
  block: MutationOperation.() -> Unit,
): MutationData {
  val builder = MutationOperation(customScalarAdapters)
  return builder.apply(block).build()
}
