/*
 * Models a purchase outcome as exactly one of three cases: a mapped offer, a ticket problem or an
 * error string.
 */
package no.calvadex.app.feature.tickettab.purchase

import no.calvadex.lib.data.ticketV2.model.TicketProblem

sealed class PurchaseResult3 {
  data class Success(val offer: MappedOfferV3): PurchaseResult3()
  data class Problem(val ticketOfferProblem: TicketProblem): PurchaseResult3()
  data class Error(val somethingSmart: String): PurchaseResult3()
}
