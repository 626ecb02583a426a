/*
 * Helpers that turn tickets into display values: they filter and merge ticket lists, work out how
 * much validity time is left as a percent, pick a colour by expiry, and build subtitle, zone and
 * passenger texts. The Context overloads of passengersText and ticketSubtitle wrap the context in
 * AndroidResources and delegate to the ResourceProvider overload. Time-based results read
 * LocalDateTime.now() on each call, so repeated calls give different answers as time passes.
 */
package no.calvadex.app.common.extensions

import android.content.Context
import androidx.annotation.ColorInt
import java.time.LocalDateTime
import kotlin.math.roundToInt
import no.calvadex.app.R
import no.calvadex.app.common.android.AndroidResources
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.lib.data.ticketV2.model.TicketOld
import no.calvadex.lib.data.ticketV2.model.TicketStatus
import no.calvadex.lib.data.ticketv3.PickupTicket
import no.calvadex.lib.data.ticketv3.Ticket
import no.calvadex.lib.data.ticketv3.Ticket2
import no.calvadex.lib.data.ticketv3.TicketValidityV2

/**
 * Removes only expired Ticket entries whose alroTix state is UNKNOWN or ACTIVE; PickupTicket
 * entries, and tickets without alroTix, are always kept.
 */
fun List<Ticket2>.removeInactiveTickets(): List<Ticket2> = this.filterNot {
    it is Ticket && it.isExpired && (it.alroTix?.state == TicketStatus.UNKNOWN || it.alroTix?.state == TicketStatus.ACTIVE)
}

/**
 * Gives the part of the span from activation to end that is still left, as a percent truncated
 * toward zero; the end is alroTix's currentlyValidUntil when present, else getEffectiveExpiration.
 */
fun Ticket.alroTixRemainingPercent(): Int {
    val now = LocalDateTime.now()
    // A ticket without an end is shown as fully remaining, as in remainingPercent.
    val ticketExpiration = this.alroTix?.currentlyValidUntil ?: getEffectiveExpiration() ?: return 100
    val timeLeft = java.time.Duration.between(now, ticketExpiration).seconds.toFloat()
    val totalTime = java.time.Duration.between(activationDateTime, ticketExpiration).seconds.toFloat()

    // Example: activated at 10:00, ends at 12:00, now 11:30 gives 1800 / 7200 * 100 = 25. The
    // result goes negative after the end and above 100 before activation, because nothing clamps
    // it.
    return (timeLeft / totalTime * 100).toInt()
}

/**
 * Same calculation as alroTixRemainingPercent, measured up to cumulativeExpirationDate.
 */
fun TicketOld.cumulativeRemainingPercent(): Int {
    val now = LocalDateTime.now()
    val timeLeft = java.time.Duration.between(now, cumulativeExpirationDate).seconds.toFloat()
    val totalTime = java.time.Duration.between(activationDateTime, cumulativeExpirationDate).seconds.toFloat()

    return (timeLeft/totalTime * 100).toInt()
}

/**
 * Same calculation as alroTixRemainingPercent, but it ignores alroTix and uses only
 * getEffectiveExpiration.
 */
fun Ticket.remainingPercent(): Int {
    val now = LocalDateTime.now()
    val ticketExpiration = getEffectiveExpiration() ?: return 100
    val timeLeft = java.time.Duration.between(now, ticketExpiration).seconds.toFloat()
    val totalTime = java.time.Duration.between(activationDateTime, ticketExpiration).seconds.toFloat()

    return (timeLeft/totalTime * 100).toInt()
}

/**
 * Returns null unless the ticket has the special tag and its price differs from the base price.
 */
fun Ticket.discountPercentText(): String? {
    val showPrice = hasSpecialTag

    if (!showPrice) return null

    if (basePrice.amount == price.amount) return null

    // Example: base 200 and price 150 give pct 75.0, so the text is "25 %".
    val pct = (price.amount / basePrice.amount) * 100

    return "${100 - pct.roundToInt()} %"
}

fun Ticket2.passengersText(context: Context): String {
    return this.passengersText(AndroidResources(context))
}

fun Ticket2.passengersText(resources: ResourceProvider): String {
    return this.passengers.describeV3WithResources(resources)
}

/**
 * The checks run in order: expired, then expiring soon, then special tag, then valid. A ticket
 * without an effective expiration skips both expiry checks.
 */
@ColorInt
fun Ticket.ticketColor(context: Context): Int {

    val remaining = this.getEffectiveExpiration()?.let { java.time.Duration.between(LocalDateTime.now(), it) }
    val isExpired = remaining?.isNegative == true

    if (isExpired) return context.getColor(R.color.ticket_expired)

    // toMinutes truncates, so anything under two minutes left counts as expiring soon.
    val isSoonExpired = remaining?.let { it.toMinutes() <= 1 } == true

    if (isSoonExpired) return context.getColor(R.color.ticket_expiring)

    return if (hasSpecialTag) {
        context.getColor(R.color.ticket_special)
    } else {
        context.getColor(R.color.ticket_valid)
    }
}

fun Ticket.ticketSubtitle(context: Context): String = ticketSubtitle(AndroidResources(context))

/**
 * Only a pending supplement produces text. If it has findActiveTicket, the text is "valid from"
 * plus its activation time; otherwise it is its relative expiry followed by "valid until". Each
 * plural is chosen by the supplement's zone count.
 */
fun Ticket.ticketSubtitle(resourceProvider: ResourceProvider): String {
    val supplement = findPendingSupplement()

    val subtitle = if (supplement != null) {
        if (supplement.findActiveTicket) {
            supplement.activationDateTime.formatDayAndTime(
                resourceProvider
            )?.let {
                "${resourceProvider.getPluralString(R.plurals.supplement_valid_from, supplement.zoneList.size)} $it"
            }
        } else {
            val effectiveExpiration = supplement.getEffectiveExpiration()
            if (effectiveExpiration != null) {
                effectiveExpiration.formatRelativeTimeShort(
                    resourceProvider = resourceProvider,
                )?.let {
                    "$it ${resourceProvider.getPluralString(R.plurals.supplement_valid_until, supplement.zoneList.size)}"
                }
            } else {
                null
            }
        }
    } else {
        null
    }

    // Missing supplement, missing expiration or a null formatter result all end as an empty
    // string.
    return subtitle ?: ""
}

/**
 * Gives the supplementary-zones plural, sized by the pending supplement's zone count, followed by
 * its zone names; without a pending supplement it gives an empty string.
 */
fun Ticket.supplementaryZonesText(context: Context): String {
    val supplement = findPendingSupplement()
    val subtitle = supplement?.let {
        context.resources.getQuantityString(
            R.plurals.supplementary_zones,
            supplement.zoneList.size
        ) + " " + supplement.zoneList.getZoneNamesText(context)
    }

    return subtitle ?: ""
}

fun Ticket2.zoneDescription(
    resources: ResourceProvider,
    includeSupplements: Boolean = true,
    useActive: Boolean = false
): String = when {
    // Validity in all zones wins over every supplement case.
    validAllZones -> resources.getString(R.string.all_zones)

    this is Ticket && useActive && hasActiveSupplement && includeSupplements -> {
        // Zones for ticket and its active supplement
        val ticketZones = zoneList
        val supplementZones = findActiveSupplement()?.zoneList ?: emptyList()
        // distinct drops zones that the ticket and its supplement share.
        val allZones = (ticketZones + supplementZones).distinct()
        allZones.joinZoneNames(resources)
    }

    this is Ticket && !useActive && hasPendingSupplement && includeSupplements -> {
        // Zones for ticket and its pending supplement
        val ticketZones = zoneList
        val supplementZones = findPendingSupplement()?.zoneList ?: emptyList()
        val allZones = (ticketZones + supplementZones).distinct()
        allZones.joinZoneNames(resources)
    }

    else -> {
        // Zones of the ticket itself
        val valueSeparator = ", "
        val valueList = zoneList.map { zone -> zone.name }
        val kont = resources.getString(R.string.list_last_separator)
        resources.formatString(
            R.string.zones_format,
            valueList.joinWithLastDelimiter(
                delimiter = valueSeparator,
                lastDelimiter = kont
            )
        )
    }
}

/**
 * A Ticket counts if its effective expiration is later than one hour ago or its state is VALID; a
 * PickupTicket counts while it is not expired.
 */
fun List<Ticket2>.hasValidTicket(): Boolean {
    return this.any {
        when (it) {
            is Ticket -> {
                val effectiveExpiration = it.getEffectiveExpiration()
                val calculatedTicketState = effectiveExpiration?.isAfter(
                    LocalDateTime.now().minusHours(1)
                ) == true || it.state == TicketValidityV2.VALID

                calculatedTicketState
            }

            is PickupTicket -> {
                !it.isExpired
            }
        }
    }
}

/**
 * Consolidates extends tickets within a list of tickets.
 *
 * For each parent ticket, extends tickets are moved to the supplementaryTickets list.
 * If a ticket extends another ticket which doesn't exist in the list, it is kept as a top-level ticket.
 *
 * @return The consolidated ticket list.
 */
fun List<Ticket2>.consolidateTickets(): List<Ticket2> {
    val extendsTickets: List<Ticket> =
        filterIsInstance<Ticket>().filter(Ticket::hasExtendsTicket)

    // Extends tickets whose parent id is not in the list stay at the top level.
    val top = extendsTickets.filter {
        x -> none {
            y -> x.extendsTicket == y.id
        }
    }

    val result = toMutableList().apply {
        // Every extends ticket leaves its place in the list. Those with a parent are attached to
        // that parent below, and orphans come back through top.
        removeAll(extendsTickets)
    }.map { tbd ->
        if (tbd is Ticket) {
            val extend = extendsTickets.filter { x -> x.extendsTicket == tbd.id }
            // Example: child C with extendsTicket equal to P.id is appended to P's
            // supplementaryTickets unless a ticket with C's id is already there.
            val supplementaryTickets = (tbd.supplementaryTickets + extend).distinctBy { it.id }

            tbd.copy(supplementaryTickets = supplementaryTickets)
        } else {
            tbd
        }
    }

    // Orphaned extends tickets come first, then the remaining tickets in their original order.
    return top + result
}
