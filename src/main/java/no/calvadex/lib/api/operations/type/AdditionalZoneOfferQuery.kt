/*
 * Collects the fields of an object whose typename is fixed to AdditionalZoneOffer_v2 and turns
 * them into Data. Each of the three properties is delegated to a map that aliases the builder's
 * shared __fields. As a result, every assignment lands in that one map, which build hands to Data.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl

@DataBuilderDsl
public class AdditionalZoneOfferQuery(customScalarAdapters: CustomScalarAdapters) : ObjectBuilder<Data>(customScalarAdapters) {
  /**
   * All three maps are the same __fields instance, so each delegated property stores its value
   * there under its own property name.
   */
  private val ticketMap: MutableMap<String, Any?> = __fields

  private val zonesNeededMap: MutableMap<String, Any?> = __fields

  private val ticketOfferMap: MutableMap<String, Any?> = __fields

  init {
    __typename = "AdditionalZoneOffer_v2"
  }

  public var ticket: Ticket_v2Map by ticketMap

  public var zonesNeeded: List<Zone2> by zonesNeededMap

  public var ticketOffer: TicketOffer_v2Map by ticketOfferMap

  /**
   * Properties never assigned are absent from the map, and reading such a property throws because
   * map delegation needs the key.
   */
  override fun build(): Data = Data(__fields)
}
