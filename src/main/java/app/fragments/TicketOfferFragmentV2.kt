/*
 * Holds one ticket offer as a GraphQL fragment result: ticket type, prices, passengers, zones,
 * duration, discount flag, notice and tags. Each nested object pairs the server's __typename with
 * a shared fragment (price, zone, text, message or passenger offer), so callers reach values
 * through paths such as totalPrice.priceFragmentV2.
 */
package app.fragments

import com.apollographql.apollo.api.Fragment
import no.calvadex.lib.api.operations.type.TicketType2

/**
 * Only ticketTypeText and notice may be null; every other property must be present to build an
 * instance.
 */
data class TicketOfferFragmentV2(
    public val ticketType: TicketType2,
    public val ticketTypeText: TicketTypeText?,
    public val totalPrice: TotalPrice,
    public val passengers: List<Passenger>,
    public val validAllZones: Boolean,
    public val numberOfZones: Int,
    public val zoneFrom: ZoneFrom,
    public val zoneTo: ZoneTo,
    public val zoneList: List<ZoneList>,
    public val duration: Int,
    public val isDiscounted: Boolean,
    public val originalPrice: OriginalPrice,
    public val notice: Notice?,
    public val tags: List<String>,
) : Fragment.Data {
    public data class Notice(
        public val __typename: String,
        public val messageFragment: MessageFragment,
    )

    public data class OriginalPrice(
        public val __typename: String,
        public val priceFragmentV2: PriceFragmentV2,
    )

    /**
     * ZoneTo, ZoneFrom and ZoneList have the same shape but are separate types, so one cannot be
     * passed where another is expected.
     */
    public data class ZoneTo(
        public val __typename: String,
        public val zoneFragment: ZoneFragment,
    )

    public data class ZoneFrom(
        public val __typename: String,
        public val zoneFragment: ZoneFragment,
    )

    public data class ZoneList(
        public val __typename: String,
        public val zoneFragment: ZoneFragment,
    )

    public data class TotalPrice(
        public val __typename: String,
        public val priceFragmentV2: PriceFragmentV2,
    )

    public data class Passenger(
        public val __typename: String,
        public val passengerOfferFragment: PassengerOfferFragment,
    )

    public data class TicketTypeText(
        public val __typename: String,
        public val textFragment: TextFragment,
    )
}
