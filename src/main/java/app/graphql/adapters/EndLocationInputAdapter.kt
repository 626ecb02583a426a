/*
 * Writes the EndRentalMutation variables: rentalId always, and endLocation, as a nested
 * coordinates object, only when it is Optional.Present.
 */
package app.graphql.adapters

import app.api.adapters.CoordinatesInputAdapter
import app.graphql.EndRentalMutation
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present

object EndLocationInputAdapter {
    fun write(
        writer: JsonWriter,
        value: EndRentalMutation,
        customScalarAdapters: CustomScalarAdapters,
        withDefaults: Boolean
    ) {
        writer.name("rentalId")
        StringAdapter.toJson(writer, customScalarAdapters, value.rentalId)
        if (value.endLocation is Optional.Present) {
            writer.name("endLocation")
            // The adapters apply from the outside in: present() unwraps the Optional, nullable()
            // writes a JSON null for Present(null), and obj() writes any coordinates as a nested
            // object.
            CoordinatesInputAdapter.obj().nullable().present()
                .toJson(writer, customScalarAdapters, value.endLocation)
        }
    }
}
