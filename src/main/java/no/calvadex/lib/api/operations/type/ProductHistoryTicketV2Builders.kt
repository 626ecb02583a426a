package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

/**
 * The block configures the builder before b() produces the ticket.
 */
fun BuilderScope.buildProductHistoryTicket(block: ProductHistoryTicketBuilder2.() -> Unit):
    ProductHistoryTicket_v2Map {
    val builder = ProductHistoryTicketBuilder2(customScalarAdapters)
    builder.block()
    return builder.build()
}
