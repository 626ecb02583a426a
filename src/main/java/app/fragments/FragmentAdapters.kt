/*
 * Converts a QuayFragment and its nested objects between JSON and Kotlin values using Apollo
 * adapters. StopPlaceAdapter reads the top-level keys and hands location, transport mode and
 * situations to nested adapters. TransportModeInfoAdapter passes colors on to ColorsAdapter, which
 * uses ColorRefAdapter and TextColorRefAdapter. Those two, like SituationRefAdapter, read
 * __typename and then rewind to pass the same object to a fragment adapter. Every fromJson gathers
 * keys by index in a loop and then rejects missing required values. Each toJson writes name/value
 * pairs with the same wrappers, so the output can be read back.
 */
package app.fragments

import app.api.adapters.TransportModeAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DoubleAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import no.calvadex.lib.api.operations.type.TransportMode

@Suppress("MATCH_TYPE_DOESNT_COVER_KOTLIN_TYPE")
object FragmentAdapters {

  // MARK: - CoordinatesAdapter
  object CoordinatesAdapter : Adapter<QuayFragment.Location> {
    /**
     * Positions in this list are the indices selectName returns, so the when branches must keep
     * this order; for example, a "longitude" key yields 1.
     */
    val RESPONSE_NAMES: List<String> = listOf("latitude", "longitude")

    /**
     * Reads the keys of an object whose braces the obj() wrapper in StopPlaceAdapter opens and
     * closes. Keys may come in any order, and a repeated key overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): QuayFragment.Location {
      var latitude: Double? = null
      var longitude: Double? = null

      // The loop ends as soon as selectName returns anything other than an index handled below.
      loop@ while (true) {
        @Suppress("MATCH_TYPE_DOESNT_COVER_KOTLIN_TYPE")
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> latitude = DoubleAdapter.fromJson(reader, customScalarAdapters)
          1 -> longitude = DoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      // missingField throws, so a response without latitude fails the whole parse rather than
      // building a Location with a null coordinate. Past these checks, both values are non-null.
      if (latitude == null) {
        missingField(reader, "latitude")
      }
      if (longitude == null) {
        missingField(reader, "longitude")
      }
      return QuayFragment.Location(latitude, longitude)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: QuayFragment.Location,
    ) {
      // Only the pairs are written here; the surrounding braces come from the obj() wrapper
      // callers put around this adapter.
      writer.name("latitude")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.latitude)

      writer.name("longitude")
      DoubleAdapter.toJson(writer, customScalarAdapters, `value`.longitude)
    }
  }

  // MARK: - TransportModeInfoAdapter
  object TransportModeInfoAdapter : Adapter<QuayFragment.TransportMode_v2> {
    val RESPONSE_NAMES: List<String> = listOf("transportMode", "colors")

    /**
     * Follows the same index-loop pattern, with the transport mode value decoded by the app's
     * TransportModeAdapter.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): QuayFragment.TransportMode_v2 {
      var transportMode: TransportMode? = null
      var colors: QuayFragment.Colors? = null

      loop@ while (true) {
        @Suppress("MATCH_TYPE_DOESNT_COVER_KOTLIN_TYPE")
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> transportMode = TransportModeAdapter.fromJson(reader, customScalarAdapters)
          // colors is a nested object, so ColorsAdapter is wrapped in obj() to consume its braces.
          // Plain obj() is enough because ColorsAdapter itself never rewinds.
          1 -> colors = ColorsAdapter.obj().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      if (transportMode == null) {
        missingField(reader, "transportMode")
      }
      if (colors == null) {
        missingField(reader, "colors")
      }
      return QuayFragment.TransportMode_v2(transportMode, colors)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: QuayFragment.TransportMode_v2,
    ) {
      writer.name("transportMode")
      TransportModeAdapter.toJson(writer, customScalarAdapters, value.transportMode)

      writer.name("colors")
      // Uses the same obj() wrapper as fromJson, so colors is written as a nested object that this
      // adapter can read back.
      ColorsAdapter.obj().toJson(writer, customScalarAdapters, `value`.colors)
    }
  }

  // MARK: - ColorsAdapter
  object ColorsAdapter : Adapter<QuayFragment.Colors> {
    val RESPONSE_NAMES: List<String> = listOf("color", "textColor")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): QuayFragment.Colors {
      var color: QuayFragment.Color? = null
      var textColor: QuayFragment.TextColor? = null

      loop@ while (true) {
        @Suppress("MATCH_TYPE_DOESNT_COVER_KOTLIN_TYPE")
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the whole color object, which ColorRefAdapter needs because it calls
          // rewind() to read that object a second time.
          0 -> color = ColorRefAdapter.obj(true)
            .fromJson(reader, customScalarAdapters)
          1 -> textColor = TextColorRefAdapter.obj(true)
            .fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      if (color == null) {
        missingField(reader, "color")
      }
      if (textColor == null) {
        missingField(reader, "textColor")
      }
      return QuayFragment.Colors(color, textColor)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: QuayFragment.Colors,
    ) {
      writer.name("color")
      ColorRefAdapter.obj(true)
        .toJson(writer, customScalarAdapters, value.color)

      writer.name("textColor")
      TextColorRefAdapter.obj(true)
        .toJson(writer, customScalarAdapters, `value`.textColor)
    }
  }

  // MARK: - ColorRefAdapter
  object ColorRefAdapter : Adapter<QuayFragment.Color> {
    /**
     * Only __typename is picked out here; the object's other keys are left for
     * ThemeAdapters.ThemeAdapter on the second pass.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): QuayFragment.Color {
      var __typename: String? = null

      loop@ while (true) {
        @Suppress("MATCH_TYPE_DOESNT_COVER_KOTLIN_TYPE")
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      // Read the same object again for the fragment's fields
      reader.rewind()
      // After rewind the reader is back at the object's first key, so ThemeAdapter sees the full
      // object and takes the fields it lists.
      val colorFragment = ThemeAdapters.ThemeAdapter.fromJson(reader, customScalarAdapters)

      // This check runs after the fragment read, so a missing __typename still fails the parse,
      // but only once ThemeAdapter has consumed the object.
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      return QuayFragment.Color(__typename, colorFragment)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: QuayFragment.Color,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // ThemeAdapter writes its fields into the same object right after __typename, with no key of
      // its own. The fragment's fields therefore sit beside __typename, as they did when read.
      ThemeAdapters.ThemeAdapter.toJson(writer, customScalarAdapters, `value`.colorFragment)
    }
  }

  // MARK: - TextColorRefAdapter
  object TextColorRefAdapter : Adapter<QuayFragment.TextColor> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    /**
     * Mirrors ColorRefAdapter but builds a TextColor; it likewise depends on the obj(true) wrapper
     * so that rewind() works.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): QuayFragment.TextColor {
      var __typename: String? = null

      loop@ while (true) {
        @Suppress("MATCH_TYPE_DOESNT_COVER_KOTLIN_TYPE")
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      // Read the same object again for the fragment's fields
      reader.rewind()
      val colorFragment = ThemeAdapters.ThemeAdapter.fromJson(reader, customScalarAdapters)

      if (__typename == null) {
        missingField(reader, "__typename")
      }
      return QuayFragment.TextColor(__typename, colorFragment)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: QuayFragment.TextColor,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      ThemeAdapters.ThemeAdapter.toJson(writer, customScalarAdapters, `value`.colorFragment)
    }
  }

  // MARK: - SituationRefAdapter
  object SituationRefAdapter : Adapter<QuayFragment.Situation> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    /**
     * Uses the same two-pass read for each situation, with SituationAdapter.Adapter reading the
     * buffered object after the rewind.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): QuayFragment.Situation {
      var __typename: String? = null

      loop@ while (true) {
        @Suppress("MATCH_TYPE_DOESNT_COVER_KOTLIN_TYPE")
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      // Read the same object again for the fragment's fields
      reader.rewind()
      val situationFragment = SituationAdapter.Adapter.fromJson(reader, customScalarAdapters)

      if (__typename == null) {
        missingField(reader, "__typename")
      }
      return QuayFragment.Situation(__typename, situationFragment)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: QuayFragment.Situation,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      SituationAdapter.Adapter
          .toJson(writer, customScalarAdapters, `value`.situationFragment)
    }
  }

  // MARK: - StopPlaceAdapter
  object StopPlaceAdapter : Adapter<QuayFragment> {
    /**
     * Six keys map to indices 0 to 5. "description" is the only key not checked after the loop,
     * because it is read with NullableStringAdapter and may be JSON null.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "location",
      "description",
      "transportMode_v2",
      "publicCode",
      "situations"
    )

    /**
     * Reads the fragment's keys from the current object, delegating each nested value to the
     * matching adapter in this object.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): QuayFragment {
      var id: String? = null
      var location: QuayFragment.Location? = null
      var description: String? = null
      var transportMode: QuayFragment.TransportMode_v2? = null
      var publicCode: String? = null
      var situations: List<QuayFragment.Situation>? = null

      loop@ while (true) {
        @Suppress("MATCH_TYPE_DOESNT_COVER_KOTLIN_TYPE")
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          // location and transportMode_v2 are nested objects read through plain obj(), since their
          // adapters never rewind.
          1 -> location = CoordinatesAdapter.obj()
            .fromJson(reader, customScalarAdapters)
          2 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> transportMode = TransportModeInfoAdapter.obj()
            .fromJson(reader, customScalarAdapters)
          4 -> publicCode = StringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers each situation so SituationRefAdapter can rewind within it, and
          // list() reads the JSON array. An empty array gives an empty list, which passes the null
          // check below.
          5 -> situations = SituationRefAdapter.obj(true)
            .list()
            .fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      if (id == null) {
        missingField(reader, "id")
      }
      if (location == null) {
        missingField(reader, "location")
      }
      if (transportMode == null) {
        // The reported name is the JSON key "transportMode_v2" rather than the local variable's
        // name, so the error matches the response.
        missingField(reader, "transportMode_v2")
      }
      if (publicCode == null) {
        missingField(reader, "publicCode")
      }
      if (situations == null) {
        missingField(reader, "situations")
      }
      // Arguments follow the constructor's order: id, location, description, transport mode,
      // publicCode, situations.
      return QuayFragment(id, location, description, transportMode, publicCode, situations)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: QuayFragment,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("location")
      CoordinatesAdapter.obj().toJson(writer, customScalarAdapters, value.location)

      // description is written even when absent, as JSON null, so the key is always present on a
      // later read.
      writer.name("description")
      NullableStringAdapter
          .toJson(writer, customScalarAdapters, `value`.description)

      writer.name("transportMode_v2")
      TransportModeInfoAdapter.obj()
          .toJson(writer, customScalarAdapters, `value`.transportMode_v2)

      writer.name("publicCode")
      StringAdapter.toJson(writer, customScalarAdapters, `value`.publicCode)

      writer.name("situations")
      // Uses the same obj(true).list() wrapping as fromJson, so each situation is written as an
      // object holding __typename plus the situation fragment's fields.
      SituationRefAdapter.obj(true).list()
          .toJson(writer, customScalarAdapters, `value`.situations)
    }
  }
}
