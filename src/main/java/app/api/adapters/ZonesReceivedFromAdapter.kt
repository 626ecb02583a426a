/*
 * Converts ZonesReceivedFrom to and from its raw GraphQL string. Reading maps the next string
 * token with safeValueOf, and writing emits rawValue.
 */
package app.api.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import no.calvadex.lib.api.operations.type.ZonesReceivedFrom

internal object ZonesReceivedFromAdapter : Adapter<ZonesReceivedFrom> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ZonesReceivedFrom {
        // The !! throws NullPointerException when nextString returns null, so safeValueOf only
        // sees non-null input.
        val string = reader.nextString()!!
        return ZonesReceivedFrom.safeValueOf(string)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ZonesReceivedFrom) {
        writer.value(value.rawValue)
    }
}
