/*
 * Writes the two variables of ParseVehicleCodeQuery, always and in this order, into the object the
 * caller has opened: vehicleCode as a plain string, then vendor through VendorV2Adapter.
 */
package app.graphql.adapters

import app.api.adapters.VendorV2Adapter
import app.graphql.ParseVehicleCodeQuery
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter

object VehicleFilterVariablesAdapter {
  fun write(writer: JsonWriter, `value`: ParseVehicleCodeQuery, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    writer.name("vehicleCode")
    StringAdapter.toJson(writer, customScalarAdapters, value.vehicleCode)
    writer.name("vendor")
    VendorV2Adapter.toJson(writer, customScalarAdapters, value.vendor)
  }
}
