/*
 * Converts PredictionQuality to and from its raw GraphQL string. Reading passes the next string
 * token to fromRawValue, and writing emits rawValue.
 */
package app.api.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import no.calvadex.lib.api.operations.type.PredictionQuality

internal object PredictionQualityAdapter : Adapter<PredictionQuality> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PredictionQuality {
        // The !! turns a null from nextString into a NullPointerException before any mapping
        // happens.
        val string = reader.nextString()!!
        return PredictionQuality.fromRawValue(string)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PredictionQuality) {
        writer.value(value.rawValue)
    }
}
