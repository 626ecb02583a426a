package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.s_2

inline fun s_2.buildTicketOfferFragment(block: TicketOfferFragment.() -> Unit): ReadOnlyFieldsMap4 {
  // A new TicketOfferFragment is made per call, so no state carries over between calls.
  return TicketOfferFragment(a()).apply(block).b()
}
