/*
 * Holds one of two parcelable outcomes of waiting for tickets: either a ticket arrived, or the
 * wait timed out.
 */
package no.calvadex.app.feature.tickettab.purchase

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import no.calvadex.lib.data.ticketv3.Ticket2

@Parcelize
sealed class PurchaseState : Parcelable{
  @Parcelize
  data class TicketsReady(val ticket: Ticket2) : PurchaseState()
  @Parcelize
  data object TimeoutWaitingForTickets : PurchaseState()
}
