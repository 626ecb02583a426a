/*
 * Converts the transport-modes fragment between JSON and Kotlin. TransportModesAdapter reads the
 * transportModes_v2 array and passes each element to TransportModeTypeAdapter. That adapter takes
 * __typename, rewinds, and lets ColorSchemeAdapter read the same element again for the mode
 * details. Writing follows the same order, so each element stays one flat JSON object.
 */
package app.fragments

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

object TransportModesAdapters {

    object TransportModesAdapter : Adapter<TransportModesFragment_v2> {

        private val RESPONSE_NAMES: List<String> = listOf(
            "transportModes_v2"
        )

        val responseNames: List<String>
            get() = RESPONSE_NAMES

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TransportModesFragment_v2 {
            var transportModes_v2: List<TransportModesFragment_v2.TransportModes_v2>? = null

            loop@ while(true) {
                when(reader.selectName(RESPONSE_NAMES)) {
                    // obj(true) buffers every element, which the rewind in
                    // TransportModeTypeAdapter relies on.
                    0 -> transportModes_v2 = TransportModeTypeAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }

            // No rewind is done here because no fragment reads this object a second time; an
            // absent array makes missingField throw.
            return TransportModesFragment_v2(
                transportModes_v2 ?: missingField(reader, "transportModes_v2")

            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TransportModesFragment_v2) {
            writer.name("transportModes_v2")
            // Each element is written through the same buffered, listed adapter used for reading.
            TransportModeTypeAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.transportModes_v2)
        }
    }

    object TransportModeTypeAdapter : Adapter<TransportModesFragment_v2.TransportModes_v2> {

        private val RESPONSE_NAMES: List<String> = listOf(
            "__typename"
        )

        val responseNames: List<String>
            get() = RESPONSE_NAMES

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TransportModesFragment_v2.TransportModes_v2 {
            var __typename: String? = null

            loop@ while(true) {
                when(reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // Returns to the start of the element so ColorSchemeAdapter also sees __typename and
            // any field the loop skipped.
            reader.rewind()
            // This parse starts from the rewound element and covers the fields the color-scheme
            // adapter expects.
            val colorSchemeAdapter = ColorSchemeAdapters.ColorSchemeAdapter.fromJson(reader, customScalarAdapters)

            return TransportModesFragment_v2.TransportModes_v2(
                __typename ?: missingField(reader, "__typename"),
                colorSchemeAdapter
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TransportModesFragment_v2.TransportModes_v2) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // The color-scheme fields are written into the object that already holds __typename,
            // with no name or nesting of their own.
            ColorSchemeAdapters.ColorSchemeAdapter.toJson(writer, customScalarAdapters, value.transportModeDetails)
        }
    }

}
