/*
 * Maps a stop-place search result between JSON and SearchStopPlaceFragment and its nested types,
 * with one adapter object per nested type. PlaceAdapter is the entry point. It reaches ZoneAdapter
 * and LocationAdapter directly, and it reaches TransportModeAdapter for each list element, which
 * then uses ColorsAdapter and, through it, ColorAdapter and TextColorAdapter. Four of these
 * adapters (Color, TextColor, Location and Zone) read "__typename", rewind the reader and pass the
 * same JSON object to a fragment adapter from another object. That rewind only works on a buffered
 * reader, so every call site wraps those four in obj(true). None of the toJson methods writes
 * object braces; each one writes names and values into an object that the caller has already
 * opened.
 */
package app.fragments

import app.api.adapters.TransportModeAdapter as TransportModeResponseAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DoubleAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import no.calvadex.lib.api.operations.type.TransportMode

object SearchStopPlaceFragmentAdapters {
  /**
   * Builds a Color from a single JSON object that carries both "__typename" and the fields read by
   * ThemeAdapter, so the fragment's fields are not nested under a key of their own.
   */
  object ColorAdapter : Adapter<SearchStopPlaceFragment.Color> {
    val responseNames: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SearchStopPlaceFragment.Color {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(responseNames)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment fields are read again from the start of the object
      reader.rewind()
      // ThemeAdapter receives the reader positioned at the first field again. It therefore needs
      // the buffering that obj(true) provides at ColorsAdapter's call sites.
      val colorFragment = ThemeAdapters.ThemeAdapter.fromJson(reader,
          customScalarAdapters)
      // A missing "__typename" still fails here, after the fragment has already been parsed.
      return SearchStopPlaceFragment.Color(
        __typename = __typename ?: missingField(reader, "__typename"),
        colorFragment = colorFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: SearchStopPlaceFragment.Color
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields are written into the same object right after "__typename", which
      // mirrors the flat layout that fromJson expects.
      ThemeAdapters.ThemeAdapter.toJson(writer, customScalarAdapters, value.colorFragment)
    }
  }

  /**
   * Reads the pair of color objects for one transport mode. Both "color" and "textColor" are
   * required.
   */
  object ColorsAdapter : Adapter<SearchStopPlaceFragment.Colors> {
    val responseNames: List<String> = listOf("color", "textColor")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SearchStopPlaceFragment.Colors {
      var color: SearchStopPlaceFragment.Color? = null
      var textColor: SearchStopPlaceFragment.TextColor? = null
      while (true) {
        when (reader.selectName(responseNames)) {
          // Both children rewind their reader, so each is read through obj(true), which buffers
          // the nested object before the child adapter sees it.
          0 -> color = ColorAdapter.obj(true).fromJson(reader, customScalarAdapters)
          1 -> textColor = TextColorAdapter.obj(true).fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return SearchStopPlaceFragment.Colors(
        color = color ?: missingField(reader, "color"),
        textColor = textColor ?: missingField(reader, "textColor")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: SearchStopPlaceFragment.Colors
    ) {
      writer.name("color")
      ColorAdapter.obj(true).toJson(writer, customScalarAdapters, value.color)
      writer.name("textColor")
      TextColorAdapter.obj(true).toJson(writer, customScalarAdapters, value.textColor)
    }
  }

  /**
   * Same pattern as ColorAdapter: "__typename" first, then the whole object again for
   * CoordinatesAdapter, flattened into one JSON object.
   */
  object LocationAdapter : Adapter<SearchStopPlaceFragment.Location> {
    val responseNames: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SearchStopPlaceFragment.Location {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(responseNames)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment fields are read again from the start of the object
      reader.rewind()
      val locationFragment =
          CoordinatesAdapters.CoordinatesAdapter.fromJson(reader, customScalarAdapters)
      return SearchStopPlaceFragment.Location(
        __typename = __typename ?: missingField(reader, "__typename"),
        locationFragment = locationFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: SearchStopPlaceFragment.Location
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      CoordinatesAdapters.CoordinatesAdapter.toJson(writer, customScalarAdapters, value.locationFragment)
    }
  }

  /**
   * Top-level adapter for a stop place. Only "zone_v2" may be absent or null; every other key in
   * responseNames must appear.
   */
  object PlaceAdapter : Adapter<SearchStopPlaceFragment> {
    val responseNames: List<String> = listOf(
      "distance",
      "description",
      "zone_v2",
      "id",
      "location",
      "name",
      "transportModes_v2"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchStopPlaceFragment {
      var distance: Double? = null
      var description: String? = null
      var zone: SearchStopPlaceFragment.Zone_v2? = null
      var id: String? = null
      var location: SearchStopPlaceFragment.Location? = null
      var name: String? = null
      var transportModes: List<SearchStopPlaceFragment.TransportModes_v2>? = null
      // The label lets the else branch leave the while loop rather than just the when expression.
      loop@ while (true) {
        when (reader.selectName(responseNames)) {
          0 -> distance = DoubleAdapter.fromJson(reader, customScalarAdapters)
          1 -> description = StringAdapter.fromJson(reader, customScalarAdapters)
          // nullable() maps a JSON null to a null zone. A present zone object is buffered because
          // ZoneAdapter rewinds.
          2 -> zone = ZoneAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          3 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          4 -> location = LocationAdapter.obj(true).fromJson(reader, customScalarAdapters)
          5 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          // Each list element is read through a plain obj(), since TransportModeAdapter reads its
          // keys once and never rewinds.
          6 ->
              transportModes = TransportModeAdapter.obj().list().fromJson(reader,
                  customScalarAdapters)
          else -> break@loop
        }
      }
      // For example, an object with every key except "zone_v2" yields a fragment whose zone_v2 is
      // null. Omitting "id" instead fails for "id".
      return SearchStopPlaceFragment(
        distance = distance ?: missingField(reader, "distance"),
        description = description ?: missingField(reader, "description"),
        zone_v2 = zone,
        id = id ?: missingField(reader, "id"),
        location = location ?: missingField(reader, "location"),
        name = name ?: missingField(reader, "name"),
        transportModes_v2 = transportModes ?: missingField(reader, "transportModes_v2")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: SearchStopPlaceFragment
    ) {
      // Keys are written in the same order as responseNames. Reading does not depend on that
      // order, because it matches keys by name.
      writer.name("distance")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.distance)
      writer.name("description")
      StringAdapter.toJson(writer, customScalarAdapters, value.description)
      writer.name("zone_v2")
      // nullable() writes a JSON null when value.zone_v2 is null.
      ZoneAdapter.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.zone_v2)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("location")
      LocationAdapter.obj(true).toJson(writer, customScalarAdapters, value.location)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("transportModes_v2")
      // Writes a JSON array with one object per transport mode, and each object gets its own
      // braces from obj().
      TransportModeAdapter.obj().list().toJson(writer, customScalarAdapters,
          value.transportModes_v2)
    }
  }

  /**
   * Same flattened layout as ColorAdapter, used for the "textColor" entry.
   */
  object TextColorAdapter : Adapter<SearchStopPlaceFragment.TextColor> {
    val responseNames: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SearchStopPlaceFragment.TextColor {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(responseNames)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment fields are read again from the start of the object
      reader.rewind()
      val colorFragment = ThemeAdapters.ThemeAdapter.fromJson(reader,
          customScalarAdapters)
      return SearchStopPlaceFragment.TextColor(
        __typename = __typename ?: missingField(reader, "__typename"),
        colorFragment = colorFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: SearchStopPlaceFragment.TextColor
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ThemeAdapters.ThemeAdapter.toJson(writer, customScalarAdapters, value.colorFragment)
    }
  }

  /**
   * Reads one element of "transportModes_v2": an enum value plus its colors, both required.
   */
  object TransportModeAdapter : Adapter<SearchStopPlaceFragment.TransportModes_v2> {
    val responseNames: List<String> = listOf("transportMode", "colors")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SearchStopPlaceFragment.TransportModes_v2 {
      var transportMode: TransportMode? = null
      var colors: SearchStopPlaceFragment.Colors? = null
      while (true) {
        when (reader.selectName(responseNames)) {
          // This is the imported enum adapter under its alias, which keeps it distinct from this
          // object of the same simple name.
          0 -> transportMode =
              TransportModeResponseAdapter.fromJson(reader, customScalarAdapters)
          // ColorsAdapter itself never rewinds, so a plain obj() is enough. The children that do
          // rewind are buffered by ColorsAdapter's own obj(true) calls.
          1 -> colors = ColorsAdapter.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return SearchStopPlaceFragment.TransportModes_v2(
        transportMode = transportMode ?: missingField(reader, "transportMode"),
        colors = colors ?: missingField(reader, "colors")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: SearchStopPlaceFragment.TransportModes_v2
    ) {
      writer.name("transportMode")
      TransportModeResponseAdapter.toJson(writer, customScalarAdapters, value.transportMode)
      writer.name("colors")
      ColorsAdapter.obj().toJson(writer, customScalarAdapters, value.colors)
    }
  }

  /**
   * Reads the zone reference, deferring everything but "__typename" to NamedEntityAdapter over the
   * same rewound object.
   */
  object ZoneAdapter : Adapter<SearchStopPlaceFragment.Zone_v2> {
    val responseNames: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SearchStopPlaceFragment.Zone_v2 {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(responseNames)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment fields are read again from the start of the object
      reader.rewind()
      val zoneFragmentV2 =
          NamedEntityAdapters.NamedEntityAdapter.fromJson(reader, customScalarAdapters)
      return SearchStopPlaceFragment.Zone_v2(
        __typename = __typename ?: missingField(reader, "__typename"),
        zoneFragmentV2 = zoneFragmentV2
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: SearchStopPlaceFragment.Zone_v2
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // As with the other fragment holders, the zone's fields share the object with "__typename"
      // instead of sitting under a nested key.
      NamedEntityAdapters.NamedEntityAdapter.toJson(writer, customScalarAdapters,
          value.zoneFragmentV2)
    }
  }
}
