/*
 * Converts SupplementaryProductProblemType2 to and from one JSON string. Reading passes the string
 * to fromRawValue, and writing emits rawValue.
 */
package app.api.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import no.calvadex.lib.api.operations.type.SupplementaryProductProblemType2

object SupplementaryProductProblemType2Adapter : Adapter<SupplementaryProductProblemType2> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SupplementaryProductProblemType2 {
        // !! turns a JSON null into a NullPointerException here, so fromRawValue only ever
        // receives a real string.
        val value = reader.nextString()!!
        return SupplementaryProductProblemType2.fromRawValue(value)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SupplementaryProductProblemType2) {
        writer.value(value.rawValue)
    }
}
