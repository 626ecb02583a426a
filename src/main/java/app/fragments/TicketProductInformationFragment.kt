/*
 * Apollo fragment data for a ticket product: its type, readable name, passengers, zones and
 * start-date settings. Passenger and zone entries each wrap their own fragment next to a typename.
 */
package app.fragments

import com.apollographql.apollo.api.Fragment
import java.time.OffsetDateTime

data class TicketProductInformationFragment(
    val ticketType: String,
    val readableTicketType: ReadableTicketType,
    val passengers: List<Passenger>,
    val zoneList: List<ZoneList>,
    val validAllZones: Boolean,
    val startDate: OffsetDateTime?,
    val changeStartDateAllowed: Boolean
) : Fragment.Data {

    data class Passenger(
        val __typename: String,
        val passengerFragmentV2: PassengerFragmentV2
    )

    /**
     * Only the description is nullable here; productName must always be present.
     */
    data class ReadableTicketType(
        val description: String?,
        val productName: String
    )

    data class ZoneList(
        val __typename: String,
        val zoneFragmentV2: ZoneFragmentV2
    )
}
