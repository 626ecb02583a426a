package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

fun BuilderScope.build(
    block: TicketOffer3Builder.() -> Unit,
): TicketOffer3 {
    // Each call creates its own builder, so calls never share builder objects.
    val builder = TicketOffer3Builder(customScalarAdapters)
    builder.block()
    return builder.build()
}
