package no.calvadex.lib.api.operations.type

import adapters.TicketTypeAdapter
import com.apollographql.apollo.api.C0_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.N_2
import com.apollographql.apollo.api.r_2

/**
 * Builds the field map of a `TicketOffer_v2` object.
 */
@N_2
class TicketOfferV2Query(customScalarAdapters: K_2) : C0_2<TicketOffer3>(customScalarAdapters) {
  /**
   * ticketType is the only property here mapped through TicketTypeAdapter; every other property
   * shares the same plain delegate.
   */
  var ticketType: TicketType by r_2(TicketTypeAdapter)

  var ticketTypeText: TextMap? by c()

  var passengers: List<PassengerMap> by c()

  var numberOfZones: Int by c()

  var validAllZones: Boolean by c()

  var duration: Int by c()

  var totalPrice: Price_v2Map by c()

  var originalPrice: Price_v2Map by c()

  var isDiscounted: Boolean by c()

  var notice: MessageMap? by c()

  var zoneFrom: ZoneMap by c()

  var zoneTo: ZoneMap by c()

  var zoneList: List<ZoneMap> by c()

  var tags: List<String> by c()

  init {
    // This passes the schema name `TicketOffer_v2`, underscore included, not the Kotlin class
    // name.
    g("TicketOffer_v2")
  }

  override fun b(): TicketOffer3 = TicketOffer3(c())
}
