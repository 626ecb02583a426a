/*
 * Converts the JSON response of the stop place departures widget query to and from its generated
 * Kotlin types, with one adapter object per nested type. Reading starts at StopPlaceWrapperAdapter
 * and goes down: the optional stop place holds a name and a list of quays. Each quay holds a
 * transport mode with two colors and a list of departures, and each departure holds a line whose
 * color and text color come from a theme fragment. Every fromJson collects keys in any order by
 * their index in its RESPONSE_NAMES and builds the value only after the loop ends, failing through
 * missingField for required fields still null. Every toJson writes keys in RESPONSE_NAMES order
 * and hands nested objects to the adapter below it.
 */
package app.graphql.adapters

import app.api.adapters.TransportModeAdapter as TransportModeResponseAdapter
import app.fragments.ThemeAdapters.ThemeAdapter
import app.graphql.StopPlaceDeparturesForWidgetQuery.Color1
import app.graphql.StopPlaceDeparturesForWidgetQuery.Color
import app.graphql.StopPlaceDeparturesForWidgetQuery.Colors
import app.graphql.StopPlaceDeparturesForWidgetQuery.Data
import app.graphql.StopPlaceDeparturesForWidgetQuery.Departure
import app.graphql.StopPlaceDeparturesForWidgetQuery.Line
import app.graphql.StopPlaceDeparturesForWidgetQuery.LineColor
import app.graphql.StopPlaceDeparturesForWidgetQuery.Quay
import app.graphql.StopPlaceDeparturesForWidgetQuery.StopPlace_v2
import app.graphql.StopPlaceDeparturesForWidgetQuery.TextColor
import app.graphql.StopPlaceDeparturesForWidgetQuery.TextColor1
import app.graphql.StopPlaceDeparturesForWidgetQuery.TransportMode_v2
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
import no.calvadex.lib.api.operations.type.TransportMode

/**
 * The adapters refer to each other only by name, so the order of the objects inside this one does
 * not matter; the calls between them fix the nesting.
 */
public object StopPlaceDeparturesForWidgetAdapters {
  /**
   * Reads a line's color object, which carries only __typename itself and takes every other field
   * from the theme fragment.
   */
  public object ColorFragmentAdapter : Adapter<Color1> {
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Color1 {
      // typename stays null unless the key appears; selectName returns the position of the current
      // key in RESPONSE_NAMES, so 0 always means __typename here.
      var typename: String? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Moves back to the start of the same object so ThemeAdapter can read the fragment's fields,
      // which the first pass skipped. LineColorAdapter opens this object through obj(true), which
      // buffers it, and the rewind depends on that buffering.
      reader.rewind()
      val colorFragment = ThemeAdapter.fromJson(reader, customScalarAdapters)
      // missingField raises an error when the object had no __typename, so a Color1 is never built
      // with a null type name.
      return Color1(
        __typename = typename ?: missingField(reader, "__typename"),
        colorFragment = colorFragment
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: Color1
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // ThemeAdapter writes its fields without a name of their own, so they land next to
      // __typename in the same JSON object, the flat shape that fromJson reads back.
      ThemeAdapter.toJson(writer, customScalarAdapters, value.colorFragment)
    }

    /**
     * The single entry must stay at index 0 to match the when branch in fromJson.
     */
    public val RESPONSE_NAMES: List<String> = listOf("__typename")
  }

  /**
   * Uses the same two-pass read as ColorFragmentAdapter, for the Color type under a transport
   * mode's colors; LineColorsAdapter supplies the buffering through obj(true).
   */
  public object ColorRefAdapter : Adapter<Color> {
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Color {
      var typename: String? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The rewind relies on the buffered object that the parent creates with obj(true).
      reader.rewind()
      val colorFragment = ThemeAdapter.fromJson(reader, customScalarAdapters)
      return Color(
        __typename = typename ?: missingField(reader, "__typename"),
        colorFragment = colorFragment
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: Color
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ThemeAdapter.toJson(writer, customScalarAdapters, value.colorFragment)
    }

    public val RESPONSE_NAMES: List<String> = listOf("__typename")
  }

  /**
   * Reads a transport mode's colors object. Both members are required, so a missing one fails
   * after the loop, once the whole object has been read.
   */
  public object LineColorsAdapter : Adapter<Colors> {
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Colors {
      var color: Color? = null
      var textColor: TextColor? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers each nested object so the child adapter can rewind inside it.
          0 -> color = ColorRefAdapter.obj(true).fromJson(reader, customScalarAdapters)
          1 -> textColor = TextColorAdapter.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return Colors(
        color = color ?: missingField(reader, "color"),
        textColor = textColor ?: missingField(reader, "textColor")
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: Colors
    ) {
      // Each key name is written just before its value; the two calls must stay paired or a value
      // would end up under the wrong key.
      writer.name("color")
      ColorRefAdapter.obj(true).toJson(writer, customScalarAdapters, value.color)

      writer.name("textColor")
      TextColorAdapter.obj(true).toJson(writer, customScalarAdapters, value.textColor)
    }

    public val RESPONSE_NAMES: List<String> = listOf("color", "textColor")
  }

  /**
   * Root adapter for the query data. Its only field may be null, so a response with a null
   * stopPlace_v2 gives Data(null) rather than a missingField error.
   */
  public object StopPlaceWrapperAdapter : Adapter<Data> {
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Data {
      var stopPlace: StopPlace_v2? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          // nullable() wraps obj(), so a JSON null is accepted before any object is opened.
          0 -> stopPlace = StopAreaAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If the key is absent, stopPlace also stays null, so a missing key and an explicit null
      // give the same Data.
      return Data(
        stopPlace_v2 = stopPlace
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: Data
    ) {
      writer.name("stopPlace_v2")
      // nullable() writes a JSON null when there is no stop place.
      StopAreaAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.stopPlace_v2)
    }

    public val RESPONSE_NAMES: List<String> = listOf("stopPlace_v2")
  }

  /**
   * Reads one departure from a quay's departures array; both id and line are required.
   */
  public object DepartureAdapter : Adapter<Departure> {
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Departure {
      var id: String? = null
      var line: Line? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          // Plain obj() is enough here because DepartureLineAdapter reads its fields in one pass
          // without rewinding.
          1 -> line = DepartureLineAdapter.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return Departure(
        id = id ?: missingField(reader, "id"),
        line = line ?: missingField(reader, "line")
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: Departure
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("line")
      DepartureLineAdapter.obj().toJson(writer, customScalarAdapters, value.line)
    }

    public val RESPONSE_NAMES: List<String> = listOf("id", "line")
  }

  /**
   * Reads a departure's line: three required strings and the required lineColor. For example, the
   * key destinationDisplay makes selectName return 2, so it fills destinationDisplay wherever it
   * appears in the JSON.
   */
  public object DepartureLineAdapter : Adapter<Line> {
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Line {
      var id: String? = null
      var publicCode: String? = null
      var destinationDisplay: String? = null
      var lineColor: LineColor? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> publicCode = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> destinationDisplay = StringAdapter.fromJson(reader, customScalarAdapters)
          // LineColorAdapter opens color and textColor itself with obj(true), so buffering is
          // added only one level down, where the rewind happens.
          3 -> lineColor = LineColorAdapter.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return Line(
        id = id ?: missingField(reader, "id"),
        publicCode = publicCode ?: missingField(reader, "publicCode"),
        destinationDisplay = destinationDisplay ?: missingField(reader, "destinationDisplay"),
        lineColor = lineColor ?: missingField(reader, "lineColor")
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: Line
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("publicCode")
      StringAdapter.toJson(writer, customScalarAdapters, value.publicCode)

      writer.name("destinationDisplay")
      StringAdapter.toJson(writer, customScalarAdapters, value.destinationDisplay)

      writer.name("lineColor")
      LineColorAdapter.obj().toJson(writer, customScalarAdapters, value.lineColor)
    }

    /**
     * Positions in this list are the when indices in fromJson. Reordering or inserting entries
     * without renumbering the branches would send values into the wrong fields.
     */
    public val RESPONSE_NAMES: List<String> = listOf("id", "publicCode", "destinationDisplay",
        "lineColor")
  }

  /**
   * Reads a line's color pair. Each member is parsed through a fragment adapter that needs a
   * buffered object.
   */
  public object LineColorAdapter : Adapter<LineColor> {
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        LineColor {
      var color: Color1? = null
      var textColor: TextColor1? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> color = ColorFragmentAdapter.obj(true).fromJson(reader, customScalarAdapters)
          // textColor goes through ColorFragmentBAdapter, which builds TextColor1 with the same
          // rewind-and-fragment read used for color.
          1 -> textColor = ColorFragmentBAdapter.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return LineColor(
        color = color ?: missingField(reader, "color"),
        textColor = textColor ?: missingField(reader, "textColor")
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: LineColor
    ) {
      writer.name("color")
      ColorFragmentAdapter.obj(true).toJson(writer, customScalarAdapters, value.color)

      writer.name("textColor")
      ColorFragmentBAdapter.obj(true).toJson(writer, customScalarAdapters, value.textColor)
    }

    public val RESPONSE_NAMES: List<String> = listOf("color", "textColor")
  }

  /**
   * Reads one entry of the stop place's quays array. description is the only optional field: it
   * uses NullableStringAdapter and skips missingField, so an absent or null description becomes
   * null, while the other three fields must be present.
   */
  public object StopPlaceAdapter : Adapter<Quay> {
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Quay {
      var publicCode: String? = null
      var description: String? = null
      var transportMode: TransportMode_v2? = null
      var departures: List<Departure>? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> publicCode = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // The transport mode is a nested object read in one pass by TransportModeAdapter.
          2 -> transportMode = TransportModeAdapter.obj().fromJson(reader, customScalarAdapters)
          // list() reads a JSON array of departure objects. An empty array gives an empty list,
          // which is non-null and so passes the missingField check.
          3 -> departures = DepartureAdapter.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return Quay(
        publicCode = publicCode ?: missingField(reader, "publicCode"),
        description = description,
        transportMode_v2 = transportMode ?: missingField(reader, "transportMode_v2"),
        departures = departures ?: missingField(reader, "departures")
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: Quay
    ) {
      writer.name("publicCode")
      StringAdapter.toJson(writer, customScalarAdapters, value.publicCode)

      writer.name("description")
      // Writes a JSON null when description is null.
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)

      writer.name("transportMode_v2")
      TransportModeAdapter.obj().toJson(writer, customScalarAdapters, value.transportMode_v2)

      writer.name("departures")
      // Writes the departures as a JSON array, one object per departure, in list order.
      DepartureAdapter.obj().list().toJson(writer, customScalarAdapters, value.departures)
    }

    public val RESPONSE_NAMES: List<String> = listOf("publicCode", "description", "transportMode_v2",
        "departures")
  }

  /**
   * Reads the stop place itself: its required name and the required array of quays, with each quay
   * parsed by StopPlaceAdapter.
   */
  public object StopAreaAdapter : Adapter<StopPlace_v2> {
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        StopPlace_v2 {
      var name: String? = null
      var quays: List<Quay>? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          // An empty quays array gives an empty list, not a missing-field error.
          1 -> quays = StopPlaceAdapter.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return StopPlace_v2(
        name = name ?: missingField(reader, "name"),
        quays = quays ?: missingField(reader, "quays")
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: StopPlace_v2
    ) {
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("quays")
      StopPlaceAdapter.obj().list().toJson(writer, customScalarAdapters, value.quays)
    }

    public val RESPONSE_NAMES: List<String> = listOf("name", "quays")
  }

  /**
   * Uses the same two-pass read as ColorFragmentAdapter, producing TextColor1 for a line's text
   * color.
   */
  public object ColorFragmentBAdapter : Adapter<TextColor1> {
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        TextColor1 {
      var typename: String? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Like the other fragment adapters, this depends on the parent's obj(true) buffering to
      // return to the start of the object.
      reader.rewind()
      val colorFragment = ThemeAdapter.fromJson(reader, customScalarAdapters)
      return TextColor1(
        __typename = typename ?: missingField(reader, "__typename"),
        colorFragment = colorFragment
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: TextColor1
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ThemeAdapter.toJson(writer, customScalarAdapters, value.colorFragment)
    }

    public val RESPONSE_NAMES: List<String> = listOf("__typename")
  }

  /**
   * Uses the same two-pass read as ColorRefAdapter, producing TextColor for the text color under a
   * transport mode's colors.
   */
  public object TextColorAdapter : Adapter<TextColor> {
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        TextColor {
      var typename: String? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Returns to the object start so ThemeAdapter reads the fragment fields that the __typename
      // pass skipped.
      reader.rewind()
      val colorFragment = ThemeAdapter.fromJson(reader, customScalarAdapters)
      return TextColor(
        __typename = typename ?: missingField(reader, "__typename"),
        colorFragment = colorFragment
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: TextColor
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ThemeAdapter.toJson(writer, customScalarAdapters, value.colorFragment)
    }

    public val RESPONSE_NAMES: List<String> = listOf("__typename")
  }

  /**
   * Reads a quay's transport mode object: the mode value and its colors object, both required.
   */
  public object TransportModeAdapter : Adapter<TransportMode_v2> {
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        TransportMode_v2 {
      var transportMode: TransportMode? = null
      var colors: Colors? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          // TransportModeResponseAdapter reads the current value directly, with no obj() wrapper,
          // so the mode is not parsed as a JSON object here.
          0 -> transportMode = TransportModeResponseAdapter.fromJson(reader, customScalarAdapters)
          // Unbuffered obj() is enough here: LineColorsAdapter reads its two keys in one pass and
          // adds buffering for its children through obj(true).
          1 -> colors = LineColorsAdapter.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return TransportMode_v2(
        transportMode = transportMode ?: missingField(reader, "transportMode"),
        colors = colors ?: missingField(reader, "colors")
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: TransportMode_v2
    ) {
      writer.name("transportMode")
      // Written with the same adapter that reads it, so the value read back matches the value
      // written.
      TransportModeResponseAdapter.toJson(writer, customScalarAdapters, value.transportMode)

      writer.name("colors")
      LineColorsAdapter.obj().toJson(writer, customScalarAdapters, value.colors)
    }

    /**
     * Index 0 maps to transportMode and index 1 to colors in the when branches of fromJson.
     */
    public val RESPONSE_NAMES: List<String> = listOf("transportMode", "colors")
  }
}
