/*
 * Builds a ProductHistoryTicket by running the caller's block on a builder that shares this
 * scope's custom scalar adapters.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

public inline fun BuilderScope.buildModel(block: ProductHistoryTicketBuilder.() -> Unit):
    ProductHistoryTicket {
  val builder = ProductHistoryTicketBuilder(this.customScalarAdapters)
  return builder.apply(block).build()
}
