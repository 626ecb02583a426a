/*
 * Mirrors the API's trip ticket status as an app-side enum, which fromTicketStateForTrip fills in
 * one to one for each known API value.
 */
package no.calvadex.lib.data.travel.model

import no.calvadex.lib.api.operations.type.TripTicketStatusEnum_v2

enum class TripTicketState {
    VALIDTICKET,
    ADDITIONALZONESNEEDED,
    TICKETNEEDED,
    PARTIALLYSUPPORTED,
    UNSUPPORTED,
    NOTICKETNEEDED,
    /**
     * Has no API counterpart and is returned only by the fallback branch.
     */
    UNKNOWN,
    ;

    companion object {
        fun fromTicketStateForTrip(
            ticketStateForTrip: TripTicketStatusEnum_v2
        ): TripTicketState {
            // Any API value not listed below falls to UNKNOWN instead of failing.
            return when (ticketStateForTrip) {
                TripTicketStatusEnum_v2.ValidTicket -> VALIDTICKET
                TripTicketStatusEnum_v2.AdditionalZonesNeeded -> ADDITIONALZONESNEEDED
                TripTicketStatusEnum_v2.TicketNeeded -> TICKETNEEDED
                TripTicketStatusEnum_v2.Unsupported -> UNSUPPORTED
                TripTicketStatusEnum_v2.NoTicketNeeded -> NOTICKETNEEDED
                TripTicketStatusEnum_v2.PartiallySupported -> PARTIALLYSUPPORTED
                else -> UNKNOWN
            }
        }
    }
}
