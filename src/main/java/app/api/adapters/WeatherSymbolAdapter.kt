/*
 * Converts WeatherSymbol to and from its raw GraphQL string. Reading maps the next string token
 * with fromRawValue, and writing emits rawValue.
 */
package app.api.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import no.calvadex.lib.api.operations.type.WeatherSymbol

internal object WeatherSymbolAdapter : Adapter<WeatherSymbol> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WeatherSymbol {
        // The !! makes a null from nextString throw NullPointerException instead of reaching
        // fromRawValue.
        val string = reader.nextString()!!
        return WeatherSymbol.fromRawValue(string)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: WeatherSymbol) {
        writer.value(value.rawValue)
    }
}
