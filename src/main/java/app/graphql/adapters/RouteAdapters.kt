/*
 * Converts JourneyQuery responses between JSON and model objects, with one adapter per response
 * type; each writes its fields back in a fixed order. Decoding starts at JourneyV2Adapter and goes
 * down through JourneyAdapter to the stop and line adapters, then to the two color adapters. Types
 * that carry a fragment read __typename first, rewind, and pass the same object to a fragment
 * adapter, so their parents wrap them with obj(true) to make that second pass possible. No toJson
 * here opens or closes an object itself; the obj wrappers around each child do that, and the
 * caller does it for the root.
 */
package app.graphql.adapters

import app.fragments.JourneyStopFragmentV2Adapters
import app.fragments.ThemeAdapters
import app.graphql.JourneyQuery.Color
import app.graphql.JourneyQuery.Data
import app.graphql.JourneyQuery.Journey_v2
import app.graphql.JourneyQuery.Line
import app.graphql.JourneyQuery.LineColor
import app.graphql.JourneyQuery.Stop
import app.graphql.JourneyQuery.TextColor
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

/**
 * Adapters for the JourneyQuery response: Data holds an optional Journey_v2, which holds its stops
 * and a Line whose LineColor holds two theme-colored objects.
 */
object RouteAdapters {

  /**
   * Decodes a TextColor in two passes over one object: first only __typename, then, after a
   * rewind, the whole object again through ThemeAdapter. The rewind needs a reader that can replay
   * the object, which LineColorAdapter provides by wrapping this adapter with obj(true).
   */
  object TextColorAdapter : Adapter<TextColor> {
    public val responseNames: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TextColor {
      var typenameValue_: String? = null
      while(true) {
        when (reader.selectName(responseNames)) {
          0 -> typenameValue_ = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Read the same object again for the fragment fields
      reader.rewind()
      // This runs after the rewind, so ThemeAdapter starts again at the object's first field
      // rather than where the __typename loop stopped.
      val colorFragmentValue = ThemeAdapters.ThemeAdapter.fromJson(reader, customScalarAdapters)

      // __typename is required: if the first pass never found it, missingField fails instead of
      // building a TextColor.
      return TextColor(
        __typename = typenameValue_ ?: missingField(reader, "__typename"),
        colorFragment = colorFragmentValue
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: TextColor,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment fields go into the same JSON object right after __typename, with no nested
      // object of their own, just as fromJson read them from one object.
      ThemeAdapters.ThemeAdapter.toJson(writer, customScalarAdapters, value.colorFragment)
    }
  }

  /**
   * Uses the same two-pass scheme as TextColorAdapter to produce the Color held in
   * LineColor.color, and it too depends on being wrapped with obj(true).
   */
  object TypedContentAdapter : Adapter<Color> {
    public val responseNames: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Color {
      var typenameValue_: String? = null
      while(true) {
        when (reader.selectName(responseNames)) {
          0 -> typenameValue_ = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Read the same object again for the fragment fields
      reader.rewind()
      val colorFragmentValue = ThemeAdapters.ThemeAdapter.fromJson(reader, customScalarAdapters)

      return Color(
        __typename = typenameValue_ ?: missingField(reader, "__typename"),
        colorFragment = colorFragmentValue
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: Color,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ThemeAdapters.ThemeAdapter.toJson(writer, customScalarAdapters, value.colorFragment)
    }
  }

  object LineColorAdapter : Adapter<LineColor> {
    /**
     * Positions in this list are the values selectName returns, so 0 means color and 1 means
     * textColor. Reordering the list without changing the when branches would swap the two fields.
     */
    public val responseNames: List<String> = listOf("color", "textColor")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LineColor {
      var colorValue_: Color? = null
      var textColorValue_: TextColor? = null
      while(true) {
        when (reader.selectName(responseNames)) {
          // obj(true) buffers the nested object so that TypedContentAdapter's rewind can read it a
          // second time.
          0 -> colorValue_ = TypedContentAdapter.obj(true).fromJson(reader,
              customScalarAdapters)
          1 -> textColorValue_ = TextColorAdapter.obj(true).fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }


      // Both colors are required; an object that has only color, for example, fails on textColor.
      return LineColor(
        color = colorValue_ ?: missingField(reader, "color"),
        textColor = textColorValue_ ?: missingField(reader, "textColor")
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: LineColor,
    ) {
      writer.name("color")
      // The write side also uses the buffered wrapper, matching the read side.
      TypedContentAdapter.obj(true).toJson(writer, customScalarAdapters, value.color)
      writer.name("textColor")
      TextColorAdapter.obj(true).toJson(writer, customScalarAdapters,
          value.textColor)
    }
  }

  object LineAdapter : Adapter<Line> {
    public val responseNames: List<String> = listOf("lineColor")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Line {
      var lineColorValue_: LineColor? = null
      while(true) {
        when (reader.selectName(responseNames)) {
          // LineColorAdapter never rewinds, so a plain obj() wrapper without buffering is enough
          // here.
          0 -> lineColorValue_ = LineColorAdapter.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }


      return Line(
        lineColor = lineColorValue_ ?: missingField(reader, "lineColor")
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: Line,
    ) {
      writer.name("lineColor")
      LineColorAdapter.obj().toJson(writer, customScalarAdapters, value.lineColor)
    }
  }

  /**
   * Decodes each entry of Journey_v2.stops with the same __typename-then-rewind scheme, passing
   * the rewound object to JourneyStopFragmentV2Adapters.StopPlaceAdapter.
   */
  object StopAdapter : Adapter<Stop> {
    public val responseNames: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Stop {
      var typenameValue_: String? = null
      while(true) {
        when (reader.selectName(responseNames)) {
          0 -> typenameValue_ = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Read the same object again for the fragment fields
      reader.rewind()
      val journeyStopFragmentValue = JourneyStopFragmentV2Adapters.StopPlaceAdapter.fromJson(reader, customScalarAdapters)

      return Stop(
        __typename = typenameValue_ ?: missingField(reader, "__typename"),
        journeyStopFragment_v2 = journeyStopFragmentValue
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: Stop,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      JourneyStopFragmentV2Adapters.StopPlaceAdapter.toJson(writer, customScalarAdapters, value.journeyStopFragment_v2)
    }
  }

  object JourneyAdapter : Adapter<Journey_v2> {
    /**
     * This order sets the selectName indices used below: id is 0, encodedPolyline is 1, stops is 2
     * and line is 3.
     */
    public val responseNames: List<String> = listOf("id", "encodedPolyline", "stops", "line")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Journey_v2 {
      var journeyIdValue_: String? = null
      var encodedPolylineValue_: String? = null
      var stopsValue_: List<Stop>? = null
      var lineValue_: Line? = null
      while(true) {
        when (reader.selectName(responseNames)) {
          0 -> journeyIdValue_ = StringAdapter.fromJson(reader, customScalarAdapters)
          // encodedPolyline is optional: a JSON null or an absent key both leave it null, and no
          // missingField check follows.
          1 -> encodedPolylineValue_ = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Each list element is read as a buffered object so StopAdapter can rewind within it. An
          // empty JSON array gives an empty list, which passes the null check below.
          2 -> stopsValue_ = StopAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
          3 -> lineValue_ = LineAdapter.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }


      // Only encodedPolyline may be missing; an absent id, stops or line stops the whole journey
      // through missingField.
      return Journey_v2(
        id = journeyIdValue_ ?: missingField(reader, "id"),
        encodedPolyline = encodedPolylineValue_,
        stops = stopsValue_ ?: missingField(reader, "stops"),
        line = lineValue_ ?: missingField(reader, "line")
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: Journey_v2,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("encodedPolyline")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.encodedPolyline)
      writer.name("stops")
      // Stops are written in list order, each as its own object holding __typename and the
      // fragment fields.
      StopAdapter.obj(true).list().toJson(writer, customScalarAdapters,
          value.stops)
      writer.name("line")
      LineAdapter.obj().toJson(writer, customScalarAdapters, value.line)
    }
  }

  /**
   * Root adapter for JourneyQuery.Data. Its toJson writes only the field name and value, so the
   * caller must already have opened the enclosing object.
   */
  object JourneyV2Adapter : Adapter<Data> {
    public val responseNames: List<String> = listOf("journey_v2")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
      var journeyValue_: Journey_v2? = null
      while(true) {
        when (reader.selectName(responseNames)) {
          // nullable() accepts a JSON null for journey_v2 and then skips JourneyAdapter entirely.
          0 -> journeyValue_ = JourneyAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }


      // There is no missingField check here: if journey_v2 is absent, Data is still built with a
      // null journey.
      return Data(
        journey_v2 = journeyValue_
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: Data,
    ) {
      writer.name("journey_v2")
      JourneyAdapter.obj().nullable().toJson(writer, customScalarAdapters,
          value.journey_v2)
    }
  }
}
