/*
 * Reads and writes StopPlaceWithQuaysFragment_v2 and its nested types as JSON, with one adapter
 * object per nested type. StopPlaceDataAdapter reads its own four fields, then rewinds so
 * PlaceAdapter can read the same object again. Five nested adapters do the same: they read only
 * "__typename", rewind, and hand the object to a fragment adapter. Rewinding needs a reader that
 * can go back, which is why this file always wraps those five with obj(true) to buffer each object
 * first. When writing, each fragment's fields go into the same flat object after the adapter's own
 * fields.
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
import fragments.StopPlaceWithQuaysFragment_v2

// Adapters for StopPlaceWithQuaysFragment_v2
object StopPlaceAdapters {

    /**
     * Builds a TextColor in two passes over one object. The first pass keeps only "__typename"
     * while selectName steps over every other key. After rewind, the second pass lets ThemeAdapter
     * read those remaining keys into colorFragment.
     */
    object ColorItemAdapter : Adapter<StopPlaceWithQuaysFragment_v2.TextColor> {
        val responseNames = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) : StopPlaceWithQuaysFragment_v2.TextColor {
            var typename: String? = null

            while (true) {
                when (reader.selectName(responseNames)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // Read the fragment fields from the same object again
            reader.rewind()
            // ThemeAdapter starts again at the first key of this object. That works only because
            // ColorsPairAdapter passes the object in through obj(true), which buffers it.
            val fragments = app.fragments.ThemeAdapters.ThemeAdapter.fromJson(reader, customScalarAdapters)

            // The missing-field check runs only after ThemeAdapter has read the object, so a
            // missing "__typename" surfaces after the fragment has been parsed.
            return StopPlaceWithQuaysFragment_v2.TextColor(
                __typename = typename ?: missingField(reader, "__typename"),
                colorFragment = fragments
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: StopPlaceWithQuaysFragment_v2.TextColor
        ) {
            // No beginObject here: the obj(true) wrapper in ColorsPairAdapter supplies the braces,
            // and ThemeAdapter writes its fields into that same object. The result is the flat
            // shape that fromJson reads back.
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            app.fragments.ThemeAdapters.ThemeAdapter.toJson(writer, customScalarAdapters, value.colorFragment)
        }
    }

    /**
     * Builds a Color using the same two passes as ColorItemAdapter: "__typename" first, then
     * ThemeAdapter over the rewound object. The two adapters differ only in the type they produce.
     */
    object ColorRefAdapter : Adapter<StopPlaceWithQuaysFragment_v2.Color> {
        val responseNames = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) : StopPlaceWithQuaysFragment_v2.Color {
            var typename: String? = null

            while (true) {
                when (reader.selectName(responseNames)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // This rewind relies on the caller buffering the object, which ColorsPairAdapter does
            // with obj(true).
            reader.rewind()
            val fragments = app.fragments.ThemeAdapters.ThemeAdapter.fromJson(reader, customScalarAdapters)

            return StopPlaceWithQuaysFragment_v2.Color(
                __typename = typename ?: missingField(reader, "__typename"),
                colorFragment = fragments
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: StopPlaceWithQuaysFragment_v2.Color
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            app.fragments.ThemeAdapters.ThemeAdapter.toJson(writer, customScalarAdapters, value.colorFragment)
        }
    }

    /**
     * Reads a Colors object in one pass with no rewind, and both members are required. For
     * example, {"color":{...},"textColor":{...}} yields a Colors, while an object with only
     * "color" ends in missingField for "textColor".
     */
    object ColorsPairAdapter : Adapter<StopPlaceWithQuaysFragment_v2.Colors> {
        val responseNames = listOf("color", "textColor")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) : StopPlaceWithQuaysFragment_v2.Colors {
            var color: StopPlaceWithQuaysFragment_v2.Color? = null
            var textColor: StopPlaceWithQuaysFragment_v2.TextColor? = null

            while (true) {
                when (reader.selectName(responseNames)) {
                    // obj(true) buffers each nested object so the child adapter's rewind can
                    // revisit it. The Colors object itself is read once, so it needs no buffering.
                    0 -> color = ColorRefAdapter.obj(true).fromJson(reader, customScalarAdapters)
                    1 -> textColor = ColorItemAdapter.obj(true).fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return StopPlaceWithQuaysFragment_v2.Colors(
                color = color ?: missingField(reader, "color"),
                textColor = textColor ?: missingField(reader, "textColor")
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StopPlaceWithQuaysFragment_v2.Colors) {
            writer.name("color")
            ColorRefAdapter.obj(true).toJson(writer, customScalarAdapters, value.color)
            writer.name("textColor")
            ColorItemAdapter.obj(true).toJson(writer, customScalarAdapters, value.textColor)
        }
    }

    /**
     * Reads one entry of the top-level "situations" array. It takes "__typename", rewinds, and
     * lets SituationAdapter.Adapter fill situationFragment from the same entry.
     */
    object SituationItemAdapter : Adapter<StopPlaceWithQuaysFragment_v2.Situation> {
        val responseNames = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) : StopPlaceWithQuaysFragment_v2.Situation {
            var typename: String? = null

            while (true) {
                when (reader.selectName(responseNames)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // The rewind goes back to the start of this array element, because
            // StopPlaceDataAdapter buffers each element through obj(true).list().
            reader.rewind()
            val fragments = app.fragments.SituationAdapter.Adapter.fromJson(reader, customScalarAdapters)

            return StopPlaceWithQuaysFragment_v2.Situation(
                __typename = typename ?: missingField(reader, "__typename"),
                situationFragment = fragments
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: StopPlaceWithQuaysFragment_v2.Situation
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            app.fragments.SituationAdapter.Adapter.toJson(writer, customScalarAdapters, value.situationFragment)
        }
    }

    /**
     * Reads the mode and its colors in a single pass with no rewind. For that reason,
     * SituationsByTransportModeAdapter wraps it with plain obj() rather than obj(true).
     */
    object TransportModeColorsAdapter : Adapter<StopPlaceWithQuaysFragment_v2.TransportMode_v2> {
        val responseNames = listOf("transportMode", "colors")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) : StopPlaceWithQuaysFragment_v2.TransportMode_v2 {
            var transportMode: no.calvadex.lib.api.operations.type.TransportMode? = null
            var colors: StopPlaceWithQuaysFragment_v2.Colors? = null

            while (true) {
                when (reader.selectName(responseNames)) {
                    // TransportModeAdapter turns the JSON value into the TransportMode type
                    // declared for this field.
                    0 -> transportMode = app.api.adapters.TransportModeAdapter.fromJson(reader, customScalarAdapters)
                    // Plain obj() is enough here because ColorsPairAdapter never rewinds; each of
                    // its children buffers its own object.
                    1 -> colors = ColorsPairAdapter.obj().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return StopPlaceWithQuaysFragment_v2.TransportMode_v2(
                transportMode = transportMode ?: missingField(reader, "transportMode"),
                colors = colors ?: missingField(reader, "colors")
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StopPlaceWithQuaysFragment_v2.TransportMode_v2) {
            writer.name("transportMode")
            app.api.adapters.TransportModeAdapter.toJson(writer, customScalarAdapters, value.transportMode)
            writer.name("colors")
            ColorsPairAdapter.obj().toJson(writer, customScalarAdapters, value.colors)
        }
    }

    /**
     * Pairs one transport mode with its own list of situations. Both keys must be present, or
     * missingField raises an error.
     */
    object SituationsByTransportModeAdapter : Adapter<StopPlaceWithQuaysFragment_v2.SituationsByTransportMode> {
        val responseNames = listOf("transportMode_v2", "situations")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) : StopPlaceWithQuaysFragment_v2.SituationsByTransportMode {
            var transportMode_v2: StopPlaceWithQuaysFragment_v2.TransportMode_v2? = null
            var situations: List<StopPlaceWithQuaysFragment_v2.Situation1>? = null

            while (true) {
                when (reader.selectName(responseNames)) {
                    0 -> transportMode_v2 = TransportModeColorsAdapter.obj().fromJson(reader, customScalarAdapters)
                    // obj(true).list() buffers each array element separately, so a rewind inside
                    // SituationRefAdapter returns to the start of that element only. An empty
                    // array gives an empty list, which passes the missing-field check below.
                    1 -> situations = SituationRefAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return StopPlaceWithQuaysFragment_v2.SituationsByTransportMode(
                transportMode_v2 = transportMode_v2 ?: missingField(reader, "transportMode_v2"),
                situations = situations ?: missingField(reader, "situations")
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: StopPlaceWithQuaysFragment_v2.SituationsByTransportMode
        ) {
            writer.name("transportMode_v2")
            TransportModeColorsAdapter.obj().toJson(writer, customScalarAdapters, value.transportMode_v2)
            writer.name("situations")
            // The wrapper order matches fromJson, so every element is written as its own object
            // holding "__typename" followed by the situation fragment fields.
            SituationRefAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.situations)
        }
    }

    /**
     * Mirrors SituationItemAdapter but produces Situation1. The nested "situations" arrays inside
     * situationsByTransportMode use this adapter, while the top-level array uses
     * SituationItemAdapter.
     */
    object SituationRefAdapter : Adapter<StopPlaceWithQuaysFragment_v2.Situation1> {
        val responseNames = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) : StopPlaceWithQuaysFragment_v2.Situation1 {
            var typename: String? = null

            while (true) {
                when (reader.selectName(responseNames)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // As in SituationItemAdapter, this relies on the per-element buffering set up at the
            // list in SituationsByTransportModeAdapter.
            reader.rewind()
            val fragments = app.fragments.SituationAdapter.Adapter.fromJson(reader, customScalarAdapters)

            return StopPlaceWithQuaysFragment_v2.Situation1(
                __typename = typename ?: missingField(reader, "__typename"),
                situationFragment = fragments
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: StopPlaceWithQuaysFragment_v2.Situation1
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            app.fragments.SituationAdapter.Adapter.toJson(writer, customScalarAdapters, value.situationFragment)
        }
    }

    /**
     * Reads one element of "quays". After "__typename" it rewinds so TicketDeparturesAdapter can
     * build quayWithDeparturesFragment from the same element.
     */
    object QuayRefAdapter : Adapter<StopPlaceWithQuaysFragment_v2.Quay> {
        val responseNames = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) : StopPlaceWithQuaysFragment_v2.Quay {
            var typename: String? = null

            while (true) {
                when (reader.selectName(responseNames)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            reader.rewind()
            val fragments = app.fragments.TicketDeparturesAdapters.TicketDeparturesAdapter.fromJson(reader, customScalarAdapters)

            return StopPlaceWithQuaysFragment_v2.Quay(
                __typename = typename ?: missingField(reader, "__typename"),
                quayWithDeparturesFragment = fragments
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: StopPlaceWithQuaysFragment_v2.Quay
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            app.fragments.TicketDeparturesAdapters.TicketDeparturesAdapter.toJson(writer, customScalarAdapters, value.quayWithDeparturesFragment)
        }
    }

    /**
     * Reads the whole stop place object. Its own four fields come first, then PlaceAdapter reads
     * the same keys again for placeInterfaceFragment_V2.
     */
    object StopPlaceDataAdapter : Adapter<StopPlaceWithQuaysFragment_v2> {
        val responseNames = listOf("__typename", "situations", "situationsByTransportMode", "quays")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) : StopPlaceWithQuaysFragment_v2 {
            var typename: String? = null
            var situationsList: List<StopPlaceWithQuaysFragment_v2.Situation>? = null
            var situationsByTransportModeList: List<StopPlaceWithQuaysFragment_v2.SituationsByTransportMode>? = null
            var quayList: List<StopPlaceWithQuaysFragment_v2.Quay>? = null

            // Keys may come in any order. If a key appears twice, the later value overwrites the
            // earlier one, because each branch simply assigns.
            while (true) {
                when (reader.selectName(responseNames)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> situationsList = SituationItemAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
                    2 -> situationsByTransportModeList = SituationsByTransportModeAdapter.obj().list().fromJson(reader, customScalarAdapters)
                    3 -> quayList = QuayRefAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // Nothing in this file buffers the object given to StopPlaceDataAdapter, so whoever
            // calls fromJson must pass a reader that supports rewind.
            reader.rewind()
            val placeInterface = app.fragments.PlaceInterfaceFragmentAdapters.PlaceAdapter.fromJson(reader, customScalarAdapters)

            // All four fields are required. A null list never reaches the constructor, because
            // missingField raises an error first.
            return StopPlaceWithQuaysFragment_v2(
                __typename = typename ?: missingField(reader, "__typename"),
                situations = situationsList ?: missingField(reader, "situations"),
                situationsByTransportMode = situationsByTransportModeList ?: missingField(reader, "situationsByTransportMode"),
                quays = quayList ?: missingField(reader, "quays"),
                placeInterfaceFragment_V2 = placeInterface
            )
        }

        /**
         * Writes the four own fields in the same order as responseNames, without opening an
         * object; the caller's wrapper supplies the braces.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StopPlaceWithQuaysFragment_v2) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("situations")
            SituationItemAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.situations)
            writer.name("situationsByTransportMode")
            SituationsByTransportModeAdapter.obj().list().toJson(writer, customScalarAdapters, value.situationsByTransportMode)
            writer.name("quays")
            QuayRefAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.quays)

            // PlaceAdapter adds its fields after "quays" in the same object, producing the flat
            // layout that fromJson reads with its two passes.
            app.fragments.PlaceInterfaceFragmentAdapters.PlaceAdapter.toJson(writer, customScalarAdapters, value.placeInterfaceFragment_V2)
        }
    }

}
