package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.s_2

inline fun s_2.buildList(block: DemandResponsiveTransportDefaultOfferAdapter.() -> Unit):
    DemandResponsiveTransportDefaultOffer {
  val adapter = DemandResponsiveTransportDefaultOfferAdapter(a())
  // The block runs to completion on the adapter before b() is called.
  adapter.block()
  return adapter.b()
}
