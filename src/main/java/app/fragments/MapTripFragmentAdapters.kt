/*
 * These adapters convert the JSON of a trip route into a MapTripFragment with its nested Leg,
 * TransportMode_v2, Colors, Color and TextColor objects, and write them back out. RouteAdapter
 * reaches every other adapter here: legs go through LegAdapter, each leg's mode through
 * TransportColorsAdapter, its colors through ColorsAdapter, and that through ColorAdapter and
 * LocationAdapter. Each fromJson gathers the known fields into nullable locals in whatever order
 * they arrive, then builds the object, calling missingField for any required field never seen.
 * ColorAdapter and LocationAdapter read their object twice, so they must be given a rewindable,
 * buffered reader.
 */
package app.fragments

import app.api.adapters.TransportModeAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import app.fragments.MapTripFragment.Color
import app.fragments.MapTripFragment.Colors
import app.fragments.MapTripFragment.Leg
import app.fragments.MapTripFragment.TextColor
import no.calvadex.lib.api.operations.type.TransportMode

public object MapTripFragmentAdapters {
  public object ColorAdapter : Adapter<Color> {
    public val fieldNames: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Color {
      var __typename: String? = null
      while (true) {
        // selectName gives the position of the next recognised name in fieldNames; any other
        // result ends the loop, so field order in the JSON does not matter.
        when (reader.selectName(fieldNames)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewinding returns to the start of this object so ThemeAdapter sees all of its fields,
      // __typename included; this needs a buffered reader, which is why ColorsAdapter wraps this
      // adapter in obj(true).
      reader.rewind()
      val colorFragment = ThemeAdapters.ThemeAdapter.fromJson(reader,
          customScalarAdapters)
      // missingField throws when __typename never appeared, so a Color is never built without it.
      return Color(
        __typename = __typename ?: missingField(reader, "__typename"),
        colorFragment = colorFragment,
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: Color,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The theme data gets no name of its own, so its fields go into the same object right after
      // __typename, matching how fromJson read both from one object.
      ThemeAdapters.ThemeAdapter.toJson(writer, customScalarAdapters, value.colorFragment)
    }
  }

  public object ColorsAdapter : Adapter<Colors> {
    public val fieldNames: List<String> = listOf("color", "textColor")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Colors {
      var color: Color? = null
      var textColor: TextColor? = null
      while (true) {
        when (reader.selectName(fieldNames)) {
          // obj(true) buffers the nested object so that ColorAdapter's rewind can replay it.
          0 -> color = ColorAdapter.obj(true).fromJson(reader, customScalarAdapters)
          // LocationAdapter produces the TextColor and rewinds just as ColorAdapter does, so it
          // needs the same buffered wrapper.
          1 -> textColor = LocationAdapter.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both colours are required; an object lacking either one throws only after the whole object
      // has been read.
      return Colors(
        color = color ?: missingField(reader, "color"),
        textColor = textColor ?: missingField(reader, "textColor"),
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: Colors,
    ) {
      writer.name("color")
      ColorAdapter.obj(true).toJson(writer, customScalarAdapters, value.color)
      writer.name("textColor")
      LocationAdapter.obj(true).toJson(writer, customScalarAdapters, value.textColor)
    }
  }

  public object LegAdapter : Adapter<Leg> {
    /**
     * The JSON key is transportMode_v2, while the local below is named transportMode; the Leg
     * constructor keeps the _v2 name.
     */
    public val fieldNames: List<String> = listOf("duration", "distance", "transportMode_v2", "encodedPolyLine")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Leg {
      var duration: Int? = null
      var distance: Int? = null
      var transportMode: MapTripFragment.TransportMode_v2? = null
      var encodedPolyLine: String? = null
      while (true) {
        when (reader.selectName(fieldNames)) {
          0 -> duration = IntAdapter.fromJson(reader, customScalarAdapters)
          1 -> distance = IntAdapter.fromJson(reader, customScalarAdapters)
          // A plain obj() is enough here because TransportColorsAdapter never rewinds;
          // ColorsAdapter adds the buffering where the colour adapters need it.
          2 -> transportMode = TransportColorsAdapter.obj().fromJson(reader, customScalarAdapters)
          // encodedPolyLine is optional: both a JSON null and an absent key leave it null, and it
          // gets no missingField check below.
          3 -> encodedPolyLine = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // For example, {"duration":300,"distance":1200,"transportMode_v2":{...}} builds a Leg with a
      // null polyline, while leaving out "distance" throws instead.
      return Leg(
        duration = duration ?: missingField(reader, "duration"),
        distance = distance ?: missingField(reader, "distance"),
        transportMode_v2 = transportMode ?: missingField(reader, "transportMode_v2"),
        encodedPolyLine = encodedPolyLine
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: Leg,
    ) {
      writer.name("duration")
      IntAdapter.toJson(writer, customScalarAdapters, value.duration)
      writer.name("distance")
      IntAdapter.toJson(writer, customScalarAdapters, value.distance)
      writer.name("transportMode_v2")
      TransportColorsAdapter.obj().toJson(writer, customScalarAdapters, value.transportMode_v2)
      writer.name("encodedPolyLine")
      // A null polyline is written as an explicit JSON null, not left out.
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.encodedPolyLine)
    }
  }

  /**
   * Follows the same sequence as ColorAdapter (read __typename, rewind, then ThemeAdapter) but
   * builds a TextColor.
   */
  public object LocationAdapter : Adapter<TextColor> {
    public val fieldNames: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TextColor {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(fieldNames)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // As in ColorAdapter, this rewind relies on the obj(true) wrapper that ColorsAdapter
      // applies.
      reader.rewind()
      val colorFragment = ThemeAdapters.ThemeAdapter.fromJson(reader,
          customScalarAdapters)
      return TextColor(
        __typename = __typename ?: missingField(reader, "__typename"),
        colorFragment = colorFragment,
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: TextColor,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ThemeAdapters.ThemeAdapter.toJson(writer, customScalarAdapters, value.colorFragment)
    }
  }

  public object RouteAdapter : Adapter<MapTripFragment> {
    public val fieldNames: List<String> = listOf("id", "duration", "distance", "legs")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MapTripFragment {
      var id: String? = null
      var duration: Int? = null
      var distance: Int? = null
      var legs: List<Leg>? = null
      while (true) {
        when (reader.selectName(fieldNames)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> duration = IntAdapter.fromJson(reader, customScalarAdapters)
          2 -> distance = IntAdapter.fromJson(reader, customScalarAdapters)
          // list() reads a JSON array and passes each element through LegAdapter; an empty array
          // gives an empty list that passes the missingField check below, while an absent key does
          // not.
          3 -> legs = LegAdapter.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return MapTripFragment(
        id = id ?: missingField(reader, "id"),
        duration = duration ?: missingField(reader, "duration"),
        distance = distance ?: missingField(reader, "distance"),
        legs = legs ?: missingField(reader, "legs")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: MapTripFragment,
    ) {
      // Fields are written in the fixed order id, duration, distance, legs, whatever order they
      // had when read.
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("duration")
      IntAdapter.toJson(writer, customScalarAdapters, value.duration)
      writer.name("distance")
      IntAdapter.toJson(writer, customScalarAdapters, value.distance)
      writer.name("legs")
      LegAdapter.obj().list().toJson(writer, customScalarAdapters, value.legs)
    }
  }

  public object TransportColorsAdapter : Adapter<MapTripFragment.TransportMode_v2> {
    public val fieldNames: List<String> = listOf("transportMode", "colors")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MapTripFragment.TransportMode_v2 {
      var transportMode: TransportMode? = null
      var colors: Colors? = null
      while (true) {
        when (reader.selectName(fieldNames)) {
          // Decoding of the mode value is left entirely to TransportModeAdapter.
          0 -> transportMode = TransportModeAdapter.fromJson(reader, customScalarAdapters)
          1 -> colors = ColorsAdapter.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both fields are required, so a mode without colors, or colors without a mode, fails here.
      return MapTripFragment.TransportMode_v2(
        transportMode = transportMode ?: missingField(reader, "transportMode"),
        colors = colors ?: missingField(reader, "colors")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: MapTripFragment.TransportMode_v2,
    ) {
      writer.name("transportMode")
      TransportModeAdapter.toJson(writer, customScalarAdapters, value.transportMode)
      writer.name("colors")
      ColorsAdapter.obj().toJson(writer, customScalarAdapters, value.colors)
    }
  }
}
