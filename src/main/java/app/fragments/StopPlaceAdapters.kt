package app.fragments

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

// Adapters for StopPlaceWithQuaysFragmentV2
object StopPlaceAdapters {

    /**
     * Pairs a ThemeAdapters fragment with its __typename. The object must arrive through a
     * buffered reader, as obj(true) gives in ColorsPairAdapter, because fromJson reads it twice.
     */
    object ColorItemAdapter : Adapter<StopPlaceWithQuaysFragmentV2.TextColor> {
        val responseNames = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) : StopPlaceWithQuaysFragmentV2.TextColor {
            var typename: String? = null

            // selectName gives the index of the next name in responseNames, and any other result
            // ends the loop, so this pass captures only __typename. A repeated name overwrites the
            // earlier value.
            while (true) {
                when (reader.selectName(responseNames)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // Read the fragment fields from the same object again
            reader.rewind()
            // Without the rewind, the fragment adapter would start after the fields already
            // consumed.
            val fragments = app.fragments.ThemeAdapters.ThemeAdapter.fromJson(reader, customScalarAdapters)

            // missingField throws, so an object without __typename fails here instead of yielding
            // a partial TextColor.
            return StopPlaceWithQuaysFragmentV2.TextColor(
                __typename = typename ?: missingField(reader, "__typename"),
                value = fragments
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: StopPlaceWithQuaysFragmentV2.TextColor
        ) {
            // There is no beginObject here because the obj() wrapper opens and closes the object.
            // The fragment adapter writes its fields flat into the same object after __typename.
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            app.fragments.ThemeAdapters.ThemeAdapter.toJson(writer, customScalarAdapters, value.value)
        }
    }

    /**
     * Uses the same two-pass read as ColorItemAdapter but yields Color2, so callers must also pass
     * a buffered reader.
     */
    object ColorRefAdapter : Adapter<StopPlaceWithQuaysFragmentV2.Color2> {
        val responseNames = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) : StopPlaceWithQuaysFragmentV2.Color2 {
            var typename: String? = null

            while (true) {
                when (reader.selectName(responseNames)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // Returns to the start of the object so ThemeAdapter sees every field, __typename
            // included.
            reader.rewind()
            val fragments = app.fragments.ThemeAdapters.ThemeAdapter.fromJson(reader, customScalarAdapters)

            return StopPlaceWithQuaysFragmentV2.Color2(
                __typename = typename ?: missingField(reader, "__typename"),
                value = fragments
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: StopPlaceWithQuaysFragmentV2.Color2
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            app.fragments.ThemeAdapters.ThemeAdapter.toJson(writer, customScalarAdapters, value.value)
        }
    }

    /**
     * Reads both colours. Neither is optional, and a missing one throws through missingField.
     */
    object ColorsPairAdapter : Adapter<StopPlaceWithQuaysFragmentV2.Colors> {
        val responseNames = listOf("color", "textColor")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) : StopPlaceWithQuaysFragmentV2.Colors {
            var color: StopPlaceWithQuaysFragmentV2.Color2? = null
            var textColor: StopPlaceWithQuaysFragmentV2.TextColor? = null

            while (true) {
                when (reader.selectName(responseNames)) {
                    // obj(true) buffers the nested object because ColorRefAdapter and
                    // ColorItemAdapter rewind it.
                    0 -> color = ColorRefAdapter.obj(true).fromJson(reader, customScalarAdapters)
                    1 -> textColor = ColorItemAdapter.obj(true).fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return StopPlaceWithQuaysFragmentV2.Colors(
                color = color ?: missingField(reader, "color"),
                textColor = textColor ?: missingField(reader, "textColor")
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StopPlaceWithQuaysFragmentV2.Colors) {
            writer.name("color")
            ColorRefAdapter.obj(true).toJson(writer, customScalarAdapters, value.color)
            writer.name("textColor")
            ColorItemAdapter.obj(true).toJson(writer, customScalarAdapters, value.textColor)
        }
    }

    /**
     * Uses the two-pass read of ColorItemAdapter, delegating to SituationAdapter.Adapter, and
     * likewise needs a buffered reader.
     */
    object SituationItemAdapter : Adapter<StopPlaceWithQuaysFragmentV2.Situation> {
        val responseNames = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) : StopPlaceWithQuaysFragmentV2.Situation {
            var typename: String? = null

            while (true) {
                when (reader.selectName(responseNames)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            reader.rewind()
            val fragments = app.fragments.SituationAdapter.Adapter.fromJson(reader, customScalarAdapters)

            return StopPlaceWithQuaysFragmentV2.Situation(
                __typename = typename ?: missingField(reader, "__typename"),
                value = fragments
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: StopPlaceWithQuaysFragmentV2.Situation
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            app.fragments.SituationAdapter.Adapter.toJson(writer, customScalarAdapters, value.value)
        }
    }

    object TransportModeColorsAdapter : Adapter<StopPlaceWithQuaysFragmentV2.TransportMode_v2> {
        val responseNames = listOf("transportMode", "colors")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) : StopPlaceWithQuaysFragmentV2.TransportMode_v2 {
            var transportMode: no.calvadex.lib.api.operations.type.TransportMode? = null
            var colors: StopPlaceWithQuaysFragmentV2.Colors? = null

            while (true) {
                when (reader.selectName(responseNames)) {
                    0 -> transportMode = app.api.adapters.TransportModeAdapter.fromJson(reader, customScalarAdapters)
                    // Neither this adapter nor ColorsPairAdapter rewinds, so plain obj() without
                    // buffering is enough.
                    1 -> colors = ColorsPairAdapter.obj().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return StopPlaceWithQuaysFragmentV2.TransportMode_v2(
                transportMode = transportMode ?: missingField(reader, "transportMode"),
                colors = colors ?: missingField(reader, "colors")
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StopPlaceWithQuaysFragmentV2.TransportMode_v2) {
            writer.name("transportMode")
            app.api.adapters.TransportModeAdapter.toJson(writer, customScalarAdapters, value.transportMode)
            writer.name("colors")
            ColorsPairAdapter.obj().toJson(writer, customScalarAdapters, value.colors)
        }
    }

    /**
     * Both fields are required. An empty situations list is accepted; only an absent key throws.
     */
    object SituationsByTransportModeAdapter : Adapter<StopPlaceWithQuaysFragmentV2.SituationsByTransportMode> {
        val responseNames = listOf("transportMode_v2", "situations")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) : StopPlaceWithQuaysFragmentV2.SituationsByTransportMode {
            var transportMode_v2: StopPlaceWithQuaysFragmentV2.TransportMode_v2? = null
            var situations: List<StopPlaceWithQuaysFragmentV2.Situation1>? = null

            while (true) {
                when (reader.selectName(responseNames)) {
                    0 -> transportMode_v2 = TransportModeColorsAdapter.obj().fromJson(reader, customScalarAdapters)
                    // Each list element is buffered because SituationRefAdapter reads it twice.
                    1 -> situations = SituationRefAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return StopPlaceWithQuaysFragmentV2.SituationsByTransportMode(
                transportMode_v2 = transportMode_v2 ?: missingField(reader, "transportMode_v2"),
                situations = situations ?: missingField(reader, "situations")
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: StopPlaceWithQuaysFragmentV2.SituationsByTransportMode
        ) {
            writer.name("transportMode_v2")
            TransportModeColorsAdapter.obj().toJson(writer, customScalarAdapters, value.transportMode_v2)
            writer.name("situations")
            SituationRefAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.situations)
        }
    }

    /**
     * Has the same shape as SituationItemAdapter but yields Situation1, the element type of
     * SituationsByTransportMode.situations.
     */
    object SituationRefAdapter : Adapter<StopPlaceWithQuaysFragmentV2.Situation1> {
        val responseNames = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) : StopPlaceWithQuaysFragmentV2.Situation1 {
            var typename: String? = null

            while (true) {
                when (reader.selectName(responseNames)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            reader.rewind()
            val fragments = app.fragments.SituationAdapter.Adapter.fromJson(reader, customScalarAdapters)

            return StopPlaceWithQuaysFragmentV2.Situation1(
                __typename = typename ?: missingField(reader, "__typename"),
                value = fragments
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: StopPlaceWithQuaysFragmentV2.Situation1
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            app.fragments.SituationAdapter.Adapter.toJson(writer, customScalarAdapters, value.value)
        }
    }

    /**
     * Uses a two-pass read delegating to TicketDeparturesAdapter. Each quay must come from a
     * buffered reader, which obj(true) in StopPlaceDataAdapter provides.
     */
    object QuayRefAdapter : Adapter<StopPlaceWithQuaysFragmentV2.Quay> {
        val responseNames = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) : StopPlaceWithQuaysFragmentV2.Quay {
            var typename: String? = null

            while (true) {
                when (reader.selectName(responseNames)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            reader.rewind()
            val fragments = app.fragments.TicketDeparturesAdapters.TicketDeparturesAdapter.fromJson(reader, customScalarAdapters)

            return StopPlaceWithQuaysFragmentV2.Quay(
                __typename = typename ?: missingField(reader, "__typename"),
                value = fragments
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: StopPlaceWithQuaysFragmentV2.Quay
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            app.fragments.TicketDeparturesAdapters.TicketDeparturesAdapter.toJson(writer, customScalarAdapters, value.value)
        }
    }

    /**
     * Top-level adapter. All four listed fields are required, and the same object is then read
     * again as a Place fragment, so whoever calls fromJson must pass in a reader that can rewind.
     */
    object StopPlaceDataAdapter : Adapter<StopPlaceWithQuaysFragmentV2> {
        val responseNames = listOf("__typename", "situations", "situationsByTransportMode", "quays")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) : StopPlaceWithQuaysFragmentV2 {
            var typename: String? = null
            var situationsList: List<StopPlaceWithQuaysFragmentV2.Situation>? = null
            var situationsByTransportModeList: List<StopPlaceWithQuaysFragmentV2.SituationsByTransportMode>? = null
            var quayList: List<StopPlaceWithQuaysFragmentV2.Quay>? = null

            while (true) {
                when (reader.selectName(responseNames)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    // Elements of situations and quays are buffered with obj(true) because their
                    // adapters rewind. Elements of situationsByTransportMode are not, since that
                    // adapter reads in one pass.
                    1 -> situationsList = SituationItemAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
                    2 -> situationsByTransportModeList = SituationsByTransportModeAdapter.obj().list().fromJson(reader, customScalarAdapters)
                    3 -> quayList = QuayRefAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // Restarts this object so PlaceAdapter reads from its first field, independent of what
            // the first pass consumed.
            reader.rewind()
            val placeInterface = app.fragments.PlaceAdapters.PlaceAdapter.fromJson(reader, customScalarAdapters)

            return StopPlaceWithQuaysFragmentV2(
                type=typename ?: missingField(reader, "__typename"),
                situationList = situationsList ?: missingField(reader, "situations"),
                situationsByTransportModeList = situationsByTransportModeList ?: missingField(reader, "situationsByTransportMode"),
                quayList = quayList ?: missingField(reader, "quays"),
                placeInterface = placeInterface
            )
        }

        /**
         * Writes the four fields and then lets PlaceAdapter append its own fields into the same
         * object. The surrounding braces come from the caller's wrapper.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StopPlaceWithQuaysFragmentV2) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.type)
            writer.name("situations")
            SituationItemAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.situationList)
            writer.name("situationsByTransportMode")
            SituationsByTransportModeAdapter.obj().list().toJson(writer, customScalarAdapters, value.situationsByTransportModeList)
            writer.name("quays")
            QuayRefAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.quayList)

            app.fragments.PlaceAdapters.PlaceAdapter.toJson(writer, customScalarAdapters, value.placeInterface)
        }
    }

}
