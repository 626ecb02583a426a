/*
 * Moves a favourite stop place between JSON and FavouritesStopPlaceFragment_v2 in both directions.
 * TransportAdapter reads __typename and an array of transport-mode objects, each read by
 * TransportModeAdapter, then rewinds and passes the same object to
 * PlaceInterfaceFragmentAdapters.PlaceAdapter. TransportModeAdapter reads an enum through
 * TransportModeEnumAdapter and a colors object through ColorsAdapter, whose two keys go to
 * LineAdapter and NetworkAdapter. Those two each read __typename, rewind and hand the object to
 * ThemeAdapters.ThemeAdapter. Rewinding needs a buffered reader: obj(true) supplies one for the
 * two colour objects, while TransportAdapter depends on its caller.
 */
package app.fragments

import app.api.adapters.TransportModeAdapter as TransportModeEnumAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import no.calvadex.lib.api.operations.type.TransportMode

/**
 * Adapters for FavouritesStopPlaceFragment_v2. It holds a __typename, a list of transport modes
 * each with a Colors pair, and the place fields read by PlaceInterfaceFragmentAdapters.
 */
public object TransportAdapters {
  public object ColorsAdapter : Adapter<FavouritesStopPlaceFragment_v2.Colors> {
    /**
     * Index 0 is color and index 1 is textColor in fromJson's when branches.
     */
    public val RESPONSE_NAMES: List<String> = listOf("color", "textColor")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FavouritesStopPlaceFragment_v2.Colors {
      var color: FavouritesStopPlaceFragment_v2.Color? = null
      var textColor: FavouritesStopPlaceFragment_v2.TextColor? = null
      // The loop stops at the first selectName result other than 0 or 1; a key repeated in the
      // input overwrites the earlier value.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // LineAdapter and NetworkAdapter rewind inside these nested objects, which obj(true)
          // buffers for them.
          0 -> color = LineAdapter.obj(true).fromJson(reader,
              customScalarAdapters)
          1 -> textColor = NetworkAdapter.obj(true).fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // missingField throws, so both values are non-null by the time the constructor runs.
      if (color == null) {
        missingField(reader, "color")
      }
      if (textColor == null) {
        missingField(reader, "textColor")
      }
      return FavouritesStopPlaceFragment_v2.Colors(
        color = color,
        textColor = textColor
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: FavouritesStopPlaceFragment_v2.Colors,
    ) {
      // Both keys are written in the fixed order color, then textColor, whatever order they were
      // read in.
      writer.name("color")
      LineAdapter.obj(true).toJson(writer, customScalarAdapters,
          value.color)
      writer.name("textColor")
      NetworkAdapter.obj(true).toJson(writer, customScalarAdapters,
          value.textColor)
    }
  }

  public object LineAdapter : Adapter<FavouritesStopPlaceFragment_v2.Color> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FavouritesStopPlaceFragment_v2.Color {
      var typename: String? = null
      // Only __typename is matched; once selectName returns anything but 0, the object is read
      // again from its start by ThemeAdapter.
      while (reader.selectName(RESPONSE_NAMES) == 0) {
        typename = StringAdapter.fromJson(reader, customScalarAdapters)
      }
      // Read the fragment from the start of the same object
      reader.rewind()
      // ThemeAdapter sees the whole object, __typename included, and its errors surface before a
      // missing __typename is reported.
      val colorFragment = ThemeAdapters.ThemeAdapter.fromJson(reader, customScalarAdapters)
      if (typename == null) {
        missingField(reader, "__typename")
      }
      return FavouritesStopPlaceFragment_v2.Color(
        __typename = typename,
        colorFragment = colorFragment
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: FavouritesStopPlaceFragment_v2.Color,
    ) {
      writer.name("__typename")
      // The typename and the fragment's fields share one object, opened by the obj wrapper in
      // ColorsAdapter.toJson.
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ThemeAdapters.ThemeAdapter.toJson(writer, customScalarAdapters, value.colorFragment)
    }
  }

  public object NetworkAdapter : Adapter<FavouritesStopPlaceFragment_v2.TextColor> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    /**
     * Same steps as LineAdapter.fromJson, producing a TextColor.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FavouritesStopPlaceFragment_v2.TextColor {
      var typename: String? = null
      while (reader.selectName(RESPONSE_NAMES) == 0) {
        typename = StringAdapter.fromJson(reader, customScalarAdapters)
      }
      // Read the fragment from the start of the same object
      reader.rewind()
      val colorFragment = ThemeAdapters.ThemeAdapter.fromJson(reader, customScalarAdapters)
      if (typename == null) {
        missingField(reader, "__typename")
      }
      return FavouritesStopPlaceFragment_v2.TextColor(
        __typename = typename,
        colorFragment = colorFragment
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: FavouritesStopPlaceFragment_v2.TextColor,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ThemeAdapters.ThemeAdapter.toJson(writer, customScalarAdapters, value.colorFragment)
    }
  }

  public object TransportAdapter : Adapter<FavouritesStopPlaceFragment_v2> {
    /**
     * Index 0 is __typename and index 1 is transportModes_v2.
     */
    public val RESPONSE_NAMES: List<String> = listOf("__typename", "transportModes_v2")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FavouritesStopPlaceFragment_v2 {
      var typename: String? = null
      var transportModesV2: List<FavouritesStopPlaceFragment_v2.TransportModes_v2>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // list() reads a JSON array and reads each element through an unbuffered obj(). An empty
          // array gives an empty list rather than null, so it passes the check below.
          1 -> transportModesV2 = TransportModeAdapter.obj().list().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // Read the fragment from the start of the same object
      reader.rewind()
      // rewind is called on this reader directly, so whoever calls this fromJson must pass a
      // reader that is already buffered.
      val placeInterfaceFragmentV2 = PlaceInterfaceFragmentAdapters.PlaceAdapter.fromJson(reader,
          customScalarAdapters)
      // __typename and transportModes_v2 are checked only after the place fragment has been read;
      // missingField throws, so both are non-null in the constructor.
      if (typename == null) {
        missingField(reader, "__typename")
      }
      if (transportModesV2 == null) {
        missingField(reader, "transportModes_v2")
      }
      return FavouritesStopPlaceFragment_v2(
        __typename = typename,
        transportModes_v2 = transportModesV2,
        placeInterfaceFragment_V2 = placeInterfaceFragmentV2
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: FavouritesStopPlaceFragment_v2,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("transportModes_v2")
      TransportModeAdapter.obj().list().toJson(writer, customScalarAdapters,
          value.transportModes_v2)
      // The place fragment's fields follow transportModes_v2 in the same object; this method
      // writes no beginObject or endObject of its own.
      PlaceInterfaceFragmentAdapters.PlaceAdapter.toJson(writer, customScalarAdapters, value.placeInterfaceFragment_V2)
    }
  }

  /**
   * Inside TransportAdapters this name means this nested object, so the enum adapter it calls is
   * reached through the import alias TransportModeEnumAdapter.
   */
  public object TransportModeAdapter : Adapter<FavouritesStopPlaceFragment_v2.TransportModes_v2> {
    /**
     * Index 0 is transportMode and index 1 is colors.
     */
    public val RESPONSE_NAMES: List<String> = listOf("transportMode", "colors")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FavouritesStopPlaceFragment_v2.TransportModes_v2 {
      var transportMode: TransportMode? = null
      var colors: FavouritesStopPlaceFragment_v2.Colors? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> transportMode = TransportModeEnumAdapter.fromJson(reader, customScalarAdapters)
          // An unbuffered obj() is used here because ColorsAdapter itself never rewinds; its own
          // nested reads ask for buffering through obj(true).
          1 -> colors = ColorsAdapter.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Each check throws through missingField; for example {"transportMode":…} with no colors key
      // fails on colors after transportMode has been read.
      if (transportMode == null) {
        missingField(reader, "transportMode")
      }
      if (colors == null) {
        missingField(reader, "colors")
      }
      return FavouritesStopPlaceFragment_v2.TransportModes_v2(
        transportMode = transportMode,
        colors = colors
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: FavouritesStopPlaceFragment_v2.TransportModes_v2,
    ) {
      writer.name("transportMode")
      // The enum is written through the same aliased adapter used in fromJson, and obj() wraps
      // colors in its own JSON object.
      TransportModeEnumAdapter.toJson(writer, customScalarAdapters, value.transportMode)
      writer.name("colors")
      ColorsAdapter.obj().toJson(writer, customScalarAdapters, value.colors)
    }
  }
}
