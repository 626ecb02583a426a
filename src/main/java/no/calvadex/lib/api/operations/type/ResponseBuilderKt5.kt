package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.s_2

/**
 * The block configures the builder before b() produces the ticket.
 */
fun s_2.buildProductHistoryTicket(block: ProductHistoryTicketBuilder2.() -> Unit):
    ProductHistoryTicket2 {
    val builder = ProductHistoryTicketBuilder2(a())
    builder.block()
    return builder.b()
}
