package no.calvadex.lib.data.travel.model

import android.os.Parcelable
import app.graphql.GetTicketsForTripQuery
import kotlinx.parcelize.Parcelize
import no.calvadex.lib.data.ticketV2.model.TicketOffer
import no.calvadex.lib.data.ticketv3.Ticket
import no.calvadex.lib.data.zone.ZoneV2

/**
 * Models for mapping the response from the endpoint for looking up tickets for a travel
 */

@Parcelize
public data class TicketsForTrip(
    val ticketStateForTrip: TripTicketState,
    val asValidTicketIds: List<String>?,
    val asTicketOffers: List<TicketOffer>?,
    val additionalZoneOffers: List<AdditionalZoneOffer>,
    var ticket: Ticket? = null,
) : Parcelable {

    /**
     * Gets a list of the applicable zones for a trip
     * For the additional zone offers these are the zones needed by the first offer.
     * For ticket offers these are the zones of the first ticket offer.
     */
    public val zonesForTrip: List<ZoneV2>? get() = when (this.ticketStateForTrip) {
        TripTicketState.TICKETNEEDED -> this.asTicketOffers?.firstOrNull()?.zoneList
        TripTicketState.ADDITIONALZONESNEEDED ->
            this.additionalZoneOffers.firstOrNull()?.zonesNeeded
        else -> null
    }

    public companion object {
        /**
         * empty() hands back a fresh copy of this instance on every call.
         */
        private val EMPTY = TicketsForTrip(
            TripTicketState.NOTICKETNEEDED,
            null,
            null,
            emptyList(),
        )

        /**
         * Maps the given ticketsForTrip response to an instance
         * @param ticketsForTrip the response for tickets for trip
         * @return instance mapped from the given response
         */
        public fun fromResponse(
            ticketsForTrip: GetTicketsForTripQuery.TicketsForTrip,
        ): TicketsForTrip {
            // The state is mapped apart from the results, so it may not match which result is
            // present.
            val ticketStateForTrip = TripTicketState.fromTicketStateForTrip(ticketsForTrip.status)
            // Only the first entry of the results list is read. A null or empty list leaves both
            // ID and offer lists null and the zone offers empty.
            val first =
                ticketsForTrip.results.orEmpty().firstOrNull()
            // Null, rather than empty, when no first result or no valid-tickets result exists.
            val asValidTicketIds: List<String>? = first
                ?.onValidTicketsForTripResult_v2
                ?.validTickets?.map {
                    it.ticketFragmentV2.id
                }
            val asTicketOffers = first
                ?.onTicketNeededForTripResult_v2
                ?.ticketOffers?.map { ticketOfferResult ->
                    TicketOffer.fromApi(ticketOfferResult.ticketOfferFragmentV2)
                }
            // Unlike the two lists above, this falls back to an empty list, so it is never null.
            val additionalZoneOffers =
                first
                    ?.onAdditionalZonesNeededForTripResult_v2
                    ?.ticketsWithOffers?.map { ticketsWithOffers ->
                        AdditionalZoneOffer.fromApiModel(ticketsWithOffers)
                    } ?: emptyList()
            // ticket keeps its default of null here.
            return TicketsForTrip(
                ticketStateForTrip,
                asValidTicketIds,
                asTicketOffers,
                additionalZoneOffers,
            )
        }

        /**
         * Gets an empty response i.e. no information
         */
        public fun empty(): TicketsForTrip {
            return EMPTY.copy()
        }
    }
}
