/*
 * Writes the end-rental mutation variables as fields of an object the caller has already opened:
 * rentalId always, and location only when it holds a value.
 */
package app.graphql.adapters

import com.apollographql.apollo.api.json.JsonWriter
import app.api.adapters.CoordinatesInputAdapter
import app.graphql.EndVehicleRentalMutation
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present

object RentalInputAdapter {
    fun write(
        writer: JsonWriter,
        value: EndVehicleRentalMutation,
        customScalarAdapters: CustomScalarAdapters,
        withDefaults: Boolean,
    ) {
        writer.name("rentalId")
        StringAdapter.toJson(writer, customScalarAdapters, value.rentalId)
        // The location is only written when it is present
        if (value.location is Optional.Present) {
            writer.name("location")
            // present() unwraps the Optional.Present value, and obj(false) writes the coordinates
            // as a nested object without buffering.
            CoordinatesInputAdapter.obj(false).present()
                .toJson(writer, customScalarAdapters, value.location)
        }
    }
}
