/*
 * Converts a message fragment between JSON and objects: StyledTextAdapter reads style, text and an
 * optional url, and hands the text object to TypenameAdapter. TypenameAdapter takes the text's
 * __typename, rewinds, and lets the localized-text adapter read the same object for the fragment's
 * own fields. Both readers loop on selectName, store each field by its index in RESPONSE_NAMES,
 * and stop at any other index.
 */
package app.fragments

import app.api.adapters.MessageStyleAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import no.calvadex.lib.api.operations.type.MessageStyle

object StyledTextAdapters {
    object StyledTextAdapter : Adapter<MessageFragment> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                MessageFragment {
            var _style: MessageStyle? = null
            var _text: MessageFragment.MessageText? = null
            var _url: String? = null
            while (true) {
                // Each index is a position in RESPONSE_NAMES, and any other result ends the loop,
                // so the fields may arrive in any order.
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _style = MessageStyleAdapter.fromJson(reader, customScalarAdapters)
                    // obj(true) buffers the text object, which is what lets TypenameAdapter rewind
                    // over it and read it a second time.
                    1 -> _text = TypenameAdapter.obj(true).fromJson(reader,
                        customScalarAdapters)
                    2 -> _url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // missingField throws, so after these checks _style and _text are smart-cast to
            // non-null, while _url may stay null.
            _style ?: missingField(reader, "style")
            _text ?: missingField(reader, "text")
            return MessageFragment(
                style = _style,
                text = _text,
                url = _url
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: MessageFragment
        ) {
            writer.name("style")
            MessageStyleAdapter.toJson(writer, customScalarAdapters, value.style)

            writer.name("text")
            TypenameAdapter.obj(true).toJson(writer, customScalarAdapters,
                value.text)

            // url is always written, as JSON null when the value is null.
            writer.name("url")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
        }

        val RESPONSE_NAMES: List<String> = listOf(
            "style",
                "text",
                "url"
            )
    }

    object TypenameAdapter : Adapter<MessageFragment.MessageText> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                MessageFragment.MessageText {
            var `__typename`: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> `__typename` = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // Go back to the start of the object so the fragment reads its own fields
            reader.rewind()
            val textFragment = LocalizedTextAdapters.LocalizedTextAdapter.fromJson(reader, customScalarAdapters)
            // This check runs after the fragment parse, so a missing __typename is only reported
            // once the localized-text adapter has read the object.
            `__typename` ?: missingField(reader, "__typename")
            return MessageFragment.MessageText(
                `__typename` = `__typename`,
                textFragment = textFragment
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: MessageFragment.MessageText
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

            // No name precedes this call, so the fragment's fields go into the same object as
            // __typename, matching how fromJson reads both from one object.
            LocalizedTextAdapters.LocalizedTextAdapter.toJson(writer, customScalarAdapters, value.textFragment)
        }

        val RESPONSE_NAMES: List<String> = listOf(
            "__typename"
        )
    }
}
