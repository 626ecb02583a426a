/*
 * Display data for one selectable ticket, keyed by its ticket id.
 */
package no.calvadex.app.feature.tickettab.addzones.selectbaseticket

data class TicketAddZoneSelectedTicketData(
    val title: String,
    val progressBarValue: Float,
    val zone: String,
    val passenger: String,
    val ticketId: String,
)
