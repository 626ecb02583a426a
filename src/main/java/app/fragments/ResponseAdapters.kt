/*
 * Converts a transit line's JSON object to a LineFragment and back through a tree of Apollo
 * adapters, with DepartureAdapter at the root. DepartureAdapter reads four strings itself and
 * hands the transport-mode, line-colour and authority objects to nested adapters wrapped with
 * obj(). The colours split into two parallel chains, one building Colors/Color/TextColor and one
 * building LineColor/Color1/TextColor1. Each chain ends in a __typename adapter that rewinds the
 * reader and passes the same object to ThemeAdapter. Every fromJson gathers fields into nullable
 * locals and rejects absent ones with missingField, while every toJson writes keys in list order
 * without opening or closing an object itself.
 */
package app.fragments

import app.api.adapters.TransportModeAdapter
import app.fragments.ThemeAdapters.ThemeAdapter
import app.fragments.LineFragment.Authority
import app.fragments.LineFragment.Color1
import app.fragments.LineFragment.Color
import app.fragments.LineFragment.Colors
import app.fragments.LineFragment.DefaultTransportMode_v2
import app.fragments.LineFragment.LineColor
import app.fragments.LineFragment.TextColor
import app.fragments.LineFragment.TextColor1
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import no.calvadex.lib.api.operations.type.TransportMode

object ResponseAdapters {

  /**
   * Root adapter for LineFragment: id, publicCode, destinationDisplay and direction are required
   * strings, and the other three keys are objects read through their adapters' obj() wrappers.
   */
  object DepartureAdapter : Adapter<LineFragment> {
    /**
     * A key's position in this list is the index selectName returns, so the when branches below
     * depend on this order; a "direction" key, for example, yields 3 and lands in directionRef.
     */
    val RESPONSE_NAMES = listOf("id", "publicCode", "destinationDisplay", "direction", "defaultTransportMode_v2", "lineColor", "authority")

    /**
     * Accepts keys in any order the JSON gives them, and a repeated key overwrites the earlier
     * value. Any selectName result outside 0..6 ends the loop, and only then are missing fields
     * checked.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LineFragment {
      var idAlias: String? = null
      var publicCodeRef: String? = null
      var destinationDisplayRef: String? = null
      var directionRef: String? = null
      var defaultTransportModeRef: DefaultTransportMode_v2? = null
      var lineColorRef: LineColor? = null
      var authorityRef: Authority? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> idAlias = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> publicCodeRef = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> destinationDisplayRef = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> directionRef = StringAdapter.fromJson(reader, customScalarAdapters)
          4 -> defaultTransportModeRef = TransportModeColorsAdapter.obj().fromJson(reader, customScalarAdapters)
          5 -> lineColorRef = LineColorAdapter.obj().fromJson(reader, customScalarAdapters)
          6 -> authorityRef = IdNameAdapter.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // missingField does not return, so each check that passes leaves its value non-null for the
      // constructor call. If several fields are absent, the first one in this sequence is the one
      // reported.
      if (idAlias == null) {
        missingField(reader, "id")
      }

      if (publicCodeRef == null) {
        missingField(reader, "publicCode")
      }

      if (destinationDisplayRef == null) {
        missingField(reader, "destinationDisplay")
      }

      if (directionRef == null) {
        missingField(reader, "direction")
      }

      if (defaultTransportModeRef == null) {
        missingField(reader, "defaultTransportMode_v2")
      }

      if (lineColorRef == null) {
        missingField(reader, "lineColor")
      }

      if (authorityRef == null) {
        missingField(reader, "authority")
      }
      return LineFragment(idAlias, publicCodeRef, destinationDisplayRef, directionRef, defaultTransportModeRef, lineColorRef, authorityRef)
    }

    /**
     * Writes keys in RESPONSE_NAMES order but begins no object, so the caller must already have
     * opened one. Nested values go through obj(), which adds their braces.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LineFragment) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("publicCode")
      StringAdapter.toJson(writer, customScalarAdapters, value.publicCode)
      writer.name("destinationDisplay")
      StringAdapter.toJson(writer, customScalarAdapters, value.destinationDisplay)
      writer.name("direction")
      StringAdapter.toJson(writer, customScalarAdapters, value.direction)
      writer.name("defaultTransportMode_v2")
      TransportModeColorsAdapter.obj().toJson(writer, customScalarAdapters, value.defaultTransportMode_v2)
      writer.name("lineColor")
      LineColorAdapter.obj().toJson(writer, customScalarAdapters, value.lineColor)
      writer.name("authority")
      IdNameAdapter.obj().toJson(writer, customScalarAdapters, value.authority)
    }
  }

  /**
   * Reads the defaultTransportMode_v2 object: the transportMode value goes through
   * TransportModeAdapter, and the colors object is built by LineColorsAdapter.
   */
  object TransportModeColorsAdapter : Adapter<DefaultTransportMode_v2> {
    val RESPONSE_NAMES = listOf("transportMode", "colors")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DefaultTransportMode_v2 {
      var transportModeRef: TransportMode? = null
      var colorsRef: Colors? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> transportModeRef = TransportModeAdapter.fromJson(reader, customScalarAdapters)
          1 -> colorsRef = LineColorsAdapter.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Both fields are required; if transportMode is absent, it is reported even when colors is
      // also absent.
      if (transportModeRef == null) {
        missingField(reader, "transportMode")
      }

      if (colorsRef == null) {
        missingField(reader, "colors")
      }
      return DefaultTransportMode_v2(transportModeRef, colorsRef)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DefaultTransportMode_v2) {
      writer.name("transportMode")
      TransportModeAdapter.toJson(writer, customScalarAdapters, value.transportMode)
      writer.name("colors")
      LineColorsAdapter.obj().toJson(writer, customScalarAdapters, value.colors)
    }
  }

  /**
   * Builds Colors for TransportModeColorsAdapter. Both nested values use obj(true), because their
   * adapters rewind the reader and so need a buffered object.
   */
  object LineColorsAdapter : Adapter<Colors> {
    val RESPONSE_NAMES = listOf("color", "textColor")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Colors {
      var colorRef: Color? = null
      var textColorRef: TextColor? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> colorRef = TypenameFragmentAdapter2.obj(true).fromJson(reader, customScalarAdapters)
          1 -> textColorRef = TextColorFragmentAdapter.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A colour key that is present with a JSON null would fail inside the nested adapter before
      // reaching these checks; these checks only catch keys that never appeared.
      if (colorRef == null) {
        missingField(reader, "color")
      }

      if (textColorRef == null) {
        missingField(reader, "textColor")
      }
      return Colors(colorRef, textColorRef)
    }

    /**
     * Must use the same nested adapters as fromJson, so that the written shape reads back into
     * Colors.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Colors) {
      writer.name("color")
      TypenameFragmentAdapter2.obj(true).toJson(writer, customScalarAdapters, value.color)
      writer.name("textColor")
      TextColorFragmentAdapter.obj(true).toJson(writer, customScalarAdapters, value.textColor)
    }
  }

  /**
   * Produces Color1 for LineColorAdapter's color key. Its steps match TypenameFragmentAdapter2;
   * only the result type differs.
   */
  object TypenameFragmentAdapter : Adapter<Color1> {
    val RESPONSE_NAMES = listOf("__typename")

    /**
     * Makes two passes over one object. The first takes only __typename; after rewind,
     * ThemeAdapter reads the whole object again for the fragment fields. Every call site here
     * wraps this adapter with obj(true), the buffered form that rewind relies on.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Color1 {
      var typenameRef: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> typenameRef = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Read the same object again from its start for the fragment fields
      reader.rewind()
      val colorFragmentRef = ThemeAdapter.fromJson(reader, customScalarAdapters)
      // This check runs after the fragment read, so an error raised inside ThemeAdapter surfaces
      // before a missing __typename is reported.
      if (typenameRef == null) {
        missingField(reader, "__typename")
      }

      return Color1(typenameRef, colorFragmentRef)
    }

    /**
     * ThemeAdapter writes its fields right after __typename without a key of its own, so the
     * fragment is flattened into this same object instead of nested. This matches the two-pass
     * read.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Color1) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ThemeAdapter.toJson(writer, customScalarAdapters, value.colorFragment)
    }
  }

  /**
   * Produces Color for LineColorsAdapter's color key, using the same rewind-and-reread sequence as
   * TypenameFragmentAdapter.
   */
  object TypenameFragmentAdapter2 : Adapter<Color> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Color {
      var typenameRef: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> typenameRef = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Read the same object again from its start for the fragment fields
      reader.rewind()
      // Without the rewind above, ThemeAdapter would start where the __typename loop stopped and
      // would not see the object's fields.
      val colorFragmentRef = ThemeAdapter.fromJson(reader, customScalarAdapters)
      if (typenameRef == null) {
        missingField(reader, "__typename")
      }

      return Color(typenameRef, colorFragmentRef)
    }

    /**
     * As in fromJson, the fragment's fields share the object with __typename.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Color) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ThemeAdapter.toJson(writer, customScalarAdapters, value.colorFragment)
    }
  }

  /**
   * Reads the same keys as LineColorsAdapter but builds LineColor from Color1 and
   * TextColor1. Because the result types differ, it needs its own pair of nested adapters.
   */
  object LineColorAdapter : Adapter<LineColor> {
    /**
     * Index 0 is color and 1 is textColor; the branches in fromJson follow this order.
     */
    val RESPONSE_NAMES = listOf("color", "textColor")

    /**
     * Uses the same loop and required-field checks as LineColorsAdapter. color is routed to
     * TypenameFragmentAdapter and textColor to ColorFragmentAdapter, both buffered with obj(true).
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LineColor {
      var colorRef: Color1? = null
      var textColorRef: TextColor1? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> colorRef = TypenameFragmentAdapter.obj(true).fromJson(reader, customScalarAdapters)
          1 -> textColorRef = ColorFragmentAdapter.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      if (colorRef == null) {
        missingField(reader, "color")
      }

      if (textColorRef == null) {
        missingField(reader, "textColor")
      }
      return LineColor(colorRef, textColorRef)
    }

    /**
     * Uses the same adapter pair as fromJson, so a written LineColor reads back with the same
     * types.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LineColor) {
      writer.name("color")
      TypenameFragmentAdapter.obj(true).toJson(writer, customScalarAdapters, value.color)
      writer.name("textColor")
      ColorFragmentAdapter.obj(true).toJson(writer, customScalarAdapters, value.textColor)
    }
  }

  /**
   * Reads the authority object of a line: id and name, both required strings.
   */
  object IdNameAdapter : Adapter<Authority> {
    val RESPONSE_NAMES = listOf("id", "name")

    /**
     * With id present and name absent, the first check passes and missingField reports "name".
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Authority {
      var idAlias: String? = null
      var nameRef: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> idAlias = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> nameRef = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      if (idAlias == null) {
        missingField(reader, "id")
      }

      if (nameRef == null) {
        missingField(reader, "name")
      }
      return Authority(idAlias, nameRef)
    }

    /**
     * Writes id before name, the RESPONSE_NAMES order, into an object opened by the obj() wrapper
     * at the call site.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Authority) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }

  /**
   * Produces TextColor for LineColorsAdapter's textColor key, with the same two-pass __typename
   * read as the colour adapters.
   */
  object TextColorFragmentAdapter : Adapter<TextColor> {
    val RESPONSE_NAMES = listOf("__typename")

    /**
     * Relies on the obj(true) wrapper at its call site so that rewind can restart the object for
     * ThemeAdapter.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TextColor {
      var typenameRef: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> typenameRef = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Read the same object again from its start for the fragment fields
      reader.rewind()
      // ThemeAdapter reads from the object's start, so __typename is presented to it as well.
      val colorFragmentRef = ThemeAdapter.fromJson(reader, customScalarAdapters)
      if (typenameRef == null) {
        missingField(reader, "__typename")
      }

      return TextColor(typenameRef, colorFragmentRef)
    }

    /**
     * Writes __typename first, then the fragment's fields unnested, matching what fromJson reads
     * back.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TextColor) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ThemeAdapter.toJson(writer, customScalarAdapters, value.colorFragment)
    }
  }

  /**
   * Produces TextColor1 for LineColorAdapter's textColor key; the steps are the same as
   * TextColorFragmentAdapter, with a different result type.
   */
  object ColorFragmentAdapter : Adapter<TextColor1> {
    val RESPONSE_NAMES = listOf("__typename")

    /**
     * The __typename loop stops at the first selectName result other than 0. The rewind then
     * restarts the buffered object so that the fragment is read from its first key.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TextColor1 {
      var typenameRef: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> typenameRef = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Read the same object again from its start for the fragment fields
      reader.rewind()
      val colorFragmentRef = ThemeAdapter.fromJson(reader, customScalarAdapters)
      // As in the other __typename adapters, this check comes after ThemeAdapter has already read
      // the object.
      if (typenameRef == null) {
        missingField(reader, "__typename")
      }

      return TextColor1(typenameRef, colorFragmentRef)
    }

    /**
     * Output has the flat layout that fromJson expects: __typename followed by the fragment's own
     * keys in one object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TextColor1) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ThemeAdapter.toJson(writer, customScalarAdapters, value.colorFragment)
    }
  }
}
