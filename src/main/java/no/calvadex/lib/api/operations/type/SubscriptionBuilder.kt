/*
 * Assembles Subscription response data: the init block fixes the typename, each public property is
 * stored in __fields under its own name, and build() passes that whole map to SubscriptionData.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectBuilder

@DataBuilderDsl
class SubscriptionBuilder(customScalarAdapters: CustomScalarAdapters) : ObjectBuilder<SubscriptionData>(customScalarAdapters) {
  init {
    __typename = "Subscription"
  }

  /**
   * All six private maps are the same __fields instance; the separate names just give each
   * delegated property something to delegate to.
   */
  private val departuresByLineMap: MutableMap<String, Any?> = __fields

  private val rentalStatusUpdatesMap: MutableMap<String, Any?> = __fields

  private val rentalStateUpdatesMap: MutableMap<String, Any?> = __fields

  private val vehicleProgressMap: MutableMap<String, Any?> = __fields

  private val tripMap: MutableMap<String, Any?> = __fields

  private val vehiclePositionMap: MutableMap<String, Any?> = __fields

  var departuresByLine: DeparturesByLineUpdatesMap
    by departuresByLineMap

  var rentalStatusUpdates: RentalStatusUpdateMap
    by rentalStatusUpdatesMap

  var rentalStateUpdates: RentalStateUpdateMap
    by rentalStateUpdatesMap

  var vehicleProgress: VehicleProgressMap
    by vehicleProgressMap

  var trip: DemandResponsiveTransport_TripUpdatesMap
    by tripMap

  /**
   * Only this field is nullable, so assigning null stores an explicit null entry, while reading
   * any field that was never assigned throws NoSuchElementException.
   */
  var vehiclePosition: VehicleLocationMap?
    by vehiclePositionMap

  override fun build() = SubscriptionData(__fields)
}
