package widgetupdate

import java.time.LocalDateTime
import no.calvadex.lib.data.ticketv3.Ticket

/**
 * When the ticket runs out, a running supplementary ticket counted (the ticket's effective
 * expiration); a ticket without an end never runs out.
 */
val Ticket.cumulativeExpirationDate: LocalDateTime
    get() = getEffectiveExpiration() ?: LocalDateTime.MAX

/** The ticket that runs out first comes first. */
class TicketExpirationComparator : Comparator<Ticket> {
    override fun compare(first: Ticket, second: Ticket) =
        first.cumulativeExpirationDate.compareTo(second.cumulativeExpirationDate)
}

/** The ticket that ran out last comes first. */
class ExpiredTicketComparator : Comparator<Ticket> {
    override fun compare(first: Ticket, second: Ticket) =
        second.cumulativeExpirationDate.compareTo(first.cumulativeExpirationDate)
}
