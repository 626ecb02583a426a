/*
 * Converts EnableMfaProblemType to and from one JSON string. Reading goes through safeValueOf, and
 * writing emits rawValue.
 */
package app.api.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import no.calvadex.lib.api.operations.type.EnableMfaProblemType

object EnableMfaProblemTypeAdapter : Adapter<EnableMfaProblemType> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EnableMfaProblemType {
        // A null from nextString() fails here through !!. It does not reach safeValueOf.
        val value = reader.nextString()!!
        // The other enum adapters here read through fromRawValue, but this one maps the string
        // with safeValueOf. Whatever safeValueOf returns for an unknown string becomes the result.
        return EnableMfaProblemType.safeValueOf(value)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EnableMfaProblemType) {
        writer.value(value.rawValue)
    }
}
