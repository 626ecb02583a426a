package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.s_2

/**
 * The block is applied in full before b() builds the Service.
 */
public fun s_2.buildService(block: StopTicketProductDetailsQuery.() -> Unit): Service {
  val builder = StopTicketProductDetailsQuery(a())
  builder.block()
  return builder.b()
}
