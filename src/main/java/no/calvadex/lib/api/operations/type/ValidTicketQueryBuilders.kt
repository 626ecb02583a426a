/*
 * Creates a ValidTicketQuery builder from the scope's adapters, lets the block fill it, then
 * builds it.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

public fun BuilderScope.buildValidTicketQuery(block: (ValidTicketQuery) -> Unit): ValidTicketQueryData {
  val builder = ValidTicketQuery(customScalarAdapters)
  block(builder)

  return builder.build()
}
