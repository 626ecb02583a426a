/*
 * Reads and writes ExtraFieldFragment as JSON, field by field. KeyValueAdapter picks icon, key,
 * title and value by their position in its name list and hands icon to KeyValueIconRefAdapter
 * inside a buffered object. That adapter reads __typename, rewinds the buffered reader, and lets
 * IconAdapters.IconAdapter parse the same object again into iconFragment. Writing follows the same
 * path in reverse, with a fixed field order.
 */
package app.fragments

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

@Suppress("ArrayInDataClass", "EnumEntryName", "RemoveRedundantQualifierName", "UnusedImport")
object KeyValueAdapters {
    object KeyValueAdapter : Adapter<ExtraFieldFragment> {
        /**
         * The when in fromJson maps indices 0 to 3 to this exact order, so reordering or inserting
         * a name means renumbering the branches.
         */
        private val RESPONSE_FIELDS: List<String> = listOf("icon", "key", "title", "value")

        val fieldNames: List<String>
            get() = RESPONSE_FIELDS

        /**
         * Loops until selectName gives an index outside 0 to 3, then builds the fragment. A field
         * seen twice keeps its last value, because each branch simply reassigns its variable.
         */
        override fun fromJson(
            reader: com.apollographql.apollo.api.json.JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): ExtraFieldFragment {
            var icon: ExtraFieldFragment.Icon? = null
            var key: String? = null
            var title: String? = null
            var value: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_FIELDS)) {
                    // obj(true) opens the nested object and buffers it, which the rewind in
                    // KeyValueIconRefAdapter depends on.
                    0 -> icon = KeyValueIconRefAdapter.obj(true)
                        .fromJson(reader, customScalarAdapters)
                    1 -> key = StringAdapter.fromJson(reader, customScalarAdapters)
                    // title goes through NullableStringAdapter while key and value use StringAdapter. It is the only field
                    // not sent to missingField.
                    2 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    3 -> value = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // title stays null when absent. icon, key and value must have been read, or missingField
            // receives the missing name.
            return ExtraFieldFragment(
                icon = icon ?: missingField(reader, "icon"),
                key = key ?: missingField(reader, "key"),
                title = title,
                value = value ?: missingField(reader, "value")
            )
        }

        /**
         * Emits names and values only, with no beginObject or endObject, so the caller must
         * already have opened the enclosing object. title is written even when it is null.
         */
        override fun toJson(
            writer: com.apollographql.apollo.api.json.JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: ExtraFieldFragment,
        ) {
            writer.name("icon")
            KeyValueIconRefAdapter.obj(true)
                .toJson(writer, customScalarAdapters, value.icon)
            writer.name("key")
            StringAdapter.toJson(writer, customScalarAdapters, value.key)
            writer.name("title")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
            writer.name("value")
            StringAdapter.toJson(writer, customScalarAdapters, value.value)
        }
    }

    /**
     * Reads the icon object twice: once for __typename, then again from the start for the
     * IconAdapter fragment.
     */
    object KeyValueIconRefAdapter : Adapter<ExtraFieldFragment.Icon> {
        private val RESPONSE_FIELDS: List<String> = listOf("__typename")

        val fieldNames: List<String>
            get() = RESPONSE_FIELDS

        override fun fromJson(
            reader: com.apollographql.apollo.api.json.JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): ExtraFieldFragment.Icon {
            var typename: String? = null
            loop@while (true) {
                when (reader.selectName(RESPONSE_FIELDS)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // The fragment's fields are read from the same object again.
            reader.rewind()
            // Parses again from the object's first name, so the fragment's fields may come before
            // or after __typename in the object.
            val iconFragment = IconAdapters.IconAdapter.fromJson(reader, customScalarAdapters)
            return ExtraFieldFragment.Icon(
                __typename = typename ?: missingField(reader, "__typename"),
                iconFragment = iconFragment
            )
        }

        override fun toJson(
            writer: com.apollographql.apollo.api.json.JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: ExtraFieldFragment.Icon,
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // No name is written for iconFragment: its fields go into the same icon object right
            // after __typename.
            IconAdapters.IconAdapter.toJson(writer, customScalarAdapters, value.iconFragment)
        }
    }
}
