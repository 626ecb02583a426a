/*
 * Lists the user actions the activation-date view model reacts to: choosing now or later, and
 * picking a date or a time.
 */
package no.calvadex.app.feature.ticket.activation

import java.time.LocalDate
import java.time.LocalTime

internal sealed class TicketActivationDateEvent {
    data class DatePicked(
        val date: LocalDate,
    ) : TicketActivationDateEvent()

    object LaterSelected : TicketActivationDateEvent()

    object NowSelected : TicketActivationDateEvent()

    data class TimePicked(
        val time: LocalTime,
    ) : TicketActivationDateEvent()
}
