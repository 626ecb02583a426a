/*
 * Writes a DestinationInput as the fields of an input object. Each of its four Optional properties
 * is checked on its own, and only the Present ones are emitted. The caller supplies the
 * surrounding object braces, as RouteInputAdapter does through obj().
 */
package app.api.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present
import no.calvadex.lib.api.operations.type.DestinationInput

object LocationInputAdapter : Adapter<DestinationInput> {
    // Input objects are only written, never read back
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DestinationInput {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DestinationInput) {
        // Absent optional fields are left out of the output
        if (value.placeId is Optional.Present) {
            writer.name("placeId")
            // present() unwraps the Present value and hands it to NullableStringAdapter, which is
            // why the whole Optional is passed in.
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.placeId)
        }
        if (value.latitude is Optional.Present) {
            writer.name("latitude")
            // Coordinates go through NullableDoubleAdapter, so a Present value is written as a
            // JSON number or as null.
            NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, value.latitude)
        }
        if (value.longitude is Optional.Present) {
            writer.name("longitude")
            NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, value.longitude)
        }
        if (value.ownName is Optional.Present) {
            writer.name("ownName")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.ownName)
        }
    }
}
