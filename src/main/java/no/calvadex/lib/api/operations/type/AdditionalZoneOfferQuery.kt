package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.C0_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.N_2

@N_2
public class AdditionalZoneOfferQuery(customScalarAdapters: K_2) : C0_2<Data>(customScalarAdapters) {
  private val ticketMap: MutableMap<String, Any?> = c()

  private val zonesNeededMap: MutableMap<String, Any?> = c()

  private val ticketOfferMap: MutableMap<String, Any?> = c()

  init {
    g("AdditionalZoneOffer_v2")
  }

  /**
   * These properties delegate to their own maps, so reading one never assigned throws
   * NoSuchElementException.
   */
  public var ticket: ReadOnlyFieldMap3 by ticketMap

  public var zonesNeeded: List<Zone2> by zonesNeededMap

  public var ticketOffer: TicketOffer3 by ticketOfferMap

  override fun b(): Data = Data(c())
}
