package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.s_2

/**
 * Being inline, a return inside block exits the calling function directly.
 */
inline fun s_2.buildPrice(block: RefundableTicketInformationBuilder.() -> Unit): RefundableTicketInformationData {
    return RefundableTicketInformationBuilder(a()).apply { block() }.b()
}
