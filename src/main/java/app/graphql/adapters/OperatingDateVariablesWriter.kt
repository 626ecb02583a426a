/*
 * Writes the JourneyQuery variables as JSON fields: id always, and operatingDate only when it is
 * set.
 */
package app.graphql.adapters

import app.graphql.JourneyQuery
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present
import com.apollographql.apollo.api.NullableStringAdapter

object OperatingDateVariablesWriter {
    fun serializeVariables(writer: JsonWriter, value: JourneyQuery, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        // Optional.Absent leaves the key out, while Present(null) still writes operatingDate as an
        // explicit JSON null through the nullable adapter.
        if (value.operatingDate is Optional.Present) {
            writer.name("operatingDate")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.operatingDate)
        }
    }
}
