package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.s_2

fun s_2.buildWith(
    block: DestinationsOutputBuilder.() -> Unit
): OnTicketValidityProblemData {
    val builder = DestinationsOutputBuilder(a())
    // Runs the caller's block first so everything it sets reaches the built result.
    block(builder)
    return builder.b()
}
