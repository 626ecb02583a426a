/*
 * Selected ticket id plus the display list of selectable tickets.
 */
package no.calvadex.app.feature.tickettab.addzones.selectbaseticket

data class TicketAddZoneSelectBaseTicketViewState(
    val selectedTicket: String,
    val tickets: List<TicketAddZoneSelectedTicketData>,
)
