/*
 * Builds a VehiclePricingPerKm response object: the setters below write into shared field storage,
 * and build wraps that storage in the result.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl

/** Builder for a VehiclePricingPerKm object */
@DataBuilderDsl
class VehiclePricingPerKmBuilder internal constructor(
  customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder<TicketOfferV2Result>(customScalarAdapters) {
  /**
   * All five backing values alias the same __fields storage, so each property is stored there
   * under its own name.
   */
  private val unlockPriceValues = __fields

  private val pricePerKmValues = __fields

  private val pricePausedPerMinuteValues = __fields

  private val freeInactivityTimeSecondsValues = __fields

  private val priceInactivePerMinuteValues = __fields

  init {
    // This is set at construction, so the typename is present even if no price is ever assigned.
    __typename = "VehiclePricingPerKm"
  }

  public var unlockPrice: Double by unlockPriceValues

  public var pricePerKm: Double by pricePerKmValues

  public var pricePausedPerMinute: Double by pricePausedPerMinuteValues

  public var freeInactivityTimeSeconds: Int by freeInactivityTimeSecondsValues

  public var priceInactivePerMinute: Double by priceInactivePerMinuteValues

  override fun build(): TicketOfferV2Result {
    return TicketOfferV2Result(__fields)
  }
}
