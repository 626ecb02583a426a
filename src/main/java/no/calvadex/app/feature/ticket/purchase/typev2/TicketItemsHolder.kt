/*
 * Holds a list of ticket products, empty until assigned.
 */
package no.calvadex.app.feature.ticket.purchase.typev2

import no.calvadex.lib.data.ticketV2.model.TicketProduct

class TicketItemsHolder {
    var items: List<TicketProduct> = listOf()
        set(value) {
            field = value
        }
}
