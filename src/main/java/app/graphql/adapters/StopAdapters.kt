/*
 * Converts the AvailableStopsQuery response between JSON and nested data classes, with one adapter
 * per level: the list of stops, each stop, each stop's transport modes, the pair of colors for a
 * mode, and the two color objects. Each reader loops over names, matching them by index in its
 * responseNames, then builds its class and throws through missingField for any required field it
 * did not see. The two color adapters read only __typename and then rewind the buffered object, so
 * ThemeAdapters.ThemeAdapter can read the same fields again as the color fragment. Their writers
 * emit __typename and the fragment's fields into one object.
 */
package app.graphql.adapters

import app.api.adapters.TransportModeAdapter
import app.fragments.ThemeAdapters
import app.graphql.AvailableStopsQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import no.calvadex.lib.api.operations.type.TransportMode

internal object StopAdapters {
    /**
     * Reads and writes the top-level data, whose only field is the availableStops list.
     */
    internal object AvailableStopsAdapter : Adapter<AvailableStopsQuery.Data> {
        val responseNames = listOf("availableStops")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AvailableStopsQuery.Data {
            var _availableStops: List<AvailableStopsQuery.AvailableStop>? = null
            while (true) {
                when (reader.selectName(responseNames)) {
                    // Each array element is an object handed to StopAdapter: obj() wraps one
                    // object and list() repeats that over the array.
                    0 -> _availableStops =
                        StopAdapter.obj().list().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // An empty array is accepted and yields an empty list; only a missing availableStops
            // name throws.
            return AvailableStopsQuery.Data(
                availableStops = _availableStops ?: missingField(reader, "availableStops"),
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AvailableStopsQuery.Data) {
            // Writes only the pair, because the caller has already opened the enclosing object.
            writer.name("availableStops")
            StopAdapter.obj().list().toJson(writer, customScalarAdapters, value.availableStops)
        }
    }

    object StopAdapter : Adapter<AvailableStopsQuery.AvailableStop> {
        /**
         * The JSON names differ from the property names: id becomes stopId, name becomes stopName
         * and transportModes_v2 becomes transportModes.
         */
        val responseNames = listOf("id", "name", "description", "transportModes_v2")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AvailableStopsQuery.AvailableStop {
            var _stopId: String? = null
            var _stopName: String? = null
            var _description: String? = null
            var _transportModes: List<AvailableStopsQuery.TransportModes>? = null

            while (true) {
                when (reader.selectName(responseNames)) {
                    0 -> _stopId = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _stopName = StringAdapter.fromJson(reader, customScalarAdapters)
                    // description is the only nullable field: NullableStringAdapter accepts a JSON
                    // null, and an absent name also leaves it null.
                    2 -> _description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    3 -> _transportModes =
                        TransportModeColorsAdapter
                            .obj()
                            .list()
                            .fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // missingField gets the JSON names, not the property names. For example,
            // {"id":"s1","name":"Central","transportModes_v2":[]} builds stopId "s1", stopName
            // "Central", description null and an empty mode list.
            return AvailableStopsQuery.AvailableStop(
                stopId = _stopId ?: missingField(reader, "id"),
                stopName = _stopName ?: missingField(reader, "name"),
                description = _description,
                transportModes = _transportModes ?: missingField(reader, "transportModes_v2"),
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: AvailableStopsQuery.AvailableStop,
        ) {
            // Fields are written in responseNames order, and description is written even when it
            // is null.
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.stopId)
            writer.name("name")
            StringAdapter.toJson(writer, customScalarAdapters, value.stopName)
            writer.name("description")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
            writer.name("transportModes_v2")
            TransportModeColorsAdapter.obj().list()
                .toJson(writer, customScalarAdapters, value.transportModes)
        }
    }

    object TransportModeColorsAdapter : Adapter<AvailableStopsQuery.TransportModes> {
        /**
         * Index 0 is the enum-valued transportMode and index 1 is the nested colors object.
         */
        val responseNames = listOf("transportMode", "colors")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AvailableStopsQuery.TransportModes {
            var _transportMode: TransportMode? = null
            var _colors: AvailableStopsQuery.Colors? = null

            while (true) {
                when (reader.selectName(responseNames)) {
                    // TransportModeAdapter turns the JSON value into a TransportMode, and toJson
                    // reuses it for the reverse.
                    0 -> _transportMode = TransportModeAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _colors = ColorsAdapter.obj().fromJson(reader, customScalarAdapters)

                    else -> break
                }
            }

            // A mode entry that lacks either transportMode or colors fails rather than producing a
            // partial entry.
            return AvailableStopsQuery.TransportModes(
                transportMode = _transportMode ?: missingField(reader, "transportMode"),
                colors = _colors ?: missingField(reader, "colors"),
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: AvailableStopsQuery.TransportModes,
        ) {
            writer.name("transportMode")
            TransportModeAdapter.toJson(writer, customScalarAdapters, value.transportMode)
            writer.name("colors")
            ColorsAdapter.obj().toJson(writer, customScalarAdapters, value.colors)
        }
    }

    /**
     * Holds the color and textColor objects of a transport mode, each read through a buffered
     * object wrapper.
     */
    object ColorsAdapter : Adapter<AvailableStopsQuery.Colors> {
        val responseNames = listOf("color", "textColor")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AvailableStopsQuery.Colors {
            var _color: AvailableStopsQuery.Color2? = null
            var _textColor: AvailableStopsQuery.TextColor? = null

            while (true) {
                when (reader.selectName(responseNames)) {
                    // obj(true) buffers the whole object in memory, which lets ColorTypeAdapter
                    // rewind it; a plain obj() reader could not go back.
                    0 -> _color = ColorTypeAdapter.obj(
                        true,
                    ).fromJson(reader, customScalarAdapters)
                    1 -> _textColor = TextColorTypeAdapter.obj(
                        true,
                    ).fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return AvailableStopsQuery.Colors(
                color = _color ?: missingField(reader, "color"),
                textColor = _textColor ?: missingField(reader, "textColor"),
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: AvailableStopsQuery.Colors,
        ) {
            writer.name("color")
            // The same buffered wrapper is used for writing, so each color comes out as one
            // object.
            ColorTypeAdapter.obj(true).toJson(writer, customScalarAdapters, value.color)
            writer.name("textColor")
            TextColorTypeAdapter.obj(true).toJson(writer, customScalarAdapters, value.textColor)
        }
    }

    object ColorTypeAdapter : Adapter<AvailableStopsQuery.Color2> {
        /**
         * Only __typename is matched here; every other name is skipped on the first pass and
         * picked up by the fragment adapter after the rewind.
         */
        val responseNames = listOf("__typename")

        @Suppress("ktlint:standard:max-line-length")
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AvailableStopsQuery.Color2 {
            var __typename: String? = null

            while (true) {
                when (reader.selectName(responseNames)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // The fragment adapter reads the same object again from the start.
            reader.rewind()
            // The fragment is read inline from the same object rather than from a nested field, so
            // it shares that object with __typename.
            val colorFragment = ThemeAdapters.ThemeAdapter.fromJson(reader, customScalarAdapters)

            // __typename is still required even though the fragment has already been read; without
            // it, missingField throws.
            return AvailableStopsQuery.Color2(
                __typename = __typename ?: missingField(reader, "__typename"),
                colorFragment = colorFragment,
            )
        }

        @Suppress("ktlint:standard:max-line-length")
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AvailableStopsQuery.Color2) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // The fragment's fields follow __typename inside the same object, mirroring how
            // fromJson read them.
            ThemeAdapters.ThemeAdapter.toJson(writer, customScalarAdapters, value.colorFragment)
        }
    }

    /**
     * Has the same shape as ColorTypeAdapter but for the textColor object, and its rewind also
     * relies on the obj(true) wrapper from ColorsAdapter.
     */
    object TextColorTypeAdapter : Adapter<AvailableStopsQuery.TextColor> {
        val responseNames = listOf("__typename")

        @Suppress("ktlint:standard:max-line-length")
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AvailableStopsQuery.TextColor {
            var __typename: String? = null

            while (true) {
                when (reader.selectName(responseNames)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // The fragment adapter reads the same object again from the start.
            reader.rewind()
            // Reuses the same ThemeAdapter, so text colors and colors share one fragment layout.
            val colorFragment = ThemeAdapters.ThemeAdapter.fromJson(reader, customScalarAdapters)

            return AvailableStopsQuery.TextColor(
                __typename = __typename ?: missingField(reader, "__typename"),
                colorFragment = colorFragment,
            )
        }

        @Suppress("ktlint:standard:max-line-length")
        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: AvailableStopsQuery.TextColor,
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // Written after __typename into the object that the buffered wrapper opened.
            ThemeAdapters.ThemeAdapter.toJson(writer, customScalarAdapters, value.colorFragment)
        }
    }
}
