/*
 * Extension helpers replace one time bound of TicketActivationDateArgs and return a new copy,
 * leaving the receiver as it was.
 */
package no.calvadex.app.feature.ticket.activation

import no.calvadex.app.common.extensions.EpochMillisecondUTC

fun TicketActivationDateArgs.withMinTime(minTime: EpochMillisecondUTC): TicketActivationDateArgs {
    // copy keeps ticketId, selection, warning and the other bound unchanged.
    return copy(
        timeMin = minTime,
    )
}

fun TicketActivationDateArgs.withMaxTime(maxTime: EpochMillisecondUTC): TicketActivationDateArgs {
    return copy(
        timeMax = maxTime,
    )
}
