/*
 * Converts between GraphQL JSON responses and the FavoritePlaceFragment model tree, with one
 * adapter object per nested type. StopPlaceAdapter reads the top-level object and passes each
 * nested field to a child adapter: favorite lines, quays (which in turn hold lines and a transport
 * mode with colors) and place. Adapters whose type carries only __typename plus a spread fragment
 * read the typename, rewind the reader to the start of the same object and let another adapter
 * parse it again. For that rewind, they are reached through obj(true), which buffers the object. A
 * required field that never arrives ends in missingField, while description may stay null.
 */
package app.fragments

import app.api.adapters.TicketStatusAdapter
import app.api.adapters.TransportModeAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.possibleTypes
import no.calvadex.lib.api.operations.type.TransportMode

/**
 * Groups the adapters; each nested object holds no state beyond its constant name list, so one
 * instance serves every call.
 */
object Adapters {

    /**
     * Builds a FavoriteLine from one JSON object in two passes: first the __typename field, then,
     * after rewinding, the whole object again through DeparturesAdapters.StopPlaceAdapter for
     * lineFavouriteFragment.
     */
    object TypenameRefAdapter : Adapter<FavoritePlaceFragment.FavoriteLine> {
        /**
         * Only __typename is matched here; index 0 in the when below refers to this entry.
         */
        private val RESPONSE_NAMES = listOf("__typename")

        /**
         * Exposes the matched field names in the index order that fromJson relies on.
         */
        fun responseNames(): List<String> = RESPONSE_NAMES

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): FavoritePlaceFragment.FavoriteLine {
            var __typename: String? = null
            // Reads until selectName returns an index outside the listed names; a repeated
            // __typename key would overwrite the earlier value.
            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }

            // Rewinding returns to the object's first field so the fragment adapter sees every
            // field again; this needs a buffered reader, which the obj(true) wrapper applied in
            // StopPlaceAdapter provides.
            reader.rewind()
            val lineFavouriteFragment = DeparturesAdapters.StopPlaceAdapter.fromJson(reader, customScalarAdapters)
            // __typename is required: if the loop never saw it, missingField throws instead of
            // building the object.
            return FavoritePlaceFragment.FavoriteLine(__typename = __typename ?: missingField(reader, "__typename"), lineFavouriteFragment = lineFavouriteFragment)
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: FavoritePlaceFragment.FavoriteLine,
        ) {
            // No beginObject here: the surrounding obj wrapper opens the object, and the fragment
            // adapter then writes its fields into that same object after __typename.
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            DeparturesAdapters.StopPlaceAdapter.toJson(writer, customScalarAdapters, value.lineFavouriteFragment)
        }
    }

    /**
     * Same two-pass pattern for the StopPlace_v2 branch of a place; it has no obj(true) wrapper of
     * its own because PlaceAdapter calls it directly on a reader that is already buffered and
     * rewound.
     */
    object StopRefAdapter : Adapter<FavoritePlaceFragment.OnStopPlace_v2> {
        private val RESPONSE_NAMES = listOf("__typename")

        fun responseNames(): List<String> = RESPONSE_NAMES

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): FavoritePlaceFragment.OnStopPlace_v2 {
            // Collected the same way as in TypenameRefAdapter; only the typename is read before
            // the rewind.
            var __typename: String? = null
            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }

            reader.rewind()
            // The fragment part is parsed by StopPlaceFragmentV2Adapters.TransportQueryAdapter
            // from the same rewound object.
            val stopPlaceFragmentV2 = StopPlaceFragmentV2Adapters.TransportQueryAdapter.fromJson(reader, customScalarAdapters)
            return FavoritePlaceFragment.OnStopPlace_v2(__typename = __typename ?: missingField(reader, "__typename"), stopPlaceFragment_v2 = stopPlaceFragmentV2)
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: FavoritePlaceFragment.OnStopPlace_v2,
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            StopPlaceFragmentV2Adapters.TransportQueryAdapter.toJson(writer, customScalarAdapters, value.stopPlaceFragment_v2)
        }
    }

    /**
     * Parses a place that may also match the StopPlace_v2 type condition, so one object can be
     * read up to three times: the typename pass, the optional StopRefAdapter pass and the
     * PlaceInterfaceFragmentAdapters pass.
     */
    object PlaceAdapter : Adapter<FavoritePlaceFragment.Place> {
        private val RESPONSE_NAMES = listOf("__typename")

        fun responseNames(): List<String> = RESPONSE_NAMES

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): FavoritePlaceFragment.Place {
            var __typename: String? = null
            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }

            // Copied into a val so the null check below smart-casts it to String for the type test
            // and the constructor.
            val __typename_ = __typename
            // Unlike the sibling adapters, a missing __typename fails here through check with an
            // IllegalStateException, because the type condition below cannot be evaluated without
            // it.
            check(__typename_ != null) {
                "__typename was not found"
            }

            var onStopPlaceV2: FavoritePlaceFragment.OnStopPlace_v2? = null
            // The possibleTypes expression is tested against the typename just read: a __typename
            // of StopPlace_v2 fills onStopPlace_v2, while any other typename leaves it null and
            // only the interface fragment is read.
            if (possibleTypes("StopPlace_v2").evaluate(customScalarAdapters.falseVariables, __typename_, customScalarAdapters.deferredFragmentIdentifiers, null)) {
                reader.rewind()
                onStopPlaceV2 = StopRefAdapter.fromJson(reader, customScalarAdapters)
            }
            // Rewound again because the branch above, when taken, has already moved through the
            // object's fields.
            reader.rewind()
            val placeInterfaceFragmentV2 = PlaceInterfaceFragmentAdapters.PlaceAdapter.fromJson(reader, customScalarAdapters)
            return FavoritePlaceFragment.Place(
                __typename = __typename_,
                onStopPlace_v2 = onStopPlaceV2,
                placeInterfaceFragment_V2 = placeInterfaceFragmentV2,
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: FavoritePlaceFragment.Place,
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // The StopPlace_v2 fields are written only when that branch was parsed; the interface
            // fragment fields are written in both cases.
            if (value.onStopPlace_v2 != null) {
                StopRefAdapter.toJson(writer, customScalarAdapters, value.onStopPlace_v2!!)
            }
            PlaceInterfaceFragmentAdapters.PlaceAdapter.toJson(writer, customScalarAdapters, value.placeInterfaceFragment_V2)
        }
    }

    /**
     * Reads the textColor object: __typename first, then ThemeAdapters.ThemeAdapter over the
     * rewound object for colorFragment.
     */
    object ModeRefAdapter : Adapter<FavoritePlaceFragment.TextColor> {
        private val RESPONSE_NAMES = listOf("__typename")

        fun responseNames(): List<String> = RESPONSE_NAMES

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): FavoritePlaceFragment.TextColor {
            var __typename: String? = null
            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }

            // Relies on the obj(true) wrapper that ColorsAdapter puts around this adapter.
            reader.rewind()
            val colorFragment = ThemeAdapters.ThemeAdapter.fromJson(reader, customScalarAdapters)
            return FavoritePlaceFragment.TextColor(__typename = __typename ?: missingField(reader, "__typename"), colorFragment = colorFragment)
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: FavoritePlaceFragment.TextColor,
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            ThemeAdapters.ThemeAdapter.toJson(writer, customScalarAdapters, value.colorFragment)
        }
    }

    /**
     * Same shape as ModeRefAdapter, but yields the Color type used for the color field.
     */
    object ColorAdapter : Adapter<FavoritePlaceFragment.Color> {
        private val RESPONSE_NAMES = listOf("__typename")

        fun responseNames(): List<String> = RESPONSE_NAMES

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): FavoritePlaceFragment.Color {
            var __typename: String? = null
            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }

            reader.rewind()
            val colorFragment = ThemeAdapters.ThemeAdapter.fromJson(reader, customScalarAdapters)
            return FavoritePlaceFragment.Color(__typename = __typename ?: missingField(reader, "__typename"), colorFragment = colorFragment)
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: FavoritePlaceFragment.Color,
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            ThemeAdapters.ThemeAdapter.toJson(writer, customScalarAdapters, value.colorFragment)
        }
    }

    /**
     * Reads the colors object holding two nested color objects; it does no rewinding itself, so
     * only its children are buffered.
     */
    object ColorsAdapter : Adapter<FavoritePlaceFragment.Colors> {
        private val RESPONSE_NAMES = listOf("color", "textColor")

        fun responseNames(): List<String> = RESPONSE_NAMES

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): FavoritePlaceFragment.Colors {
            var color: FavoritePlaceFragment.Color? = null
            var textColor: FavoritePlaceFragment.TextColor? = null
            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // obj(true) buffers the nested object so that ColorAdapter's rewind can return
                    // to its start.
                    0 -> color = ColorAdapter.obj(true).fromJson(reader, customScalarAdapters)

                    1 -> textColor = ModeRefAdapter.obj(true).fromJson(reader, customScalarAdapters)

                    else -> break@loop
                }
            }

            // Both colors are required; an absent key throws via missingField, naming that field.
            return FavoritePlaceFragment.Colors(
                color = color ?: missingField(reader, "color"),
                textColor = textColor ?: missingField(reader, "textColor"),
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: FavoritePlaceFragment.Colors,
        ) {
            // Fields are written in RESPONSE_NAMES order, though fromJson accepts them in any
            // order because selectName maps each key to its index.
            writer.name("color")
            ColorAdapter.obj(true).toJson(writer, customScalarAdapters, value.color)
            writer.name("textColor")
            ModeRefAdapter.obj(true).toJson(writer, customScalarAdapters, value.textColor)
        }
    }

    /**
     * Reads a transport mode plus its colors; transportMode is decoded into the TransportMode enum
     * by TransportModeAdapter.
     */
    object TransportInfoAdapter : Adapter<FavoritePlaceFragment.TransportMode_v2> {
        private val RESPONSE_NAMES = listOf("transportMode", "colors")

        fun responseNames(): List<String> = RESPONSE_NAMES

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): FavoritePlaceFragment.TransportMode_v2 {
            var transportMode: TransportMode? = null
            var colors: FavoritePlaceFragment.Colors? = null
            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> transportMode = TransportModeAdapter.fromJson(reader, customScalarAdapters)
                    // obj() without buffering is enough here, since ColorsAdapter reads straight
                    // through its object without rewinding.
                    1 -> colors = ColorsAdapter.obj().fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }

            return FavoritePlaceFragment.TransportMode_v2(
                transportMode = transportMode ?: missingField(reader, "transportMode"),
                colors = colors ?: missingField(reader, "colors"),
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: FavoritePlaceFragment.TransportMode_v2,
        ) {
            writer.name("transportMode")
            TransportModeAdapter.toJson(writer, customScalarAdapters, value.transportMode)
            writer.name("colors")
            ColorsAdapter.obj().toJson(writer, customScalarAdapters, value.colors)
        }
    }

    /**
     * Reads one entry of a quay's lines list: a required boolean flag and the nested line object.
     */
    object FavoriteLineAdapter : Adapter<FavoritePlaceFragment.Line> {
        private val RESPONSE_NAMES = listOf("isFavoriteLine", "line")

        fun responseNames(): List<String> = RESPONSE_NAMES

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): FavoritePlaceFragment.Line {
            var isFavoriteLine: Boolean? = null
            var line: FavoritePlaceFragment.Line1? = null
            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // A false value is kept, because the elvis check below tests for null, not
                    // false; only an absent key reaches missingField.
                    0 -> isFavoriteLine = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    // Buffered so that LineAdapter can rewind within the nested line object.
                    1 -> line = LineAdapter.obj(true).fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }

            return FavoritePlaceFragment.Line(
                isFavoriteLine = isFavoriteLine ?: missingField(reader, "isFavoriteLine"),
                line = line ?: missingField(reader, "line"),
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: FavoritePlaceFragment.Line,
        ) {
            writer.name("isFavoriteLine")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.isFavoriteLine)
            writer.name("line")
            LineAdapter.obj(true).toJson(writer, customScalarAdapters, value.line)
        }
    }

    /**
     * Top-level adapter for FavoritePlaceFragment; it reads fields by name in any order and
     * delegates nested objects and lists to the adapters above.
     */
    object StopPlaceAdapter : Adapter<FavoritePlaceFragment> {
        /**
         * Positions in this list must line up with the when branches in fromJson, from 0 for id
         * through 6 for type.
         */
        private val RESPONSE_NAMES = listOf("id", "description", "geoPlaceId", "favoriteLines", "quays", "place", "type")

        fun responseNames(): List<String> = RESPONSE_NAMES

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): FavoritePlaceFragment {
            var id: String? = null
            var description: String? = null
            var geoPlaceId: String? = null
            var favoriteLines: List<FavoritePlaceFragment.FavoriteLine>? = null
            var quays: List<FavoritePlaceFragment.Quay>? = null
            var place: FavoritePlaceFragment.Place? = null
            var type: no.calvadex.lib.api.operations.type.FavoritePlaceType? = null
            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    // description is the only optional field: NullableStringAdapter accepts JSON
                    // null, and an absent key simply leaves it null without error.
                    1 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> geoPlaceId = StringAdapter.fromJson(reader, customScalarAdapters)
                    // Each list element is wrapped in obj(true) so that TypenameRefAdapter can
                    // rewind within that element; an empty JSON array gives an empty list, not a
                    // missing field.
                    3 -> favoriteLines = TypenameRefAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
                    // Quays need no buffering because LineDetailAdapter never rewinds.
                    4 -> quays = LineDetailAdapter.obj().list().fromJson(reader, customScalarAdapters)
                    5 -> place = PlaceAdapter.obj(true).fromJson(reader, customScalarAdapters)
                    // type is decoded by TicketStatusAdapter into FavoritePlaceType.
                    6 -> type = TicketStatusAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }

            // Arguments are evaluated in order, so the first absent required field among id,
            // geoPlaceId, favoriteLines, quays, place and type is the one that missingField
            // reports.
            return FavoritePlaceFragment(
                id = id ?: missingField(reader, "id"),
                description = description,
                geoPlaceId = geoPlaceId ?: missingField(reader, "geoPlaceId"),
                favoriteLines = favoriteLines ?: missingField(reader, "favoriteLines"),
                quays = quays ?: missingField(reader, "quays"),
                place = place ?: missingField(reader, "place"),
                type = type ?: missingField(reader, "type"),
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: FavoritePlaceFragment,
        ) {
            // Every field is written, with description as JSON null when absent, so the output
            // always contains all seven keys.
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("description")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
            writer.name("geoPlaceId")
            StringAdapter.toJson(writer, customScalarAdapters, value.geoPlaceId)
            writer.name("favoriteLines")
            TypenameRefAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.favoriteLines)
            writer.name("quays")
            LineDetailAdapter.obj().list().toJson(writer, customScalarAdapters, value.quays)
            writer.name("place")
            PlaceAdapter.obj(true).toJson(writer, customScalarAdapters, value.place)
            writer.name("type")
            TicketStatusAdapter.toJson(writer, customScalarAdapters, value.type)
        }
    }

    /**
     * Reads the nested line object of a favorite line: __typename first, then
     * ResponseAdapters.DepartureAdapter over the rewound object for lineFragment.
     */
    object LineAdapter : Adapter<FavoritePlaceFragment.Line1> {
        private val RESPONSE_NAMES = listOf("__typename")

        fun responseNames(): List<String> = RESPONSE_NAMES

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): FavoritePlaceFragment.Line1 {
            var __typename: String? = null
            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }

            // The rewind relies on the obj(true) wrapper that FavoriteLineAdapter applies to this
            // adapter.
            reader.rewind()
            val lineFragment = ResponseAdapters.DepartureAdapter.fromJson(reader, customScalarAdapters)
            return FavoritePlaceFragment.Line1(__typename = __typename ?: missingField(reader, "__typename"), lineFragment = lineFragment)
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: FavoritePlaceFragment.Line1,
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            ResponseAdapters.DepartureAdapter.toJson(writer, customScalarAdapters, value.lineFragment)
        }
    }

    /**
     * Reads one quay: an optional description plus a required id, lines list, publicCode and
     * transportMode_v2.
     */
    object LineDetailAdapter : Adapter<FavoritePlaceFragment.Quay> {
        private val RESPONSE_NAMES = listOf("description", "id", "lines", "publicCode", "transportMode_v2")

        fun responseNames(): List<String> = RESPONSE_NAMES

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): FavoritePlaceFragment.Quay {
            var description: String? = null
            var id: String? = null
            var lines: List<FavoritePlaceFragment.Line>? = null
            var publicCode: String? = null
            var transportModeV2: FavoritePlaceFragment.TransportMode_v2? = null
            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    // List elements use obj() without buffering; the buffering that LineAdapter
                    // needs is added one level deeper, inside FavoriteLineAdapter.
                    2 -> lines = FavoriteLineAdapter.obj().list().fromJson(reader, customScalarAdapters)
                    3 -> publicCode = StringAdapter.fromJson(reader, customScalarAdapters)
                    4 -> transportModeV2 = TransportInfoAdapter.obj().fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }

            // As in StopPlaceAdapter, a missing required key throws via missingField, checked in
            // argument order starting with id.
            return FavoritePlaceFragment.Quay(
                description = description,
                id = id ?: missingField(reader, "id"),
                lines = lines ?: missingField(reader, "lines"),
                publicCode = publicCode ?: missingField(reader, "publicCode"),
                transportMode_v2 = transportModeV2 ?: missingField(reader, "transportMode_v2"),
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: FavoritePlaceFragment.Quay,
        ) {
            // Written in the same order as RESPONSE_NAMES, with description emitted as null when
            // absent.
            writer.name("description")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("lines")
            FavoriteLineAdapter.obj().list().toJson(writer, customScalarAdapters, value.lines)
            writer.name("publicCode")
            StringAdapter.toJson(writer, customScalarAdapters, value.publicCode)
            writer.name("transportMode_v2")
            TransportInfoAdapter.obj().toJson(writer, customScalarAdapters, value.transportMode_v2)
        }
    }
}
