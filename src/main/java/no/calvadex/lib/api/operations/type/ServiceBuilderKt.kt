/*
 * Runs the block on a new StopTicketProductDetailsQuery builder that uses the scope's adapters,
 * then returns the built Service.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

public fun BuilderScope.buildService(block: StopTicketProductDetailsQuery.() -> Unit): Service {
  val builder = StopTicketProductDetailsQuery(customScalarAdapters)
  builder.block()
  return builder.build()
}
