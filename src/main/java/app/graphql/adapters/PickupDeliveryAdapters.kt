/*
 * Converts the PickupTicketMutation response data to and from JSON; the data holds a single string
 * field, pickupDelivery. Reading collects that field from the current object and fails if it never
 * appeared. Writing emits the same name, so the two directions stay symmetric.
 */
package app.graphql.adapters

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import app.graphql.PickupTicketMutation
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField

internal object PickupDeliveryAdapters {
    object PickupDeliveryAdapter : Adapter<PickupTicketMutation.Data> {
        val RESPONSE_NAMES: List<String> = listOf("pickupDelivery")

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): PickupTicketMutation.Data {
            var pickupDelivery: String? = null

            // Loops until selectName finds no further name from RESPONSE_NAMES; index 0 is
            // pickupDelivery.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> pickupDelivery = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // If the key never appeared, the variable is still null and missingField is called
            // instead of building Data.
            return PickupTicketMutation.Data(
                pickupDelivery = pickupDelivery ?: missingField(reader, "pickupDelivery")
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: PickupTicketMutation.Data
        ) {
            writer.name("pickupDelivery")
            StringAdapter.toJson(writer, customScalarAdapters, value.pickupDelivery)
        }
    }
}
