/*
 * Builds a ReadOnlyFieldMap22 through an EmptyMutation builder that uses a typename given by the
 * caller.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

public fun BuilderScope.buildProductDetails(
  typename: String,
  block: Function1<EmptyMutation, Unit>,
): ReadOnlyFieldMap22 {
  val builder = EmptyMutation(customScalarAdapters)
  block.invoke(builder)
  // This is set after the block runs, so the block cannot override it.
  builder.__typename = typename
  return builder.build()
}
