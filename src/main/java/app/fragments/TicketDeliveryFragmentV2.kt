/*
 * Holds a ticket delivery's status and an optional ticket. The ticket carries its __typename plus
 * two nullable type-specific parts wrapping PickupTicketFragmentV2 and TicketFragmentV3.
 */
package app.fragments

import com.apollographql.apollo.api.Fragment
import no.calvadex.lib.api.operations.type.TicketDeliveryStatus

data class TicketDeliveryFragmentV2(
  val status: TicketDeliveryStatus,
  val ticket: Ticket?,
) : Fragment.Data {
  data class Ticket(
    val __typename: String,
    val onPickupTicket_v2: OnPickupTicket_v2?,
    val onTicket_v3: OnTicket_v3?,
  )

  data class OnPickupTicket_v2(
    val __typename: String,
    val pickupTicketFragmentV2: PickupTicketFragmentV2,
  )

  data class OnTicket_v3(
    val __typename: String,
    val ticketFragmentV3: TicketFragmentV3,
  )
}
