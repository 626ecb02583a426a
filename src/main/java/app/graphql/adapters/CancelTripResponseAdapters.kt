/*
 * Reads and writes the result of the demand-responsive booking cancel mutation, whose data holds
 * one string under cancelDemandResponsiveTransportTrip. fromJson loops on selectName and keeps the
 * string it finds, and toJson writes the same key and value back.
 */
package app.graphql.adapters

import app.graphql.CancelDrtBookingMutation
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import java.io.IOException

object CancelTripResponseAdapters {
    object CancelTripAdapter : Adapter<CancelDrtBookingMutation.CancelDrtBookingData> {

        /**
         * Position 0 is the only case the when in fromJson handles; any other result from
         * selectName ends the loop.
         */
        val responseKeys: List<String> = listOf("cancelDemandResponsiveTransportTrip")

        @Throws(IOException::class)
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): CancelDrtBookingMutation.CancelDrtBookingData {
            // Null until the key is matched; if the key were matched twice, the later string would
            // overwrite the earlier one.
            var cancelDemandResponsiveTransportTrip: String? = null
            while (true) {
                when (reader.selectName(responseKeys)) {
                    0 -> cancelDemandResponsiveTransportTrip = StringAdapter.fromJson(
                        reader,
                        customScalarAdapters,
                    )

                    else -> break
                }
            }
            // missingField does not return, so an absent key becomes a parse failure rather than a
            // null field.
            return CancelDrtBookingMutation.CancelDrtBookingData(
                cancelDemandResponsiveTransportTrip = cancelDemandResponsiveTransportTrip ?: missingField(
                    reader,
                    "cancelDemandResponsiveTransportTrip",
                ),
            )
        }

        @Throws(IOException::class)
        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: CancelDrtBookingMutation.CancelDrtBookingData,
        ) {
            // Writes only the name and value; no beginObject or endObject is called here, so the
            // enclosing object is opened and closed outside this adapter.
            writer.name("cancelDemandResponsiveTransportTrip")
            StringAdapter.toJson(
                writer,
                customScalarAdapters,
                value.cancelDemandResponsiveTransportTrip,
            )
        }
    }
}
