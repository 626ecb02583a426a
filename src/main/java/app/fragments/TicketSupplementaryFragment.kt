/*
 * Holds one ticket's GraphQL fragment result as immutable values and implements Apollo's
 * Fragment.Data so it can be returned as fragment data. Most nested classes pair the server's
 * __typename with a reused fragment, so callers reach shared fields through that inner fragment.
 */
package app.fragments

import com.apollographql.apollo.api.Fragment
import java.time.OffsetDateTime
import no.calvadex.lib.api.operations.type.TicketType2
import no.calvadex.lib.api.operations.type.TicketValidity

data class TicketSupplementaryFragment(
    val id: String,
    val readableId: String,
    val ticketType: TicketType2,
    val orderId: String,
    val hasReceipt: Boolean,
    val isReceiptReady: Boolean,
    val ticketTypeText: TicketTypeText?,
    val passengers: List<Passenger>,
    val zoneFrom: ZoneFrom,
    val zoneTo: ZoneTo?,
    val zoneList: List<ZoneList>,
    val numberOfZones: Int,
    val validAllZones: Boolean,
    val price: Price,
    val basePrice: BasePrice,
    val activationDate: OffsetDateTime,
    val expirationDate: OffsetDateTime,
    val state: TicketValidity,
    val isActiveOnThisDevice: Boolean,
    val remainingDeviceChanges: Int?,
    val completedDeviceChanges: Int?,
    val completedActivationTimeChanges: Int?,
    val remainingActivationTimeChanges: Int?,
    val extendsTicket: ExtendsTicket?
) : Fragment.Data {
    data class TicketTypeText(
        val __typename: String,
        val textFragment: TextFragment
    )

    data class Passenger(
        val __typename: String,
        val passengerFragment: PassengerFragment
    )

    data class ZoneFrom(
        val __typename: String,
        val zoneFragment: ZoneFragment
    )

    data class ZoneTo(
        val __typename: String,
        val zoneFragment: ZoneFragment
    )

    data class ZoneList(
        val __typename: String,
        val zoneFragment: ZoneFragment
    )

    /**
     * Price and BasePrice wrap the same fragment type, but as separate classes the compiler
     * rejects passing one where the other is expected.
     */
    data class Price(
        val __typename: String,
        val priceWithVatPercentageFragment: PriceWithVatPercentageFragment
    )

    data class BasePrice(
        val __typename: String,
        val priceWithVatPercentageFragment: PriceWithVatPercentageFragment
    )

    /**
     * Carries only an id rather than a nested fragment, so no further fields are available here.
     */
    data class ExtendsTicket(
        val id: String
    )
}
