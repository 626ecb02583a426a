/*
 * Emits the tripId variable of DrtVehiclePositionSubscription as one string entry. No object
 * braces are written, so the caller must have begun the enclosing JSON object first.
 */
package app.graphql.adapters

import app.graphql.DrtVehiclePositionSubscription
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter

/**
 * Writes the variables of [DrtVehiclePositionSubscription].
 */
public object `TripIdInputAdapter` {
  public fun writeTripId(
    writer: com.apollographql.apollo.api.json.JsonWriter,
    `value`: `DrtVehiclePositionSubscription`,
    customScalarAdapters: `CustomScalarAdapters`,
    includeDefaults: Boolean,
  ) {
    writer.name("tripId")
    StringAdapter.`toJson`(writer, customScalarAdapters, value.tripId)
  }
}
