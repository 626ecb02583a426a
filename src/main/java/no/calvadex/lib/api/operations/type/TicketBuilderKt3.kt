package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.s_2

public inline fun s_2.build(crossinline block:
    TicketProductInformationType2.() -> Unit): TicketProductInformationData {
    // Values set inside block are in place before b() builds the result.
    return TicketProductInformationType2(a()).apply {
        run(block)
    }.b()
}
