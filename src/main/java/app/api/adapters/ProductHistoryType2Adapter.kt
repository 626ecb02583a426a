/*
 * Converts ProductHistoryType2 to and from its GraphQL string. Reading maps the next string token
 * with safeValueOf, and writing emits rawValue.
 */
package app.api.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import no.calvadex.lib.api.operations.type.ProductHistoryType2

internal object ProductHistoryType2Adapter : Adapter<ProductHistoryType2> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductHistoryType2 {
        // The !! throws NullPointerException when nextString returns null, so safeValueOf only
        // ever receives a non-null string.
        val string = reader.nextString()!!
        return ProductHistoryType2.safeValueOf(string)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProductHistoryType2) {
        writer.value(value.rawValue)
    }
}
