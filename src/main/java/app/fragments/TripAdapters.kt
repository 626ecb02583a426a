/*
 * Converts a stored-trip response between JSON and the StoredTripFragment model classes, with one
 * adapter object for each model type. TripAdapter is the entry point. Each fromJson walks the keys
 * of its object with selectName, hands nested objects to the adapter for their type, and once the
 * listed keys run out rejects absent required fields through missingField. The matching toJson
 * writes the same keys back in RESPONSE_NAMES order. Nested objects are wrapped with obj(), which
 * adds the braces, and those whose adapters call reader.rewind() to read one object twice are
 * wrapped with obj(true) so they are buffered and can be rewound.
 */
package app.fragments

import app.api.adapters.DirectModeAdapter
import app.api.adapters.StoredTripStatusAdapter
import app.api.adapters.TransferModeEnumAdapter
import app.api.adapters.TransportModeAdapter
import app.fragments.StoredTripFragment.Arguments
import app.fragments.StoredTripFragment.Color
import app.fragments.StoredTripFragment.Colors
import app.fragments.StoredTripFragment.Destinations
import app.fragments.StoredTripFragment.From
import app.fragments.StoredTripFragment.Leg
import app.fragments.StoredTripFragment.Line
import app.fragments.StoredTripFragment.OnTransitLegSummary
import app.fragments.StoredTripFragment.PublicTransport
import app.fragments.StoredTripFragment.TextColor
import app.fragments.StoredTripFragment.TimeAdjustments
import app.fragments.StoredTripFragment.To
import app.fragments.StoredTripFragment.TransportMode_v2
import app.fragments.StoredTripFragment.Trip
import app.fragments.StoredTripFragment.TripSummary
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.possibleTypes
import java.time.OffsetDateTime
import no.calvadex.lib.api.operations.type.DateTimeScalar
import no.calvadex.lib.api.operations.type.DirectMode
import no.calvadex.lib.api.operations.type.HexColorCodeType
import no.calvadex.lib.api.operations.type.StoredTripStatus
import no.calvadex.lib.api.operations.type.TransportMode2
import no.calvadex.lib.api.operations.type.TransportMode

object TripAdapters {
    /**
     * Neither method calls beginObject or endObject, so fromJson expects the reader to be inside
     * the object already and toJson writes only the fields; nested objects get their braces from
     * the obj() wrappers used below.
     */
    object TripAdapter : Adapter<StoredTripFragment> {
        /**
         * The position of each name is the index selectName returns and the when branches match
         * on, so adding or reordering a name means changing the branches to match.
         */
        val RESPONSE_NAMES: List<String> = listOf(
            "id",
            "status",
            "arguments",
            "tripSummary",
            "trip"
        )

        /**
         * Each field is collected into a nullable local, and a key that appears twice keeps the
         * later value. The loop breaks on the first selectName result outside 0..4, after which
         * the four required fields are checked. trip may stay null, whether its key was absent or
         * its value was JSON null.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StoredTripFragment {
            var id: String? = null
            var status: StoredTripStatus? = null
            var arguments: Arguments? = null
            var tripSummary: TripSummary? = null
            var trip: Trip? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> status = StoredTripStatusAdapter.fromJson(reader, customScalarAdapters)
                    2 -> arguments = ArgumentsAdapter.obj().fromJson(reader, customScalarAdapters)
                    3 -> tripSummary = RenteBexAdapter.obj().fromJson(reader, customScalarAdapters)
                    // The trip object is buffered with obj(true) because TripTypenameAdapter
                    // rewinds it, and nullable() passes an explicit JSON null through as a null
                    // trip.
                    4 -> trip = TripTypenameAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // missingField does not return normally, so once these checks pass the four required
            // locals reach the constructor as non-null values.
            if (id == null) {
                missingField(reader, "id")
            }
            if (status == null) {
                missingField(reader, "status")
            }
            if (arguments == null) {
                missingField(reader, "arguments")
            }
            if (tripSummary == null) {
                missingField(reader, "tripSummary")
            }

            return StoredTripFragment(id, status, arguments, tripSummary, trip)
        }

        /**
         * Writes all five keys in RESPONSE_NAMES order, and a null trip is written as JSON null
         * rather than left out.
         */
        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: StoredTripFragment
        ) {
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("status")
            StoredTripStatusAdapter.toJson(writer, customScalarAdapters, value.status)
            writer.name("arguments")
            ArgumentsAdapter.obj().toJson(writer, customScalarAdapters, value.arguments)
            writer.name("tripSummary")
            RenteBexAdapter.obj().toJson(writer, customScalarAdapters, value.tripSummary)
            writer.name("trip")
            TripTypenameAdapter.obj(true).nullable()
                    .toJson(writer, customScalarAdapters, value.trip)
        }
    }

    /**
     * Reads a trip as its __typename plus the fields that TripFragmentAdapters.TripFragmentAdapter
     * takes from the same object. Because fromJson rewinds, the object must arrive buffered
     * through obj(true), as it does from TripAdapter.
     */
    object TripTypenameAdapter : Adapter<Trip> {
        val RESPONSE_NAMES: List<String> = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Trip {
            var __typename: String? = null
            // __typename is the only listed name, so this pass reads just that value and stops at
            // the first result other than 0.
            while (reader.selectName(RESPONSE_NAMES) == 0) {
                __typename = StringAdapter.fromJson(reader, customScalarAdapters)
            }
            // Rewinding goes back to the start of the buffered object, so the fragment adapter
            // sees every key, including the ones the loop above moved past.
            reader.rewind()
            val tripFragment = TripFragmentAdapters.TripFragmentAdapter.fromJson(reader, customScalarAdapters)
            // The typename check runs after the fragment parse, so a malformed fragment is
            // reported before a missing __typename.
            if (__typename == null) {
                missingField(reader, "__typename")
            }

            return Trip(__typename, tripFragment)
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: Trip
        ) {
            // __typename is written first, and then the fragment adapter adds its fields to the
            // same object without braces of its own; the obj(true) wrapper in the caller supplies
            // those braces.
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            TripFragmentAdapters.TripFragmentAdapter.toJson(writer, customScalarAdapters, value.tripFragment)
        }
    }

    /**
     * Parses the trip summary, where all five fields are required. An empty legs array is
     * accepted, because only a missing legs key is checked.
     */
    object RenteBexAdapter : Adapter<TripSummary> {
        val RESPONSE_NAMES: List<String> = listOf(
            "aimedDepartureTime",
            "duration",
            "fromName",
            "legs",
            "toName"
        )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TripSummary {
            var aimedDepartureTime: OffsetDateTime? = null
            var duration: Int? = null
            var fromName: String? = null
            var legs: List<Leg>? = null
            var toName: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // The value goes through whatever adapter customScalarAdapters has registered
                    // for DateTimeScalar, so that registration, not this code, decides which text
                    // forms parse.
                    0 -> aimedDepartureTime = customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTimeScalar.Companion.type).fromJson(reader, customScalarAdapters)
                    1 -> duration = IntAdapter.fromJson(reader, customScalarAdapters)
                    2 -> fromName = StringAdapter.fromJson(reader, customScalarAdapters)
                    // Each leg is buffered with obj(true) because LegSummaryAdapter rewinds to
                    // read its transit-only fields, and list() builds the legs in the order they
                    // appear in the array.
                    3 -> legs = LegSummaryAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
                    4 -> toName = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // The required fields are checked in list order and the first failure ends parsing, so
            // if both duration and legs are missing, the error names duration.
            if (aimedDepartureTime == null) {
                missingField(reader, "aimedDepartureTime")
            }
            if (duration == null) {
                missingField(reader, "duration")
            }
            if (fromName == null) {
                missingField(reader, "fromName")
            }
            if (legs == null) {
                missingField(reader, "legs")
            }
            if (toName == null) {
                missingField(reader, "toName")
            }

            return TripSummary(aimedDepartureTime, duration, fromName, legs, toName)
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: TripSummary
        ) {
            writer.name("aimedDepartureTime")
            // Uses the same registered adapter as fromJson, so the written time is in the form
            // that fromJson reads back.
            customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTimeScalar.Companion.type).toJson(writer, customScalarAdapters, value.aimedDepartureTime)
            writer.name("duration")
            IntAdapter.toJson(writer, customScalarAdapters, value.duration)
            writer.name("fromName")
            StringAdapter.toJson(writer, customScalarAdapters, value.fromName)
            writer.name("legs")
            LegSummaryAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.legs)
            writer.name("toName")
            StringAdapter.toJson(writer, customScalarAdapters, value.toName)
        }
    }

    /**
     * Reads one leg. Every leg carries __typename, duration and transportMode_v2, and a leg whose
     * __typename passes possibleTypes("TransitLegSummary") also gets its line through
     * LineHolderAdapter.
     */
    object LegSummaryAdapter : Adapter<Leg> {
        val RESPONSE_NAMES: List<String> = listOf(
            "__typename",
            "duration",
            "transportMode_v2"
        )

        /**
         * This loop returns from inside its else branch instead of breaking, so all validation and
         * the inline-fragment read happen once the listed keys are exhausted.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Leg {
            var __typename: String? = null
            var duration: Int? = null
            var transportMode_v2: TransportMode_v2? = null
            var onTransitLegSummary: OnTransitLegSummary? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> duration = IntAdapter.fromJson(reader, customScalarAdapters)
                    2 -> transportMode_v2 = TransportModeColorsAdapter.obj().fromJson(reader, customScalarAdapters)
                    else -> {
                        // __typename decides whether the inline fragment applies, so its absence
                        // fails here with IllegalStateException rather than through missingField.
                        if (__typename == null) {
                            throw IllegalStateException("__typename was not found")
                        }
                        // For example, a leg with __typename "TransitLegSummary" gets
                        // onTransitLegSummary filled from its line object, while a leg of any
                        // other type keeps onTransitLegSummary null and its line key, if present,
                        // is never read.
                        if (possibleTypes("TransitLegSummary").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
                            // Rewinding to the start of the buffered leg lets LineHolderAdapter
                            // find line, which RESPONSE_NAMES here does not list.
                            reader.rewind()
                            onTransitLegSummary = LineHolderAdapter.fromJson(reader, customScalarAdapters)
                        }
                        // duration and transportMode_v2 are checked only after the inline fragment
                        // is read, so a transit leg with a bad line reports that error first.
                        if (duration == null) {
                            missingField(reader, "duration")
                        }
                        if (transportMode_v2 == null) {
                            missingField(reader, "transportMode_v2")
                        }

                        return Leg(__typename, duration, transportMode_v2, onTransitLegSummary)
                    }
                }
            }
        }

        /**
         * Writes the shared fields and then, for transit legs only, the line key into the same
         * object, matching how fromJson reads both from one object.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Leg) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("duration")
            IntAdapter.toJson(writer, customScalarAdapters, value.duration)
            writer.name("transportMode_v2")
            TransportModeColorsAdapter.obj().toJson(writer, customScalarAdapters, value.transportMode_v2)
            if (value.onTransitLegSummary != null) {
                LineHolderAdapter.toJson(writer, customScalarAdapters, value.onTransitLegSummary)
            }
        }
    }

    /**
     * Carries the fields of the TransitLegSummary inline fragment. It is called on the leg's own
     * object without obj(), so it neither opens nor closes braces and shares that object.
     */
    object LineHolderAdapter : Adapter<OnTransitLegSummary> {
        val RESPONSE_NAMES: List<String> = listOf("line")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnTransitLegSummary {
            var line: Line? = null
            // Reads line while selectName keeps matching it, and stops at the first result other
            // than 0.
            while (reader.selectName(RESPONSE_NAMES) == 0) {
                // line is its own nested object, so obj() supplies its braces around LineAdapter.
                line = LineAdapter.obj().fromJson(reader, customScalarAdapters)
            }
            if (line == null) {
                missingField(reader, "line")
            }

            return OnTransitLegSummary(line)
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: OnTransitLegSummary
        ) {
            writer.name("line")
            LineAdapter.obj().toJson(writer, customScalarAdapters, value.line)
        }
    }

    /**
     * All three fields are required. color and textColor are strings passed through the adapter
     * registered for HexColorCodeType, while publicCode is a plain string.
     */
    object LineAdapter : Adapter<Line> {
        val RESPONSE_NAMES: List<String> = listOf("color", "publicCode", "textColor")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Line {
            var color: String? = null
            var publicCode: String? = null
            var textColor: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // Any conversion or check of the colour text is done by the registered
                    // HexColorCodeType adapter, not here.
                    0 -> color = customScalarAdapters.responseAdapterFor<String>(HexColorCodeType.Companion.hexColorCodeType).fromJson(reader, customScalarAdapters)
                    1 -> publicCode = StringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> textColor = customScalarAdapters.responseAdapterFor<String>(HexColorCodeType.Companion.hexColorCodeType).fromJson(reader, customScalarAdapters)
                    else -> {
                        if (color == null) {
                            missingField(reader, "color")
                        }
                        if (publicCode == null) {
                            missingField(reader, "publicCode")
                        }
                        if (textColor == null) {
                            missingField(reader, "textColor")
                        }

                        return Line(color, publicCode, textColor)
                    }
                }
            }
        }

        /**
         * Writes both colours through the same registered adapter used when reading, so a written
         * line can be read back.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Line) {
            writer.name("color")
            customScalarAdapters.responseAdapterFor<String>(HexColorCodeType.Companion.hexColorCodeType).toJson(writer, customScalarAdapters, value.color)
            writer.name("publicCode")
            StringAdapter.toJson(writer, customScalarAdapters, value.publicCode)
            writer.name("textColor")
            customScalarAdapters.responseAdapterFor<String>(HexColorCodeType.Companion.hexColorCodeType).toJson(writer, customScalarAdapters, value.textColor)
        }
    }

    /**
     * Pairs the transport mode with its colours. Both fields are required, and a repeated key
     * overwrites the earlier value.
     */
    object TransportModeColorsAdapter : Adapter<TransportMode_v2> {
        val RESPONSE_NAMES: List<String> = listOf("transportMode", "colors")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TransportMode_v2 {
            var transportMode: TransportMode? = null
            var colors: Colors? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> transportMode = TransportModeAdapter.fromJson(reader, customScalarAdapters)
                    // colors is a nested object, so obj() wraps LineColorsAdapter with the begin
                    // and end of that object.
                    1 -> colors = LineColorsAdapter.obj().fromJson(reader, customScalarAdapters)
                    else -> {
                        if (transportMode == null) {
                            missingField(reader, "transportMode")
                        }
                        if (colors == null) {
                            missingField(reader, "colors")
                        }

                        return TransportMode_v2(transportMode, colors)
                    }
                }
            }
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: TransportMode_v2
        ) {
            writer.name("transportMode")
            TransportModeAdapter.toJson(writer, customScalarAdapters, value.transportMode)
            writer.name("colors")
            LineColorsAdapter.obj().toJson(writer, customScalarAdapters, value.colors)
        }
    }

    /**
     * color and textColor are both typed objects whose adapters rewind, so each is buffered with
     * obj(true); both keys are required.
     */
    object LineColorsAdapter : Adapter<Colors> {
        val RESPONSE_NAMES: List<String> = listOf("color", "textColor")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Colors {
            var color: Color? = null
            var textColor: TextColor? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> color = TypenameFragmentAdapter.obj(true).fromJson(reader, customScalarAdapters)
                    1 -> textColor = TypenameWrapperAdapter.obj(true).fromJson(reader, customScalarAdapters)
                    else -> {
                        if (color == null) {
                            missingField(reader, "color")
                        }
                        if (textColor == null) {
                            missingField(reader, "textColor")
                        }

                        return Colors(color, textColor)
                    }
                }
            }
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Colors) {
            writer.name("color")
            TypenameFragmentAdapter.obj(true).toJson(writer, customScalarAdapters, value.color)
            writer.name("textColor")
            TypenameWrapperAdapter.obj(true).toJson(writer, customScalarAdapters, value.textColor)
        }
    }

    /**
     * Reads a textColor object as __typename plus the fields ThemeAdapters.ThemeAdapter
     * parses from the same object. fromJson rewinds, so it must be reached through obj(true).
     */
    object TypenameWrapperAdapter : Adapter<TextColor> {
        val RESPONSE_NAMES: List<String> = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TextColor {
            var __typename: String? = null
            while (reader.selectName(RESPONSE_NAMES) == 0) {
                __typename = StringAdapter.fromJson(reader, customScalarAdapters)
            }
            // Rewinding lets ThemeAdapters.ThemeAdapter read the object from its first key, with
            // __typename included.
            reader.rewind()
            val colorFragment = ThemeAdapters.ThemeAdapter.fromJson(reader, customScalarAdapters)
            // The typename check comes after the theme parse, so an error in the colour fields is
            // reported before a missing __typename.
            if (__typename == null) {
                missingField(reader, "__typename")
            }

            return TextColor(__typename, colorFragment)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TextColor) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            ThemeAdapters.ThemeAdapter.toJson(writer, customScalarAdapters, value.colorFragment)
        }
    }

    /**
     * Follows the same read and write path as TypenameWrapperAdapter but builds Color instead of
     * TextColor. It also rewinds, so LineColorsAdapter reaches it only through obj(true).
     */
    object TypenameFragmentAdapter : Adapter<Color> {
        val RESPONSE_NAMES: List<String> = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Color {
            var __typename: String? = null
            while (reader.selectName(RESPONSE_NAMES) == 0) {
                __typename = StringAdapter.fromJson(reader, customScalarAdapters)
            }
            reader.rewind()
            val colorFragment = ThemeAdapters.ThemeAdapter.fromJson(reader, customScalarAdapters)
            if (__typename == null) {
                missingField(reader, "__typename")
            }

            return Color(__typename, colorFragment)
        }

        /**
         * __typename and then the theme fields go into the single object that obj(true) opens in
         * LineColorsAdapter.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Color) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            ThemeAdapters.ThemeAdapter.toJson(writer, customScalarAdapters, value.colorFragment)
        }
    }

    /**
     * Reads the stored search arguments. Only destinations and timeAdjustments are required, and
     * includeDirectModes and publicTransport stay null when they are absent or null.
     */
    object ArgumentsAdapter : Adapter<Arguments> {
        val RESPONSE_NAMES: List<String> = listOf(
            "destinations",
            "includeDirectModes",
            "publicTransport",
            "timeAdjustments"
        )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Arguments {
            var destinations: Destinations? = null
            var includeDirectModes: List<DirectMode?>? = null
            var publicTransport: PublicTransport? = null
            var timeAdjustments: TimeAdjustments? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> destinations = FromToAdapter.obj().fromJson(reader, customScalarAdapters)
                    // The wrappers apply from the inside out: each element may be null, the list
                    // is built from those elements, and the whole value may be null. An array with
                    // a null entry keeps that null at its position, and a JSON null for the key
                    // gives a null list.
                    1 -> includeDirectModes = DirectModeAdapter.nullable().list().nullable().fromJson(reader, customScalarAdapters)
                    // nullable() checks for JSON null before obj() opens the object, so only a
                    // non-null value reaches TripSearchOptionsAdapter.
                    2 -> publicTransport = TripSearchOptionsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    3 -> timeAdjustments = TimeParamsAdapter.obj().fromJson(reader, customScalarAdapters)
                    else -> {
                        if (destinations == null) {
                            missingField(reader, "destinations")
                        }
                        if (timeAdjustments == null) {
                            missingField(reader, "timeAdjustments")
                        }

                        return Arguments(destinations, includeDirectModes, publicTransport, timeAdjustments)
                    }
                }
            }
        }

        /**
         * Every key is written, null ones included, so the output always holds all four keys.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Arguments) {
            writer.name("destinations")
            FromToAdapter.obj().toJson(writer, customScalarAdapters, value.destinations)
            writer.name("includeDirectModes")
            DirectModeAdapter.nullable().list().nullable().toJson(writer, customScalarAdapters, value.includeDirectModes)
            writer.name("publicTransport")
            TripSearchOptionsAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.publicTransport)
            writer.name("timeAdjustments")
            TimeParamsAdapter.obj().toJson(writer, customScalarAdapters, value.timeAdjustments)
        }
    }

    /**
     * Neither endpoint is required. A missing key and an explicit null both leave that endpoint
     * null, and the object is returned as soon as no listed key remains.
     */
    object FromToAdapter : Adapter<Destinations> {
        val RESPONSE_NAMES: List<String> = listOf("from", "to")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Destinations {
            var from: From? = null
            var to: To? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // StopPlaceAdapter and PlaceAdapter list the same four names, so the two
                    // endpoints keep one shape only while both lists and their branches agree.
                    0 -> from = StopPlaceAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    1 -> to = PlaceAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> return Destinations(from, to)
                }
            }
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Destinations) {
            writer.name("from")
            StopPlaceAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.from)
            writer.name("to")
            PlaceAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.to)
        }
    }

    /**
     * From and To have the same four nullable fields but remain distinct types. An empty object
     * yields an instance with all four fields null.
     */
    object StopPlaceAdapter : Adapter<From> {
        val RESPONSE_NAMES: List<String> = listOf("latitude", "longitude", "ownName", "placeId")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): From {
            var latitude: Double? = null
            var longitude: Double? = null
            var ownName: String? = null
            var placeId: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // Each value goes through a nullable adapter, so a JSON null and a missing key
                    // both leave the field null. For example, an object holding only latitude 59.9
                    // yields latitude 59.9 with the other three fields null.
                    0 -> latitude = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    1 -> longitude = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    2 -> ownName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    3 -> placeId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> return From(latitude, longitude, ownName, placeId)
                }
            }
        }

        /**
         * All four keys are written, with null for unset values, so a value read from an empty
         * object is written back as four nulls rather than as an empty object.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: From) {
            writer.name("latitude")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.latitude)
            writer.name("longitude")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.longitude)
            writer.name("ownName")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.ownName)
            writer.name("placeId")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.placeId)
        }
    }

    /**
     * Builds To by the same reading and writing rules as StopPlaceAdapter, and none of its fields
     * is required.
     */
    object PlaceAdapter : Adapter<To> {
        val RESPONSE_NAMES: List<String> = listOf("latitude", "longitude", "ownName", "placeId")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): To {
            var latitude: Double? = null
            var longitude: Double? = null
            var ownName: String? = null
            var placeId: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> latitude = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    1 -> longitude = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    2 -> ownName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    3 -> placeId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> return To(latitude, longitude, ownName, placeId)
                }
            }
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: To) {
            writer.name("latitude")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.latitude)
            writer.name("longitude")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.longitude)
            writer.name("ownName")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.ownName)
            writer.name("placeId")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.placeId)
        }
    }

    /**
     * All three fields are optional, and the object is returned as soon as the listed keys run
     * out. transportModes may be null as a whole and may also hold null entries.
     */
    object TripSearchOptionsAdapter : Adapter<PublicTransport> {
        val RESPONSE_NAMES: List<String> = listOf(
            "maxNumberOfTrips",
            "transferTime",
            "transportModes"
        )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PublicTransport {
            var maxNumberOfTrips: Int? = null
            var transferTime: Int? = null
            var transportModes: List<TransportMode2?>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> maxNumberOfTrips = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    1 -> transferTime = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    // The wrappers around TransferModeEnumAdapter allow a null element, build the
                    // list, and then allow a null for the whole key.
                    2 -> transportModes = TransferModeEnumAdapter.nullable().list().nullable().fromJson(reader, customScalarAdapters)
                    else -> return PublicTransport(maxNumberOfTrips, transferTime, transportModes)
                }
            }
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PublicTransport) {
            writer.name("maxNumberOfTrips")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.maxNumberOfTrips)
            writer.name("transferTime")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.transferTime)
            writer.name("transportModes")
            TransferModeEnumAdapter.nullable().list().nullable().toJson(writer, customScalarAdapters, value.transportModes)
        }
    }

    /**
     * Only date is required. arriveBy and walkSpeed stay null when missing, and date goes through
     * the adapter registered for DateTimeScalar.
     */
    object TimeParamsAdapter : Adapter<TimeAdjustments> {
        val RESPONSE_NAMES: List<String> = listOf("arriveBy", "date", "walkSpeed")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TimeAdjustments {
            var arriveBy: Boolean? = null
            var date: OffsetDateTime? = null
            var walkSpeed: Double? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> arriveBy = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                    1 -> date = customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTimeScalar.Companion.type).fromJson(reader, customScalarAdapters)
                    2 -> walkSpeed = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    else -> {
                        // An empty object therefore fails here on date, while an object that holds
                        // only a date is enough to build TimeAdjustments with the other two fields
                        // null.
                        if (date == null) {
                            missingField(reader, "date")
                        }

                        return TimeAdjustments(arriveBy, date, walkSpeed)
                    }
                }
            }
        }

        /**
         * Writes arriveBy and walkSpeed as null when unset, and writes date through the same
         * registered DateTimeScalar adapter that fromJson uses.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TimeAdjustments) {
            writer.name("arriveBy")
            NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.arriveBy)
            writer.name("date")
            customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTimeScalar.Companion.type).toJson(writer, customScalarAdapters, value.date)
            writer.name("walkSpeed")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.walkSpeed)
        }
    }
}
