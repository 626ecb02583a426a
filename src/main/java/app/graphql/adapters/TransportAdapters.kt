/*
 * Reads and writes the JSON response of TransportModeDetailsQuery. TransportModeDetailsListAdapter
 * takes the "transportModeDetails" array and hands each element to TransportModeAdapter, which
 * reads a transport mode enum and a "colors" object. ColorPairAdapter splits that object into
 * "color" and "textColor". Those two adapters read __typename, rewind the buffered object and read
 * it again with ThemeAdapters.ThemeAdapter to fill their fragment, which is why ColorPairAdapter
 * wraps them with obj(true). Writing follows the same path, with each child's fields placed inside
 * the object that the parent's obj() wrapper opens.
 */
package app.graphql.adapters

import app.api.adapters.TransportModeAdapter as TransportModeTypeAdapter
import app.fragments.ThemeAdapters
import app.graphql.TransportModeDetailsQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import no.calvadex.lib.api.operations.type.TransportMode

object TransportAdapters {
    /**
     * Maps one list element to TransportModeDetail; both keys are required, and if either one is
     * missing, missingField throws.
     */
    object TransportModeAdapter : Adapter<TransportModeDetailsQuery.TransportModeDetail> {
        val RESPONSE_NAMES = listOf("transportMode", "colors")

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): TransportModeDetailsQuery.TransportModeDetail {
            var transportMode: TransportMode? = null
            var colors: TransportModeDetailsQuery.Colors? = null

            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // Inside TransportAdapters the name TransportModeAdapter means this nested
                    // object, so the enum adapter from app.api.adapters is reached through the
                    // import alias TransportModeTypeAdapter.
                    0 -> transportMode = TransportModeTypeAdapter.fromJson(reader, customScalarAdapters)
                    // Plain obj() suffices here because ColorPairAdapter never rewinds; its
                    // children have their own buffering set up below.
                    1 -> colors = ColorPairAdapter.obj().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return TransportModeDetailsQuery.TransportModeDetail(
                transportMode = transportMode ?: missingField(reader, "transportMode"),
                colors = colors ?: missingField(reader, "colors"),
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: TransportModeDetailsQuery.TransportModeDetail,
        ) {
            writer.name("transportMode")
            TransportModeTypeAdapter.toJson(writer, customScalarAdapters, value.transportMode)
            writer.name("colors")
            ColorPairAdapter.obj().toJson(writer, customScalarAdapters, value.colors)
        }
    }

    /**
     * Holds the pair of colour objects, and wraps each of them with obj(true) because the adapters
     * that read them rewind the reader.
     */
    object ColorPairAdapter : Adapter<TransportModeDetailsQuery.Colors> {
        val RESPONSE_NAMES = listOf("color", "textColor")

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): TransportModeDetailsQuery.Colors {
            var color: TransportModeDetailsQuery.Color2? = null
            var textColor: TransportModeDetailsQuery.TextColor? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // obj(true) buffers the "color" object so the rewind in
                    // TypenameFragmentAdapter.fromJson can read it again for ThemeAdapter.
                    0 -> color = TypenameFragmentAdapter.obj(true).fromJson(reader, customScalarAdapters)
                    1 -> textColor = TextColorAdapter.obj(true).fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return TransportModeDetailsQuery.Colors(
                color = color ?: missingField(reader, "color"),
                textColor = textColor ?: missingField(reader, "textColor"),
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: TransportModeDetailsQuery.Colors,
        ) {
            writer.name("color")
            // On write, obj(true) wraps the adapter's output in one JSON object, so __typename and
            // the theme fields end up side by side.
            TypenameFragmentAdapter.obj(true).toJson(writer, customScalarAdapters, value.color)
            writer.name("textColor")
            TextColorAdapter.obj(true).toJson(writer, customScalarAdapters, value.textColor)
        }
    }

    /**
     * Reads the "color" object into Color2, taking __typename on a first pass and then every field
     * again through ThemeAdapters.ThemeAdapter after rewinding.
     */
    object TypenameFragmentAdapter : Adapter<TransportModeDetailsQuery.Color2> {
        val responseNames = listOf("__typename")

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): TransportModeDetailsQuery.Color2 {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(responseNames)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Rewind returns to the start of the buffered object, so ThemeAdapter sees all its
            // fields even though the loop above has already walked past them. It relies on the
            // obj(true) wrapping in ColorPairAdapter.
            reader.rewind() // Read the same object again for the fragment fields
            val fragment = ThemeAdapters.ThemeAdapter.fromJson(reader, customScalarAdapters)
            return TransportModeDetailsQuery.Color2(
                __typename = __typename ?: missingField(reader, "__typename"),
                fragment = fragment,
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: TransportModeDetailsQuery.Color2,
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            ThemeAdapters.ThemeAdapter.toJson(writer, customScalarAdapters, value.fragment)
        }
    }

    object TextColorAdapter : Adapter<TransportModeDetailsQuery.TextColor> {
        val responseNames = listOf("__typename")

        /**
         * Uses the same two-pass read as TypenameFragmentAdapter, but for the "textColor" object
         * and into TextColor.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TransportModeDetailsQuery.TextColor {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(responseNames)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Depends on ColorPairAdapter wrapping this adapter with obj(true).
            reader.rewind() // Read the same object again for the fragment fields
            val fragment = ThemeAdapters.ThemeAdapter.fromJson(reader, customScalarAdapters)
            return TransportModeDetailsQuery.TextColor(
                __typename = __typename ?: missingField(reader, "__typename"),
                fragment = fragment,
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: TransportModeDetailsQuery.TextColor,
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // The theme fields are written straight after __typename into the same object, not
            // nested under a key.
            ThemeAdapters.ThemeAdapter.toJson(writer, customScalarAdapters, value.fragment)
        }
    }

    /**
     * Top-level adapter for the query's data. An empty "transportModeDetails" array gives an empty
     * list, while a missing key makes missingField throw.
     */
    internal object TransportModeDetailsListAdapter : Adapter<TransportModeDetailsQuery.Data> {
        val RESPONSE_NAMES = listOf("transportModeDetails")

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): TransportModeDetailsQuery.Data {
            var transportModeDetails: List<TransportModeDetailsQuery.TransportModeDetail>? =
                null

            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // obj().list() reads an array of objects; for example, two elements give two
                    // TransportModeDetail values, built by TransportModeAdapter in array order.
                    0 -> transportModeDetails = TransportModeAdapter.obj().list()
                        .fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return TransportModeDetailsQuery.Data(
                transportModeDetails = transportModeDetails
                    ?: missingField(reader, "transportModeDetails"),
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: TransportModeDetailsQuery.Data,
        ) {
            writer.name("transportModeDetails")
            TransportModeAdapter.obj().list().toJson(writer, customScalarAdapters, value.transportModeDetails)
        }
    }
}
