/*
 * Writes the current-zone query's variables into a JSON object that the caller has already opened
 * and will close. It writes latitude first and then longitude, both as plain doubles through one
 * shared Double adapter.
 */
package app.graphql.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DoubleAdapter
import com.apollographql.apollo.api.json.JsonWriter
import app.graphql.CurrentZoneQuery

object CurrentZoneVariablesAdapter {
    /**
     * Adapter write function
     */
    fun write(writer: JsonWriter, value: CurrentZoneQuery, customScalarAdapters: CustomScalarAdapters, `boolean`: Boolean) {
        writer.name("latitude")
        val doubleAdapter: Adapter<Double> = DoubleAdapter
        doubleAdapter.toJson(writer, customScalarAdapters, value.latitude)
        writer.name("longitude")
        doubleAdapter.toJson(writer, customScalarAdapters, value.longitude)
    }
}
