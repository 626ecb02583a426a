/*
 * Creates a ResponseAdapter, lets the block fill it, then sets __typename last, so the given
 * typename overrides any set inside the block.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

fun BuilderScope.createRentalV3Response(typename: String, block: Function1<ResponseAdapter,
    Unit>): CreateRentalV3Response {
  val builder: ResponseAdapter = ResponseAdapter(customScalarAdapters)
  block.invoke(builder)
  builder.__typename = typename
  return builder.build()
}
