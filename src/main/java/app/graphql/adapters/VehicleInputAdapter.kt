/*
 * Writes the location query's single variable, vehicle, as a JSON object whose fields
 * VendorInputAdapter produces inside braces that obj() opens and closes.
 */
package app.graphql.adapters

import app.api.adapters.VendorInputAdapter
import app.graphql.GetEVehicleLocationQuery
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

object VehicleInputAdapter {
  fun write(writer: JsonWriter, value: GetEVehicleLocationQuery, customScalarAdapters: CustomScalarAdapters, isVariable: Boolean) {
    writer.name("vehicle")
    VendorInputAdapter
      .obj()
      .toJson(writer, customScalarAdapters, value.vehicle)
  }
}
