/*
 * Runs the caller's block on a new MutationAdapter and builds a MutationData2 from it.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

fun BuilderScope.buildResponse(
  typename: String,
  block: MutationAdapter.() -> Unit,
): MutationData2 {
  val builder = MutationAdapter(customScalarAdapters)
  builder.block()
  // Set after the block, so this typename overrides any value the block assigned.
  builder.__typename = typename
  return builder.build()
}
