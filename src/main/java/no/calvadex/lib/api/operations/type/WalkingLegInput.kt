/*
 * Collects a walking leg's times, places, duration and path in the field map and wraps it in a
 * DemandResponsiveTransport_WalkingLegMap on build.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectBuilder

/**
 * Builder for the GraphQL type `DemandResponsiveTransport_WalkingLeg`.
 */
@DataBuilderDsl
class WalkingLegInput(
    customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder<DemandResponsiveTransport_WalkingLegMap>(customScalarAdapters) {
  override fun build(): DemandResponsiveTransport_WalkingLegMap =
      DemandResponsiveTransport_WalkingLegMap(__fields)

  /**
   * Each time is stored independently, and nothing here orders departureTime before arrivalTime.
   */
  var arrivalTime: DemandResponsiveTransport_TimeMap by __fields

  var departureTime: DemandResponsiveTransport_TimeMap by __fields

  var duration: Int by __fields

  var from: DemandResponsiveTransport_PlaceMap by __fields

  var path: String by __fields

  var to: DemandResponsiveTransport_PlaceMap by __fields

  /**
   * Runs at construction, so the type name is present even if no field is set.
   */
  init {
    __typename = "DemandResponsiveTransport_WalkingLeg"
  }
}
