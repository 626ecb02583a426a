/*
 * Writes the two required variables of a PelbeTecStationDetailsQuery, stationId as a string and
 * vendor through Vendor2Adapter, into an already open JSON object; neither is Optional, so both
 * keys always appear.
 */
package app.graphql.adapters

import app.api.adapters.Vendor2Adapter
import app.graphql.PelbeTecStationDetailsQuery
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter

object StationVendorInputAdapter {
  fun write(
    writer: JsonWriter,
    value: PelbeTecStationDetailsQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: kotlin.Boolean,
  ) {
    writer.name("stationId")
    StringAdapter.toJson(writer, customScalarAdapters, value.stationId)
    writer.name("vendor")
    Vendor2Adapter.toJson(writer, customScalarAdapters, value.vendor)
  }
}
