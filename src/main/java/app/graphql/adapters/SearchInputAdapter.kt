/*
 * Writes the variables of a NearbyPelbeTecStationsQuery into an already open JSON object: location
 * and radius only when Present, and vendors always, as a list through Vendor2Adapter.
 */
package app.graphql.adapters

import app.api.adapters.CoordinatesInputAdapter
import app.api.adapters.Vendor2Adapter
import app.graphql.NearbyPelbeTecStationsQuery
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present

object SearchInputAdapter {
  fun write(
    writer: JsonWriter,
    value: NearbyPelbeTecStationsQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: kotlin.Boolean,
  ) {
    if (value.location is Optional.Present) {
      writer.name("location")
      // The adapter chain runs from the outside in: present() unwraps the Optional, nullable()
      // lets a null location be written as null, and obj() wraps the coordinates in their own
      // braces.
      CoordinatesInputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters,
          value.location)
    }
    if (value.radius is Optional.Present) {
      writer.name("radius")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.radius)
    }
    writer.name("vendors")
    Vendor2Adapter.list().toJson(writer, customScalarAdapters, value.vendors)
  }
}
