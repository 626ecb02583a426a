/*
 * Writes the CreatePelbeTecRentalMutation variables into a JSON object the caller has opened.
 * station is always written, through OrderInputAdapter wrapped in obj(), while enableDiscount is
 * written only when it is Optional.Present.
 */
package app.graphql.adapters

import app.api.adapters.OrderInputAdapter
import app.graphql.CreatePelbeTecRentalMutation
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present

object StationInputAdapter {
    fun writeStationInput(
        writer: JsonWriter,
        value: CreatePelbeTecRentalMutation,
        customScalarAdapters: CustomScalarAdapters,
        withDefaults: kotlin.Boolean
    ) {
        writer.name("station")
        OrderInputAdapter.obj().toJson(writer, customScalarAdapters, value.station)
        // Optional.Absent leaves the key out entirely, whereas a Present null still writes an
        // explicit null through NullableBooleanAdapter.present().
        if (value.enableDiscount is Optional.Present) {
            writer.name("enableDiscount")
            NullableBooleanAdapter.present().toJson(
                writer,
                customScalarAdapters,
                value.enableDiscount
            )
        }
    }
}
