/*
 * Reads and writes the JSON of the stop place query for local history as a chain of nested
 * adapters. StopPlaceAdapter reads the optional stop place, TransportModesAdapter its list of
 * transport modes, TransportModeAdapter each mode with its colors, and ColorsAdapter the color and
 * text color objects. Those two color objects go to NamedTypeAdapter and ColorNameAdapter, which
 * take __typename and then rewind to pass the same object to the theme fragment adapter. Every
 * field below the top-level stop place is required and reported through missingField when absent,
 * and toJson writes the fields in the same order fromJson expects.
 */
package app.graphql.adapters

import app.api.adapters.TransportModeEnumAdapter
import app.fragments.ThemeAdapters.ThemeAdapter
import app.graphql.StopPlaceForLocalHistoryQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import no.calvadex.lib.api.operations.type.TransportMode

object JourneyAdapters {
  object StopPlaceAdapter : Adapter<StopPlaceForLocalHistoryQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf(
      "stopPlace_v3"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        StopPlaceForLocalHistoryQuery.Data {
      var _stopPlace: StopPlaceForLocalHistoryQuery.StopPlace? = null

      // selectName gives the index of the next field in RESPONSE_NAMES; any other result ends the
      // loop, the same pattern every adapter in this file follows.
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // stopPlace_v3 may be JSON null, and no missingField check follows, so an absent field
          // also leaves the stop place null in the returned Data.
          0 -> _stopPlace = TransportModesAdapter.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }

      return StopPlaceForLocalHistoryQuery.Data(
        stopPlace = _stopPlace
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: StopPlaceForLocalHistoryQuery.Data,
    ) {
      // The JSON key keeps the _v3 suffix while the Kotlin property is stopPlace; both directions
      // use the suffixed key.
      writer.name("stopPlace_v3")
      TransportModesAdapter.obj().nullable().toJson(writer, customScalarAdapters,
          value.stopPlace)
    }
  }

  object TransportModesAdapter : Adapter<StopPlaceForLocalHistoryQuery.StopPlace> {
    val RESPONSE_NAMES: List<String> = listOf(
      "transportModes_v2"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        StopPlaceForLocalHistoryQuery.StopPlace {
      var _transportModes_v2: List<StopPlaceForLocalHistoryQuery.TransportModes>? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Each list element is read as a plain unbuffered object; an empty array gives an empty
          // list, while an absent field is caught by the check below.
          0 -> _transportModes_v2 = TransportModeAdapter.obj().list().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      if (_transportModes_v2 == null) {
        missingField(reader, "transportModes_v2")
      }

      return StopPlaceForLocalHistoryQuery.StopPlace(
        transportModes_v2 = _transportModes_v2
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: StopPlaceForLocalHistoryQuery.StopPlace,
    ) {
      writer.name("transportModes_v2")
      TransportModeAdapter.obj().list().toJson(writer, customScalarAdapters,
          value.transportModes_v2)
    }
  }

  object TransportModeAdapter : Adapter<StopPlaceForLocalHistoryQuery.TransportModes> {
    val RESPONSE_NAMES: List<String> = listOf(
      "transportMode",
      "colors"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        StopPlaceForLocalHistoryQuery.TransportModes {
      var _transportMode: TransportMode? = null
      var _colors: StopPlaceForLocalHistoryQuery.Colors? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _transportMode = TransportModeEnumAdapter.fromJson(reader, customScalarAdapters)
          1 -> _colors = ColorsAdapter.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both checks run after the loop, so the fields may arrive in either order, and
      // transportMode is the one reported when both are absent.
      if (_transportMode == null) {
        missingField(reader, "transportMode")
      }
      if (_colors == null) {
        missingField(reader, "colors")
      }

      return StopPlaceForLocalHistoryQuery.TransportModes(
        transportMode = _transportMode,
        colors = _colors
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: StopPlaceForLocalHistoryQuery.TransportModes,
    ) {
      writer.name("transportMode")
      TransportModeEnumAdapter.toJson(writer, customScalarAdapters, value.transportMode)
      writer.name("colors")
      ColorsAdapter.obj().toJson(writer, customScalarAdapters, value.colors)
    }
  }

  object ColorsAdapter : Adapter<StopPlaceForLocalHistoryQuery.Colors> {
    val RESPONSE_NAMES: List<String> = listOf(
      "color",
      "textColor"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        StopPlaceForLocalHistoryQuery.Colors {
      var _color: StopPlaceForLocalHistoryQuery.Color2? = null
      var _textColor: StopPlaceForLocalHistoryQuery.TextColor? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers each color object, which the rewind() inside NamedTypeAdapter and
          // ColorNameAdapter depends on to reread it for the fragment.
          0 -> _color = NamedTypeAdapter.obj(true).fromJson(reader, customScalarAdapters)
          1 -> _textColor = ColorNameAdapter.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (_color == null) {
        missingField(reader, "color")
      }
      if (_textColor == null) {
        missingField(reader, "textColor")
      }

      return StopPlaceForLocalHistoryQuery.Colors(
        color = _color,
        textColor = _textColor
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: StopPlaceForLocalHistoryQuery.Colors,
    ) {
      writer.name("color")
      // The inner adapters open no object themselves, so these obj wrappers frame each color
      // object on output, matching the buffered wrappers used when reading.
      NamedTypeAdapter.obj(true).toJson(writer, customScalarAdapters, value.color)
      writer.name("textColor")
      ColorNameAdapter.obj(true).toJson(writer, customScalarAdapters, value.textColor)
    }
  }

  /**
   * Reads the color object exactly as ColorNameAdapter reads textColor, differing only in
   * producing Color2; callers must pass it a buffered reader for the rewind below.
   */
  object NamedTypeAdapter : Adapter<StopPlaceForLocalHistoryQuery.Color2> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        StopPlaceForLocalHistoryQuery.Color2 {
      var _typename: String? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment adapter reads the same object again from the start
      reader.rewind()
      val _colorFragment = ThemeAdapter.fromJson(reader, customScalarAdapters)

      // This check follows the fragment read, so a color object without __typename fails only
      // after ThemeAdapter has consumed it.
      if (_typename == null) {
        missingField(reader, "__typename")
      }

      return StopPlaceForLocalHistoryQuery.Color2(
        __typename = _typename,
        colorFragment = _colorFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: StopPlaceForLocalHistoryQuery.Color2,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // ThemeAdapter writes its fields into the same object right after __typename; the enclosing
      // braces come from the obj wrapper in ColorsAdapter.
      ThemeAdapter.toJson(writer, customScalarAdapters, value.colorFragment)
    }
  }

  /**
   * Builds the textColor value; ColorsAdapter wraps it with obj(true) so the rewind() below can
   * reread the object for ThemeAdapter.
   */
  object ColorNameAdapter : Adapter<StopPlaceForLocalHistoryQuery.TextColor> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        StopPlaceForLocalHistoryQuery.TextColor {
      var _typename: String? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment adapter reads the same object again from the start
      reader.rewind()
      val _colorFragment = ThemeAdapter.fromJson(reader, customScalarAdapters)

      if (_typename == null) {
        // As in NamedTypeAdapter, a missing __typename is detected only after the theme fragment
        // has been parsed.
        missingField(reader, "__typename")
      }

      return StopPlaceForLocalHistoryQuery.TextColor(
        __typename = _typename,
        colorFragment = _colorFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: StopPlaceForLocalHistoryQuery.TextColor,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ThemeAdapter.toJson(writer, customScalarAdapters, value.colorFragment)
    }
  }
}
