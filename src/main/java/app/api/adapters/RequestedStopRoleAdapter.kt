/*
 * Maps RequestedStopRole between its JSON string form and the type: fromRawValue turns a string
 * into a value, rawValue turns a value back into a string, and the !! throws when the JSON value
 * is null.
 */
package app.api.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import no.calvadex.lib.api.operations.type.RequestedStopRole

object RequestedStopRoleAdapter : Adapter<RequestedStopRole> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RequestedStopRole {
        val it = reader.nextString()!!
        return RequestedStopRole.fromRawValue(it)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: RequestedStopRole) {
        writer.value(value.rawValue)
    }
}
