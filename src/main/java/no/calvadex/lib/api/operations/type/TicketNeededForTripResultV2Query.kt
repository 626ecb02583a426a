/*
 * Fills a field map that has its typename set at construction, then wraps that map as a
 * TicketNeededForTripResult_v2Map when build() is called.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.ObjectBuilder

@DataBuilderDsl
class TicketNeededForTripResultV2Query(customScalarAdapters: CustomScalarAdapters) : ObjectBuilder<TicketNeededForTripResult_v2Map>(customScalarAdapters) {
  private val values = __fields

  init {
    __typename = "TicketNeededForTripResult_v2"
  }

  override fun build(): TicketNeededForTripResult_v2Map = TicketNeededForTripResult_v2Map(__fields)

  /**
   * Reading this before it is assigned throws NoSuchElementException, because the map delegate has
   * no default.
   */
  var ticketOffers: List<TicketOffer_v2Map> by values
}
