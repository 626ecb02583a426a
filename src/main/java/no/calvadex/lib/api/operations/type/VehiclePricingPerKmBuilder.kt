package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.C0_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.N_2

/** Builder for a VehiclePricingPerKm object */
@N_2
class VehiclePricingPerKmBuilder internal constructor(
  customScalarAdapters: K_2,
) : C0_2<TicketOfferV2Result>(customScalarAdapters) {
  private val unlockPriceValues = c()

  private val pricePerKmValues = c()

  private val pricePausedPerMinuteValues = c()

  private val freeInactivityTimeSecondsValues = c()

  private val priceInactivePerMinuteValues = c()

  init {
    g("VehiclePricingPerKm")
  }

  /**
   * Each property reads and writes through its own holder declared above, so a new field needs
   * both a holder and a var.
   */
  public var unlockPrice: Double by unlockPriceValues

  public var pricePerKm: Double by pricePerKmValues

  public var pricePausedPerMinute: Double by pricePausedPerMinuteValues

  /**
   * Whole seconds as an Int, unlike the Double price fields beside it.
   */
  public var freeInactivityTimeSeconds: Int by freeInactivityTimeSecondsValues

  public var priceInactivePerMinute: Double by priceInactivePerMinuteValues

  override fun b(): TicketOfferV2Result {
    return TicketOfferV2Result(c())
  }
}
