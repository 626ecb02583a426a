/*
 * Converts PlaceType3 to and from a GraphQL string. Reading maps the next string token with
 * fromRawValue.
 */
package app.api.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import no.calvadex.lib.api.operations.type.PlaceType3

internal object PlaceType3Adapter : Adapter<PlaceType3> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlaceType3 {
        // The !! throws NullPointerException when nextString yields null.
        val string = reader.nextString()!!
        return PlaceType3.fromRawValue(string)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PlaceType3) {
        // Writes the enum's value property as the JSON string.
        writer.value(value.value)
    }
}
