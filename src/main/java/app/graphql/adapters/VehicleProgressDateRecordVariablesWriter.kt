package app.graphql.adapters

import app.graphql.VehicleProgressSubscription
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter

/**
 * Writes the variables of [VehicleProgressSubscription]: its service journey as `id` and its operating date as `date`.
 */
object VehicleProgressDateRecordVariablesWriter {
    fun writeVariables(
        writer: JsonWriter,
        value: VehicleProgressSubscription,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean,
    ) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("date")
        StringAdapter.toJson(writer, customScalarAdapters, value.date)
    }
}
