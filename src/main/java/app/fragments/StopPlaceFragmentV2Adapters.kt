/*
 * Converts a stop-place GraphQL fragment between JSON and StopPlaceFragmentV2 objects in both
 * directions, using Apollo's Adapter interface with one singleton object per nested type.
 * TransportQueryAdapter is the entry point: it reads its five own fields, then rewinds the reader
 * and passes the same object to PlaceInterfaceFragmentAdapters.PlaceAdapter. Nested objects flow
 * downward from there. Transport-mode entries go through ModeAltAdapter or ModeAdapter into the
 * two color-pair adapters, which end in ThemeAdapters.ThemeAdapter. Zones end in IdNameAdapter or
 * NamedEntityAdapter, and situations end in SituationAdapter.Adapter. Every fromJson collects
 * fields in any order into nullable locals and checks required ones only after the loop, while
 * every toJson writes fields in RESPONSE_NAMES order without opening or closing the object itself.
 */
package app.fragments

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import app.api.adapters.TransportModeAdapter
import no.calvadex.lib.api.operations.type.TransportMode
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

/**
 * Groups the adapters. None of the nested objects keeps mutable state beyond a fixed
 * RESPONSE_NAMES list, so one instance serves every call.
 */
object StopPlaceFragmentV2Adapters {

    /**
     * Reads a StopPlaceFragmentV2.Color in two passes over the same JSON object: first only
     * __typename, then, after rewinding, the whole object again through
     * ThemeAdapters.ThemeAdapter, whose result is kept as colorFragment. Because of the rewind, it
     * needs a reader that can restart the object, which ColorPairAdapter provides by wrapping it
     * in obj(true).
     */
    object BrandColorFragmentAdapter :
        Adapter<StopPlaceFragmentV2.Color> {

        /**
         * Positions in this list are the indices that selectName returns and the when branches
         * match. Adding a name means appending it and adding a branch with the new index.
         */
        private val RESPONSE_NAMES = listOf(
            "__typename"
        )

        /**
         * Exposes the same list through the read-only List type.
         */
        val responseNames get() = RESPONSE_NAMES

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StopPlaceFragmentV2.Color {
            var __typename: String? = null
            // selectName returns the index of the next name found in RESPONSE_NAMES, and any other
            // value ends the loop. A repeated __typename key overwrites the earlier value.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Moves the reader back to the start of the current object so the fragment adapter
            // sees every field, including any the loop did not take.
            reader.rewind()
            val colorFragment = ThemeAdapters.ThemeAdapter.fromJson(reader, customScalarAdapters)
            // The check runs after the fragment read, so if ThemeAdapter throws first, its error
            // is the one raised. missingField throws, so the constructor below never receives a
            // null __typename.
            if (__typename == null) {
                missingField(reader, "__typename")
            }

            return StopPlaceFragmentV2.Color(__typename = __typename, colorFragment = colorFragment)
        }

        /**
         * Writes only names and values into an object the caller has already opened, here through
         * obj(true) in ColorPairAdapter. The fragment adapter then appends its own fields to that
         * same object.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StopPlaceFragmentV2.Color) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            ThemeAdapters.ThemeAdapter.toJson(writer, customScalarAdapters, value.colorFragment)
        }
    }

    /**
     * Uses the same two-pass read as BrandColorFragmentAdapter but builds
     * StopPlaceFragmentV2.Color1. AltColorPairAdapter wraps it with obj(true) for its color field.
     */
    object ColorFragmentAdapter :
        Adapter<StopPlaceFragmentV2.Color1> {

        private val RESPONSE_NAMES = listOf(
            "__typename"
        )

        val responseNames get() = RESPONSE_NAMES

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StopPlaceFragmentV2.Color1 {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Without this rewind, ThemeAdapter would start after the last field the name loop
            // consumed rather than at the start of the object.
            reader.rewind()
            val colorFragment = ThemeAdapters.ThemeAdapter.fromJson(reader, customScalarAdapters)
            if (__typename == null) {
                missingField(reader, "__typename")
            }

            return StopPlaceFragmentV2.Color1(__typename = __typename, colorFragment = colorFragment)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StopPlaceFragmentV2.Color1) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            ThemeAdapters.ThemeAdapter.toJson(writer, customScalarAdapters, value.colorFragment)
        }
    }

    /**
     * Reads the color/textColor pair of a ModeAltAdapter entry. Both keys are required, and each
     * value is a nested object read through an adapter that rewinds.
     */
    object ColorPairAdapter : Adapter<StopPlaceFragmentV2.Colors> {

        private val RESPONSE_NAMES = listOf(
            "color",
            "textColor"
        )

        val responseNames get() = RESPONSE_NAMES

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StopPlaceFragmentV2.Colors {
            var color: StopPlaceFragmentV2.Color? = null
            var textColor: StopPlaceFragmentV2.TextColor? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // The `true` argument is passed only where the wrapped adapter calls
                    // reader.rewind() inside its fromJson. If a nested adapter gains or loses that
                    // call, change this argument to match, and change the matching call in toJson
                    // the same way.
                    0 -> color = BrandColorFragmentAdapter.obj(true).fromJson(reader, customScalarAdapters)
                    1 -> textColor = ModeFragmentAdapter.obj(true).fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Example: {"color":{...}} with no textColor key leaves textColor null, so the second
            // check throws naming "textColor". A present color does not mask the missing one.
            if (color == null) {
                missingField(reader, "color")
            }

            if (textColor == null) {
                missingField(reader, "textColor")
            }

            return StopPlaceFragmentV2.Colors(color = color, textColor = textColor)
        }

        /**
         * Writes color before textColor. Each obj(true) wrapper opens and closes the nested object
         * around the __typename-plus-fragment fields the inner adapter writes.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StopPlaceFragmentV2.Colors) {
            writer.name("color")
            BrandColorFragmentAdapter.obj(true).toJson(writer, customScalarAdapters, value.color)
            writer.name("textColor")
            ModeFragmentAdapter.obj(true).toJson(writer, customScalarAdapters, value.textColor)
        }
    }

    /**
     * Mirrors ColorPairAdapter for the Colors1 type reached from ModeAdapter, pairing
     * ColorFragmentAdapter with ZoneFragmentAdapter. The obj(true) rule noted in ColorPairAdapter
     * applies to both fields here.
     */
    object AltColorPairAdapter : Adapter<StopPlaceFragmentV2.Colors1> {

        private val RESPONSE_NAMES = listOf(
            "color",
            "textColor"
        )

        val responseNames get() = RESPONSE_NAMES

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StopPlaceFragmentV2.Colors1 {
            var color: StopPlaceFragmentV2.Color1? = null
            var textColor: StopPlaceFragmentV2.TextColor1? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> color = ColorFragmentAdapter.obj(true).fromJson(reader, customScalarAdapters)
                    1 -> textColor = ZoneFragmentAdapter.obj(true).fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Both fields are required. Their adapters are not wrapped in nullable(), unlike zone
            // and zone_v2 in TransportQueryAdapter.
            if (color == null) {
                missingField(reader, "color")
            }

            if (textColor == null) {
                missingField(reader, "textColor")
            }

            return StopPlaceFragmentV2.Colors1(color = color, textColor = textColor)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StopPlaceFragmentV2.Colors1) {
            writer.name("color")
            ColorFragmentAdapter.obj(true).toJson(writer, customScalarAdapters, value.color)
            writer.name("textColor")
            ZoneFragmentAdapter.obj(true).toJson(writer, customScalarAdapters, value.textColor)
        }
    }

    /**
     * Reads one element of a situations list in two steps. It reads __typename first, then, after
     * rewinding, reads the whole object through SituationAdapter.Adapter, storing the result as
     * situationFragment in a StopPlaceFragmentV2.Situation.
     */
    object RouteFragmentAdapter :
        Adapter<StopPlaceFragmentV2.Situation> {

        private val RESPONSE_NAMES = listOf(
            "__typename"
        )

        val responseNames get() = RESPONSE_NAMES

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StopPlaceFragmentV2.Situation {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // SituationAdapter.Adapter reads the object from its start. SituationsAdapter supplies
            // a rewindable reader for each list element through obj(true).
            reader.rewind()
            val situationFragment = SituationAdapter.Adapter.fromJson(reader, customScalarAdapters)
            if (__typename == null) {
                missingField(reader, "__typename")
            }

            return StopPlaceFragmentV2.Situation(__typename = __typename, situationFragment = situationFragment)
        }

        /**
         * Writes __typename, then lets SituationAdapter.Adapter add its fields to the same element
         * object, which the list and obj wrappers in SituationsAdapter open and close.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StopPlaceFragmentV2.Situation) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            SituationAdapter.Adapter.toJson(writer, customScalarAdapters, value.situationFragment)
        }
    }

    /**
     * Reads one entry of situationsByTransportMode: a required transportMode_v2 object and a
     * required list of situations. It does not rewind itself, so TransportQueryAdapter wraps it in
     * plain obj().
     */
    object SituationsAdapter : Adapter<StopPlaceFragmentV2.SituationsByTransportMode> {

        private val RESPONSE_NAMES = listOf(
            "transportMode_v2",
            "situations"
        )

        val responseNames get() = RESPONSE_NAMES

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StopPlaceFragmentV2.SituationsByTransportMode {
            var transportModeV2: StopPlaceFragmentV2.TransportMode_v2? = null
            var situations: List<StopPlaceFragmentV2.Situation>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // No `true` here, because ModeAdapter.fromJson never calls reader.rewind().
                    0 -> transportModeV2 = ModeAdapter.obj().fromJson(reader, customScalarAdapters)
                    // Each element goes through RouteFragmentAdapter, which calls reader.rewind(), so
                    // `true` is passed. An empty list passes the null check below; only an absent
                    // key fails.
                    1 -> situations = (RouteFragmentAdapter.obj(true)).list().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Example: {"transportMode_v2":{...},"situations":[]} passes both checks and yields an
            // empty list. Dropping the transportMode_v2 key throws here before situations is
            // checked.
            if (transportModeV2 == null) {
                missingField(reader, "transportMode_v2")
            }

            if (situations == null) {
                missingField(reader, "situations")
            }

            return StopPlaceFragmentV2.SituationsByTransportMode(transportMode_v2 = transportModeV2, situations = situations)
        }

        /**
         * Writes situations as a JSON array in list order, with each element as its own object
         * opened by obj(true).
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StopPlaceFragmentV2.SituationsByTransportMode) {
            writer.name("transportMode_v2")
            ModeAdapter.obj().toJson(writer, customScalarAdapters, value.transportMode_v2)
            writer.name("situations")
            (RouteFragmentAdapter.obj(true)).list().toJson(writer, customScalarAdapters, value.situations)
        }
    }

    /**
     * Top-level adapter for StopPlaceFragmentV2. Nothing in this file wraps it in obj(), so its
     * caller must have entered the JSON object before fromJson and must supply a reader that
     * supports rewind(). Around toJson, the caller must also open and close the object.
     */
    object TransportQueryAdapter : Adapter<StopPlaceFragmentV2> {

        /**
         * Index mapping used below: __typename is 0, transportModes_v2 is 1, zone is 2, zone_v2 is
         * 3 and situationsByTransportMode is 4. Reordering this list without renumbering the
         * branches would store values in the wrong locals.
         */
        private val RESPONSE_NAMES = listOf(
            "__typename",
            "transportModes_v2",
            "zone",
            "zone_v2",
            "situationsByTransportMode"
        )

        val responseNames get() = RESPONSE_NAMES

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StopPlaceFragmentV2 {
            var __typename: String? = null
            var transportModesV2: List<StopPlaceFragmentV2.TransportModes_v2>? = null
            var zone: StopPlaceFragmentV2.Zone? = null
            var zoneV2: StopPlaceFragmentV2.Zone_v2? = null
            var situationsByTransportMode: List<StopPlaceFragmentV2.SituationsByTransportMode>? = null
            while (true) {
                // nullable() on the two zone fields turns a JSON null into a Kotlin null without
                // calling ZoneAdapter or ZoneV2Adapter. The list() fields read JSON arrays element
                // by element.
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> transportModesV2 = (ModeAltAdapter.obj()).list().fromJson(reader, customScalarAdapters)
                    2 -> zone = (ZoneAdapter.obj(true)).nullable().fromJson(reader, customScalarAdapters)
                    3 -> zoneV2 = (ZoneV2Adapter.obj(true)).nullable().fromJson(reader, customScalarAdapters)
                    4 -> situationsByTransportMode = (SituationsAdapter.obj()).list().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Keep this call between the loop and PlaceInterfaceFragmentAdapters.PlaceAdapter.fromJson, so PlaceAdapter reads
            // after all five names have been handled.
            reader.rewind()
            // PlaceAdapter reads the same object again from its start, so fields already taken by
            // the loop are available to it too. Its result becomes placeInterfaceFragment_V2.
            val placeInterfaceFragmentV2 = PlaceInterfaceFragmentAdapters.PlaceAdapter.fromJson(reader, customScalarAdapters)
            // There are only three checks. zone and zone_v2 are optional, so an absent key or a
            // JSON null both leave them null. The checks follow PlaceAdapter's read, so an error
            // inside it is raised before any missing-field error.
            if (__typename == null) {
                missingField(reader, "__typename")
            }

            if (transportModesV2 == null) {
                missingField(reader, "transportModes_v2")
            }

            if (situationsByTransportMode == null) {
                missingField(reader, "situationsByTransportMode")
            }

            return StopPlaceFragmentV2(
                __typename = __typename,
                transportModes_v2 = transportModesV2,
                zone = zone,
                zone_v2 = zoneV2,
                situationsByTransportMode = situationsByTransportMode,
                placeInterfaceFragment_V2 = placeInterfaceFragmentV2
            )
        }

        /**
         * Writes the five own fields in RESPONSE_NAMES order, then PlaceAdapter appends its fields
         * to the same object. A null zone or zone_v2 is written as a JSON null through nullable(),
         * so both keys appear in the output.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StopPlaceFragmentV2) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("transportModes_v2")
            (ModeAltAdapter.obj()).list().toJson(writer, customScalarAdapters, value.transportModes_v2)
            writer.name("zone")
            (ZoneAdapter.obj(true)).nullable().toJson(writer, customScalarAdapters, value.zone)
            writer.name("zone_v2")
            (ZoneV2Adapter.obj(true)).nullable().toJson(writer, customScalarAdapters, value.zone_v2)
            writer.name("situationsByTransportMode")
            (SituationsAdapter.obj()).list().toJson(writer, customScalarAdapters, value.situationsByTransportMode)
            PlaceInterfaceFragmentAdapters.PlaceAdapter.toJson(writer, customScalarAdapters, value.placeInterfaceFragment_V2)
        }
    }

    /**
     * Builds StopPlaceFragmentV2.TextColor for the textColor field of ColorPairAdapter. It uses
     * the same __typename-then-ThemeAdapter two-pass read as the color adapters above.
     */
    object ModeFragmentAdapter :
        Adapter<StopPlaceFragmentV2.TextColor> {

        private val RESPONSE_NAMES = listOf(
            "__typename"
        )

        val responseNames get() = RESPONSE_NAMES

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StopPlaceFragmentV2.TextColor {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Relies on the buffered reader that ColorPairAdapter's obj(true) provides for
            // textColor.
            reader.rewind()
            val colorFragment = ThemeAdapters.ThemeAdapter.fromJson(reader, customScalarAdapters)
            if (__typename == null) {
                missingField(reader, "__typename")
            }

            return StopPlaceFragmentV2.TextColor(__typename = __typename, colorFragment = colorFragment)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StopPlaceFragmentV2.TextColor) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            ThemeAdapters.ThemeAdapter.toJson(writer, customScalarAdapters, value.colorFragment)
        }
    }

    /**
     * Reads the transportMode_v2 object inside a SituationsAdapter entry. It holds a TransportMode
     * decoded by TransportModeAdapter and a colors object decoded by AltColorPairAdapter.
     */
    object ModeAdapter : Adapter<StopPlaceFragmentV2.TransportMode_v2> {

        /**
         * Uses the same two keys as ModeAltAdapter. The two adapters differ only in the colors
         * type they produce.
         */
        private val RESPONSE_NAMES = listOf(
            "transportMode",
            "colors"
        )

        val responseNames get() = RESPONSE_NAMES

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StopPlaceFragmentV2.TransportMode_v2 {
            var transportMode: TransportMode? = null
            var colors: StopPlaceFragmentV2.Colors1? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> transportMode = TransportModeAdapter.fromJson(reader, customScalarAdapters)
                    // AltColorPairAdapter does not rewind, so an unbuffered obj() is enough here.
                    // Its own inner fields get buffered readers from obj(true).
                    1 -> colors = AltColorPairAdapter.obj().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            if (transportMode == null) {
                missingField(reader, "transportMode")
            }

            // Both keys are required. Missing either one throws, and transportMode is checked
            // first.
            if (colors == null) {
                missingField(reader, "colors")
            }

            return StopPlaceFragmentV2.TransportMode_v2(transportMode = transportMode, colors = colors)
        }

        /**
         * Writes transportMode directly through TransportModeAdapter without an obj() wrapper,
         * while colors gets one.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StopPlaceFragmentV2.TransportMode_v2) {
            writer.name("transportMode")
            TransportModeAdapter.toJson(writer, customScalarAdapters, value.transportMode)
            writer.name("colors")
            AltColorPairAdapter.obj().toJson(writer, customScalarAdapters, value.colors)
        }
    }

    /**
     * Has the same shape as ModeAdapter but serves the transportModes_v2 list entries of
     * TransportQueryAdapter. It pairs TransportMode with ColorPairAdapter's Colors instead of
     * Colors1, and neither field is optional.
     */
    object ModeAltAdapter : Adapter<StopPlaceFragmentV2.TransportModes_v2> {

        private val RESPONSE_NAMES = listOf(
            "transportMode",
            "colors"
        )

        val responseNames get() = RESPONSE_NAMES

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StopPlaceFragmentV2.TransportModes_v2 {
            var transportMode: TransportMode? = null
            var colors: StopPlaceFragmentV2.Colors? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> transportMode = TransportModeAdapter.fromJson(reader, customScalarAdapters)
                    // ColorPairAdapter does not rewind, so it is wrapped unbuffered. Buffering
                    // happens one level lower, for color and textColor.
                    1 -> colors = ColorPairAdapter.obj().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            if (transportMode == null) {
                missingField(reader, "transportMode")
            }

            if (colors == null) {
                missingField(reader, "colors")
            }

            return StopPlaceFragmentV2.TransportModes_v2(transportMode = transportMode, colors = colors)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StopPlaceFragmentV2.TransportModes_v2) {
            writer.name("transportMode")
            TransportModeAdapter.toJson(writer, customScalarAdapters, value.transportMode)
            writer.name("colors")
            ColorPairAdapter.obj().toJson(writer, customScalarAdapters, value.colors)
        }
    }

    /**
     * Reads the optional zone object of TransportQueryAdapter: __typename, then the whole object
     * again through IdNameAdapters.IdNameAdapter, kept as zoneFragment. It is reached only for a
     * non-null zone, because nullable() in TransportQueryAdapter handles JSON null before calling
     * it.
     */
    object ZoneAdapter : Adapter<StopPlaceFragmentV2.Zone> {

        private val RESPONSE_NAMES = listOf(
            "__typename"
        )

        val responseNames get() = RESPONSE_NAMES

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StopPlaceFragmentV2.Zone {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Keep this between the loop and IdNameAdapters.IdNameAdapter.fromJson.
            reader.rewind()
            val zoneFragment = IdNameAdapters.IdNameAdapter.fromJson(reader, customScalarAdapters)
            if (__typename == null) {
                missingField(reader, "__typename")
            }

            // __typename is already proven non-null by the check above when this object is built.
            return StopPlaceFragmentV2.Zone(__typename = __typename, zoneFragment = zoneFragment)
        }

        /**
         * The caller's nullable() and obj(true) wrappers write the null or open the object. This
         * method only fills in __typename and the IdNameAdapter fields.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StopPlaceFragmentV2.Zone) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            IdNameAdapters.IdNameAdapter.toJson(writer, customScalarAdapters, value.zoneFragment)
        }
    }

    /**
     * Counterpart of ZoneAdapter for zone_v2. It uses NamedEntityAdapters.NamedEntityAdapter as
     * the second pass and stores its result as zoneFragmentV2.
     */
    object ZoneV2Adapter :
        Adapter<StopPlaceFragmentV2.Zone_v2> {

        private val RESPONSE_NAMES = listOf(
            "__typename"
        )

        val responseNames get() = RESPONSE_NAMES

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StopPlaceFragmentV2.Zone_v2 {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Keep this between the loop and NamedEntityAdapters.NamedEntityAdapter.fromJson.
            reader.rewind()
            val zoneFragmentV2 = NamedEntityAdapters.NamedEntityAdapter.fromJson(reader, customScalarAdapters)
            // A zone_v2 object without __typename still throws even though zone_v2 itself is
            // optional, because the check applies once the object is present.
            if (__typename == null) {
                missingField(reader, "__typename")
            }

            return StopPlaceFragmentV2.Zone_v2(__typename = __typename, zoneFragmentV2 = zoneFragmentV2)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StopPlaceFragmentV2.Zone_v2) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            NamedEntityAdapters.NamedEntityAdapter.toJson(writer, customScalarAdapters, value.zoneFragmentV2)
        }
    }

    /**
     * Builds StopPlaceFragmentV2.TextColor1 for the textColor field of AltColorPairAdapter. It
     * uses the same ThemeAdapter two-pass read as ModeFragmentAdapter.
     */
    object ZoneFragmentAdapter :
        Adapter<StopPlaceFragmentV2.TextColor1> {

        private val RESPONSE_NAMES = listOf(
            "__typename"
        )

        val responseNames get() = RESPONSE_NAMES

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StopPlaceFragmentV2.TextColor1 {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // The rewindable reader comes from AltColorPairAdapter's obj(true) for textColor.
            reader.rewind()
            val colorFragment = ThemeAdapters.ThemeAdapter.fromJson(reader, customScalarAdapters)
            if (__typename == null) {
                missingField(reader, "__typename")
            }

            return StopPlaceFragmentV2.TextColor1(__typename = __typename, colorFragment = colorFragment)
        }

        /**
         * Writes __typename first, then the ThemeAdapter fields, in the same order as the other
         * three color adapters, so both pair types serialize alike.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StopPlaceFragmentV2.TextColor1) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            ThemeAdapters.ThemeAdapter.toJson(writer, customScalarAdapters, value.colorFragment)
        }
    }

}
