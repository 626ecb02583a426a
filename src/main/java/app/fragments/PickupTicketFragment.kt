/*
 * Models a pickup ticket as Apollo fragment data: ids, type, the all-zones flag and the optional
 * pickup code and expiry sit on the class, while text, passengers and zones wrap nested fragments.
 */
package app.fragments

import com.apollographql.apollo.api.Fragment
import java.time.OffsetDateTime
import no.calvadex.lib.api.operations.type.TicketType2

data class PickupTicketFragment(
    val id: String,
    val orderId: String,
    val ticketType: TicketType2,
    val ticketTypeText: TicketTypeText?,
    val passengers: List<Passenger>,
    val zoneList: List<ZoneList>,
    val validAllZones: Boolean,
    val pickupCode: String?,
    val pickupExpirationDate: OffsetDateTime?,
) : Fragment.Data {
    /**
     * Each wrapper pairs the GraphQL __typename with one nested fragment.
     */
    data class TicketTypeText(
        val __typename: String,
        val textFragment: TextFragment,
    )

    data class Passenger(
        val __typename: String,
        val passengerFragment: PassengerFragment,
    )

    data class ZoneList(
        val __typename: String,
        val zoneFragment: ZoneFragment,
    )
}
