/*
 * Applies the block to a new NoTicketNeededQuery builder that uses the scope's adapters and
 * returns the NoTicketNeededData it builds.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

inline fun BuilderScope.buildResultModel(
  block: NoTicketNeededQuery.() -> kotlin.Unit,
): NoTicketNeededData {
  val builder = NoTicketNeededQuery(customScalarAdapters)
  builder.block()
  return builder.build()
}
