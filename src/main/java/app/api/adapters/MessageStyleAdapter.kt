/*
 * Converts the MessageStyle enum to and from its GraphQL string form: reading maps the JSON string
 * through fromRawValue, and writing emits rawValue.
 */
package app.api.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object MessageStyleAdapter : Adapter<no.calvadex.lib.api.operations.type.MessageStyle> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): no.calvadex.lib.api.operations.type.MessageStyle {
        // The !! turns a JSON null into a NullPointerException, so this adapter only suits
        // non-null positions, and nullable positions need it wrapped with nullable().
        val rawValue = reader.nextString()!!
        return no.calvadex.lib.api.operations.type.MessageStyle.fromRawValue(rawValue)
    }

    override fun toJson(
        writer: JsonWriter, 
        customScalarAdapters: CustomScalarAdapters, 
        value: no.calvadex.lib.api.operations.type.MessageStyle
    ) {
        val gqlValue = value.rawValue
        writer.value(gqlValue)
    }
}
