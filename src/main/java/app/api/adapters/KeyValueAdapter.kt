/*
 * Writes a TextArg as the two fields key and value of a GraphQL input object. Reading one back
 * always throws, because the type only goes out in requests.
 */
package app.api.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import no.calvadex.lib.api.operations.type.TextArg

object KeyValueAdapter : Adapter<TextArg> {
    // Input objects are only written, never read back
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TextArg {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TextArg) {
        // Only the name/value pairs are written here. The enclosing braces must come from the
        // caller, for example by wrapping the adapter with obj(), as RouteInputAdapter does for
        // LocationInputAdapter.
        writer.name("key")
        // StringAdapter takes a non-null String, so both key and value are always sent as JSON
        // strings and never as null.
        StringAdapter.toJson(writer, customScalarAdapters, value.key)
        writer.name("value")
        StringAdapter.toJson(writer, customScalarAdapters, value.value)
    }
}
