/*
 * Apollo fragment data for a pickup delivery: an id, a nullable pickup expiration, and ticket
 * details that wrap the product-information fragment.
 */
package app.fragments

import com.apollographql.apollo.api.Fragment
import java.time.OffsetDateTime

data class PickupDeliveryInfoFragment(
    val id: String,
    val pickupExpirationDate: OffsetDateTime?,
    val ticketInformation: TicketInformation
) : Fragment.Data {

    data class TicketInformation(
        val __typename: String,
        val ticketProductInformationFragment: TicketProductInformationFragment
    )
}
