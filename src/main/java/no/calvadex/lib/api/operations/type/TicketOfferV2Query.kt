/*
 * Collects TicketOffer_v2 fields into the builder's shared field map: each property reads and
 * writes __fields, and build wraps that map in a TicketOffer_v2Map, so fields are meant to be set
 * before build.
 */
package no.calvadex.lib.api.operations.type

import app.api.adapters.ChannelAdapter
import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.BuilderProperty

/**
 * Builds the field map of a `TicketOffer_v2` object.
 */
@DataBuilderDsl
class TicketOfferV2Query(customScalarAdapters: CustomScalarAdapters) : ObjectBuilder<TicketOffer_v2Map>(customScalarAdapters) {
  /**
   * Unlike the other fields, this one is stored through ChannelAdapter rather than placed in the
   * map directly.
   */
  var ticketType: TicketType2 by BuilderProperty(ChannelAdapter)

  var ticketTypeText: TextMap? by __fields

  var passengers: List<PassengerMap> by __fields

  var numberOfZones: Int by __fields

  var validAllZones: Boolean by __fields

  var duration: Int by __fields

  var totalPrice: Price_v2Map by __fields

  var originalPrice: Price_v2Map by __fields

  var isDiscounted: Boolean by __fields

  var notice: MessageMap? by __fields

  var zoneFrom: ZoneMap by __fields

  var zoneTo: ZoneMap by __fields

  var zoneList: List<ZoneMap> by __fields

  var tags: List<String> by __fields

  init {
    // Set at construction so that every built map carries this type name.
    __typename = "TicketOffer_v2"
  }

  override fun build(): TicketOffer_v2Map = TicketOffer_v2Map(__fields)
}
