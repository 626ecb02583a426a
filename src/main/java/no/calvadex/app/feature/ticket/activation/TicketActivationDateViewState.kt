package no.calvadex.app.feature.ticket.activation

import java.time.LocalDateTime

/**
 * The snapshot the screen renders: timing mode, selected moment and an optional error text.
 */
internal data class TicketActivationDateViewState(
    val ticketActivationDateSelectionMode: ActivationTiming,
    val dateTime: LocalDateTime,
    val error: String? = null,
)
