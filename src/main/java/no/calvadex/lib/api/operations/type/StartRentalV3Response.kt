package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

fun BuilderScope.buildResponse(
  typename: String,
  block: StartRentalV3ResponseAdapter.() -> Unit,
): MutationData2 {
  val builder = StartRentalV3ResponseAdapter(customScalarAdapters)
  builder.block()
  // Set after block runs, so this typename overrides any set inside it.
  builder.__typename = typename
  return builder.build()
}
