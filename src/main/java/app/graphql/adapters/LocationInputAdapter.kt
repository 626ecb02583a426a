package app.graphql.adapters

import app.graphql.NearbyQuery
import com.apollographql.apollo.api.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters

/**
 * Writes the variables of [NearbyQuery].
 */
public object `LocationInputAdapter` {
  public fun writeLocation(
    writer: U1.h_2,
    `value`: `NearbyQuery`,
    customScalarAdapters: `CustomScalarAdapters`,
    includeDefaults: Boolean,
  ) {
    // lat and lon go through Adapters.c rather than Adapters.a, and both are always written.
    writer.`Q1`("lat")
    `Adapters`.c.`toJson`(writer, customScalarAdapters, value.lat)

    writer.`Q1`("lon")
    `Adapters`.c.`toJson`(writer, customScalarAdapters, value.lon)
  }
}
