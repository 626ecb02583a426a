package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.s_2

fun s_2.build(
    block: TicketOffer3Builder.() -> Unit,
): TicketOffer3 {
    // Each call creates its own builder, so calls never share builder objects.
    val builder = TicketOffer3Builder(a())
    builder.block()
    return builder.b()
}
