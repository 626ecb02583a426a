/*
 * Converts PlaceType2 to and from a GraphQL string. The next string token is read and mapped with
 * fromRawValue, and writing emits rawValue.
 */
package app.api.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import no.calvadex.lib.api.operations.type.PlaceType2

internal object PlaceType2Adapter : Adapter<PlaceType2> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlaceType2 {
        // A null from nextString fails here with NullPointerException because of the !!.
        val string = reader.nextString()!!
        return PlaceType2.fromRawValue(string)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PlaceType2) {
        writer.value(value.rawValue)
    }
}
