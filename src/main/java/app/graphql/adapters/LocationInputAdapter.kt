package app.graphql.adapters

import app.graphql.NearbyQuery
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DoubleAdapter
import com.apollographql.apollo.api.StringAdapter

/**
 * Writes the variables of [NearbyQuery].
 */
public object `LocationInputAdapter` {
  public fun writeLocation(
    writer: com.apollographql.apollo.api.json.JsonWriter,
    `value`: `NearbyQuery`,
    customScalarAdapters: `CustomScalarAdapters`,
    includeDefaults: Boolean,
  ) {
    // lat and lon go through DoubleAdapter rather than StringAdapter, and both are always written.
    writer.name("lat")
    DoubleAdapter.`toJson`(writer, customScalarAdapters, value.lat)

    writer.name("lon")
    DoubleAdapter.`toJson`(writer, customScalarAdapters, value.lon)
  }
}
