/*
 * Runs block on a new SimpleMutation builder, then sets __typename, so the caller's typename
 * overrides any value block set.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

public inline fun BuilderScope.productHistory(typename: String,
    block: Function1<SimpleMutation, Unit>): ProductHistory {
  val builder = SimpleMutation(this.customScalarAdapters)
  block.invoke(builder)
  builder.__typename = typename
  return builder.build()
}
