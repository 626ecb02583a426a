/*
 * Writes the variables of AvailableStopsQuery as JSON: productIds as a list of strings, then
 * stopRole through StopRoleAdapter, each under its own name in the writer's current object.
 */
package app.graphql.adapters

import app.api.adapters.StopRoleAdapter
import app.graphql.AvailableStopsQuery
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list

object TicketSearchInputAdapter {
    fun writeVariables(writer: JsonWriter, value: AvailableStopsQuery, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        writer.name("productIds")
        StringAdapter.list().toJson(writer, customScalarAdapters, value.productIds)
        writer.name("stopRole")
        StopRoleAdapter.toJson(writer, customScalarAdapters, value.stopRole)
    }
}
