/*
 * Builds a ProductSummary from the caller's block, then sets the typename argument last so it
 * wins.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

fun BuilderScope.completeRentalResponse(typename: String,
    block: ProductSummaryBuilder.() -> Unit): ProductSummary {
  val builder = ProductSummaryBuilder(customScalarAdapters)
  builder.block()
  builder.__typename = typename
  return builder.build()
}
