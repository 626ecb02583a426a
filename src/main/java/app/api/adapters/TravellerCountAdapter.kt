/*
 * Writes a DemandResponsiveTransport_TravellerInput as a travellerType string and an integer count
 * into a JSON object that the caller opens and closes. Reading one back from a response throws.
 */
package app.api.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import no.calvadex.lib.api.operations.type.DemandResponsiveTransport_TravellerInput

object TravellerCountAdapter : Adapter<DemandResponsiveTransport_TravellerInput> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): DemandResponsiveTransport_TravellerInput {
        // Traveller inputs only go into requests, so a response never needs to produce one.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: DemandResponsiveTransport_TravellerInput,
    ) {
        writer.name("travellerType")
        StringAdapter.toJson(
            writer,
            customScalarAdapters,
            value.travellerType,
        )

        writer.name("count")
        // IntAdapter writes the count as a JSON number. For example, travellerType "ADULT" with
        // count 2 gives "travellerType":"ADULT","count":2.
        IntAdapter.toJson(
            writer,
            customScalarAdapters,
            value.count,
        )
    }
}
