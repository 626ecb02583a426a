/*
 * Reads and writes the Data result of the InitAuthCyrazo mutation, which holds a single required
 * string field, initAuthCyrazo.
 */
package app.graphql.adapters

import app.graphql.InitAuthCyrazoMutation
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object AuthCyrazoAdapters {
    object InitAuthCyrazoDataAdapter : com.apollographql.apollo.api.Adapter<InitAuthCyrazoMutation.Data> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InitAuthCyrazoMutation.Data {
            var initAuthCyrazo: kotlin.String? = null

            // Each key at index 0 overwrites initAuthCyrazo, so a repeated key keeps its last
            // value; any other selectName result breaks the loop.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> initAuthCyrazo = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // If initAuthCyrazo never appeared, missingField throws instead of returning incomplete
            // Data.
            return InitAuthCyrazoMutation.Data(
                initAuthCyrazo = initAuthCyrazo ?: missingField(
                    reader,
                    "initAuthCyrazo"
                )
            )
        }
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: InitAuthCyrazoMutation.Data) {
            // Writes only the key and its string value, so the caller must already have opened the
            // enclosing JSON object.
            writer.name("initAuthCyrazo")
            StringAdapter.toJson(writer, customScalarAdapters, value.initAuthCyrazo)
        }

        val RESPONSE_NAMES: List<String> = listOf("initAuthCyrazo")
    }
}
