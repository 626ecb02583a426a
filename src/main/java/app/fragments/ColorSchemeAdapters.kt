/*
 * Converts transport-mode color data between JSON and the TransportModeDetails model, in both
 * directions. ColorSchemeAdapter reads the top-level object and passes the colors object to
 * ColorsAdapter, which splits it into color and textColor. Each of those is read by taking
 * __typename, rewinding the same object and handing it to ThemeAdapters.ThemeAdapter. Each toJson
 * writes only field names and values, so the surrounding braces come from the obj() wrapper at the
 * call site.
 */
package app.fragments

import app.api.adapters.TransportModeAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import no.calvadex.lib.api.operations.type.TransportMode

object ColorSchemeAdapters {

    object ColorSchemeAdapter : Adapter<TransportModeDetails> {
        /**
         * The position of each name is the index that selectName returns, so the when branches
         * below depend on this order.
         */
        val responseNames = listOf("colors", "transportMode")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TransportModeDetails {
            var colors: TransportModeDetails.Colors? = null
            var transportMode: TransportMode? = null
            loop@ while (true) {
                // Keys may arrive in any order, and a repeated key overwrites the earlier value;
                // any index other than 0 or 1 leaves the loop.
                when (reader.selectName(responseNames)) {
                    0 -> colors = ColorsAdapter.obj().fromJson(reader, customScalarAdapters)
                    1 -> transportMode = TransportModeAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // missingField returns Nothing, so after these checks both locals are smart-cast to
            // non-null for the constructor below.
            if (colors == null) missingField(reader, "colors")
            if (transportMode == null) missingField(reader, "transportMode")

            return TransportModeDetails(colors, transportMode)
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: TransportModeDetails
        ) {
            writer.name("colors")
            // This call is wrapped in obj() so colors gets its own braces, because ColorsAdapter
            // writes only its fields.
            ColorsAdapter.obj().toJson(writer, customScalarAdapters, value.colors)

            writer.name("transportMode")
            TransportModeAdapter.toJson(writer, customScalarAdapters, value.transportMode)
        }
    }

    object ColorsAdapter : Adapter<TransportModeDetails.Colors> {
        val responseNames = listOf("color", "textColor")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TransportModeDetails.Colors {
            var color: TransportModeDetails.Color? = null
            var textColor: TransportModeDetails.TextColor? = null
            loop@ while (true) {
                when (reader.selectName(responseNames)) {
                    // obj(true) buffers the nested object, so both item adapters can rewind and
                    // read it a second time.
                    0 -> color = ColorItemAdapter.obj(true).fromJson(reader, customScalarAdapters)
                    1 -> textColor = TextColorAdapter.obj(true).fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            if (color == null) missingField(reader, "color")
            if (textColor == null) missingField(reader, "textColor")

            return TransportModeDetails.Colors(color, textColor)
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: TransportModeDetails.Colors
        ) {
            writer.name("color")
            ColorItemAdapter.obj(true).toJson(writer, customScalarAdapters, value.color)

            writer.name("textColor")
            TextColorAdapter.obj(true).toJson(writer, customScalarAdapters, value.textColor)
        }
    }

    object ColorItemAdapter : Adapter<TransportModeDetails.Color> {
        val responseNames = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TransportModeDetails.Color {
            var typename: String? = null
            loop@ while (true) {
                when (reader.selectName(responseNames)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // Read the same object again for the fragment's fields
            reader.rewind()
            // ThemeAdapter is called without obj(), so it reads its fields from the same object
            // that held __typename.
            val colorFragment = ThemeAdapters.ThemeAdapter.fromJson(reader, customScalarAdapters)
            // The __typename check runs only after the theme read, so an error there is raised
            // before a missing type name is reported.
            if (typename == null) missingField(reader, "__typename")

            return TransportModeDetails.Color(typename, colorFragment)
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: TransportModeDetails.Color
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

            // The theme fields are written into the same object right after __typename, which puts
            // the fragment's fields beside it, the layout fromJson reads back.
            ThemeAdapters.ThemeAdapter.toJson(writer, customScalarAdapters, value.colorFragment)
        }
    }

    /**
     * This adapter mirrors ColorItemAdapter for textColor and likewise depends on being called
     * through obj(true), so that rewind has a buffered object.
     */
    object TextColorAdapter : Adapter<TransportModeDetails.TextColor> {
        val responseNames = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TransportModeDetails.TextColor {
            var typename: String? = null
            loop@ while (true) {
                when (reader.selectName(responseNames)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // Read the same object again for the fragment's fields
            reader.rewind()
            val colorFragment = ThemeAdapters.ThemeAdapter.fromJson(reader, customScalarAdapters)
            if (typename == null) missingField(reader, "__typename")

            return TransportModeDetails.TextColor(typename, colorFragment)
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: TransportModeDetails.TextColor
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

            ThemeAdapters.ThemeAdapter.toJson(writer, customScalarAdapters, value.colorFragment)
        }
    }
}
