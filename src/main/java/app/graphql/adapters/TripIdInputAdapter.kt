package app.graphql.adapters

import app.graphql.DrtVehiclePositionSubscription
import com.apollographql.apollo.api.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters

/**
 * Writes the variables of [DrtVehiclePositionSubscription].
 */
public object `TripIdInputAdapter` {
  public fun writeTripId(
    writer: U1.h_2,
    `value`: `DrtVehiclePositionSubscription`,
    customScalarAdapters: `CustomScalarAdapters`,
    includeDefaults: Boolean,
  ) {
    // Always written under the key "tripId"; includeDefaults does not change what is written.
    writer.`Q1`("tripId")
    `Adapters`.a.`toJson`(writer, customScalarAdapters, value.tripId)
  }
}
