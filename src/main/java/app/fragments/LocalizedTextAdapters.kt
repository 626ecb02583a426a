/*
 * Maps a JSON object holding a key string, a text string and an optional pluralText string to a
 * TextFragment and back. fromJson collects the three fields by index in any order and checks the
 * two required ones only after the whole object is scanned. toJson always emits all three keys.
 * The Traveller adapters call both methods on an object they have already opened, so neither
 * method begins or ends an object itself.
 */
package app.fragments

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object LocalizedTextAdapters {
    object LocalizedTextAdapter : com.apollographql.apollo.api.Adapter<TextFragment> {
        val responseNames = listOf("key", "text", "pluralText")

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters,
        ): TextFragment {
            var key: String? = null

            var text: String? = null

            var pluralText: String? = null

            while (true) {
                when (reader.selectName(responseNames)) {
                    0 -> key = com.apollographql.apollo.api.StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> text = com.apollographql.apollo.api.StringAdapter.fromJson(reader, customScalarAdapters)
                    // pluralText goes through the nullable adapter, so a JSON null and an absent
                    // field both leave it null, and no missingField check follows for it.
                    2 -> pluralText = com.apollographql.apollo.api.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // key and text must be present and non-null. If either is missing, missingField throws
            // once the loop has consumed the object.
            return TextFragment(
                key = key ?: missingField(reader, "key"),
                text = text ?: missingField(reader, "text"),
                pluralText = pluralText,
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters,
            value: TextFragment,
        ) {
            writer.name("key")
            com.apollographql.apollo.api.StringAdapter.toJson(writer, customScalarAdapters, value.key)

            writer.name("text")
            com.apollographql.apollo.api.StringAdapter.toJson(writer, customScalarAdapters, value.text)

            // The key is written even when pluralText is null, so {"key":"k","text":"t"} read and
            // written back becomes {"key":"k","text":"t","pluralText":null}.
            writer.name("pluralText")
            com.apollographql.apollo.api.NullableStringAdapter.toJson(writer, customScalarAdapters, value.pluralText)
        }
    }
}
