/*
 * Writes the capacity query variables. serviceJourneyId and operatingDate are always written as
 * strings, and quayId is written only when it is Optional.Present.
 */
package app.graphql.adapters

import app.graphql.CapacityAtQuayQuery
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present

/**
 * Variables adapter for [CapacityAtQuayQuery]
 */
object JourneyRefInputAdapter {
    fun write(
        writer: JsonWriter,
        value: CapacityAtQuayQuery,
        customScalarAdapters: CustomScalarAdapters,
        withDefaults: Boolean
    ) {
        writer.name("serviceJourneyId")
        StringAdapter.toJson(writer, customScalarAdapters, value.serviceJourneyId)
        writer.name("operatingDate")
        StringAdapter.toJson(writer, customScalarAdapters, value.operatingDate)
        // Absent leaves quayId out of the JSON, Present(null) writes quayId as null, and Present
        // with a value writes that string.
        if (value.quayId is Optional.Present<*>) {
            val quayId = value.quayId
            writer.name("quayId")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, quayId as Optional.Present<String?>)
        }
    }
}
