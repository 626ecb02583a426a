/*
 * Converts the JSON of a journey stop to and from JourneyStopFragmentV2 and its nested types, with
 * one adapter object per type. StopPlaceAdapter reads the stop's keys and hands each nested object
 * to a sibling adapter. LocationAdapter reads plain coordinates in one pass. ArrivalTimeAdapter,
 * DepartureTimeAdapter and ZoneAdapter read __typename, then rewind the same object so a shared
 * fragment adapter can parse it a second time. That rewind works because StopPlaceAdapter wraps
 * those three with obj(true), which buffers each nested object. Writing mirrors reading: each
 * wrapped adapter emits __typename and then the fragment's fields into one JSON object.
 */
package app.fragments

import app.api.adapters.RouteTypeEnumAdapter
import app.api.adapters.StringEnumAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DoubleAdapter
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import java.io.IOException
import no.calvadex.lib.api.operations.type.BoardingOption
import no.calvadex.lib.api.operations.type.TransitState

/**
 * The adapters hold no mutable state, only fixed name lists, so each single object instance can
 * serve any number of calls.
 */
object JourneyStopFragmentV2Adapters {
  object ArrivalTimeAdapter : Adapter<JourneyStopFragmentV2.ArrivalTime> {
    /**
     * Only __typename is matched here; selectName skips every other key on this pass, and those
     * keys are read in the fragment pass after the rewind.
     */
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    @get:JvmName("responseNames")
val responseNames: List<String>
      get() = RESPONSE_NAMES

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        JourneyStopFragmentV2.ArrivalTime {
      var typename: String? = null
      // selectName returns the index of the next key found in RESPONSE_NAMES and -1 once the
      // object has no keys left, which ends the loop; typename stays null if the key never
      // appeared.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Read the same object again for the fragment fields
      reader.rewind()
      // The rewind above only works on a buffered reader, which is why StopPlaceAdapter wraps this
      // adapter with obj(true); the fragment adapter then sees the whole object again, __typename
      // included.
      val transitTimeFragment =
          TransitTimeAdapters.TransitTimeFragmentAdapter.fromJson(reader, customScalarAdapters)
      // missingField returns Nothing by throwing, which lets typename smart-cast to String in the
      // constructor call; a missing __typename is reported only after the fragment has already
      // parsed.
      if (typename == null) {
        missingField(reader, "__typename")
      }
      return JourneyStopFragmentV2.ArrivalTime(
          __typename = typename,
          transitTimeFragment = transitTimeFragment
      )
    }

    @Throws(IOException::class)
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: JourneyStopFragmentV2.ArrivalTime
    ) {
      // No beginObject is written here: the enclosing obj(true) wrapper opens and closes the
      // object, and the fragment adapter writes its fields into that same object after __typename,
      // giving one flat JSON object.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      TransitTimeAdapters.TransitTimeFragmentAdapter.toJson(writer, customScalarAdapters,
          value.transitTimeFragment)
    }
  }

  /**
   * Same two-pass shape as ArrivalTimeAdapter; both delegate to
   * TransitTimeAdapters.TransitTimeFragmentAdapter, so a change there affects arrival and
   * departure alike.
   */
  object DepartureTimeAdapter : Adapter<JourneyStopFragmentV2.DepartureTime> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    @get:JvmName("responseNames")
val responseNames: List<String>
      get() = RESPONSE_NAMES

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        JourneyStopFragmentV2.DepartureTime {
      var typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Read the same object again for the fragment fields
      reader.rewind()
      // Like the arrival case, this second read depends on the obj(true) buffering applied at the
      // departureTime key in StopPlaceAdapter.
      val transitTimeFragment =
          TransitTimeAdapters.TransitTimeFragmentAdapter.fromJson(reader, customScalarAdapters)
      if (typename == null) {
        missingField(reader, "__typename")
      }
      return JourneyStopFragmentV2.DepartureTime(
          __typename = typename,
          transitTimeFragment = transitTimeFragment
      )
    }

    @Throws(IOException::class)
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: JourneyStopFragmentV2.DepartureTime
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      TransitTimeAdapters.TransitTimeFragmentAdapter.toJson(writer, customScalarAdapters,
          value.transitTimeFragment)
    }
  }

  object StopPlaceAdapter : Adapter<JourneyStopFragmentV2> {
    /**
     * The position of each name fixes the index handled in fromJson, so inserting or reordering a
     * name here shifts every branch after it.
     */
    private val RESPONSE_NAMES: List<String> = listOf("id", "name", "description", "publicCode",
        "arrivalTime", "departureTime", "location", "boarding", "zone_v2", "quayId", "state",
        "stopPositionInJourney")

    @get:JvmName("responseNames")
val responseNames: List<String>
      get() = RESPONSE_NAMES

    /**
     * The reader must already be inside the stop object, because the loop calls selectName with no
     * beginObject; the matching endObject is likewise left to the caller.
     */
    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): JourneyStopFragmentV2 {
      // Every field starts as null so that absence can be detected after the loop; six fields have
      // no check and stay null in the result when their key is absent.
      var id: String? = null
      var name: String? = null
      var description: String? = null
      var publicCode: String? = null
      var arrivalTime: JourneyStopFragmentV2.ArrivalTime? = null
      var departureTime: JourneyStopFragmentV2.DepartureTime? = null
      var location: JourneyStopFragmentV2.Location2? = null
      var boarding: BoardingOption? = null
      var zoneV2: JourneyStopFragmentV2.Zone_v2? = null
      var quayId: String? = null
      var state: TransitState? = null
      var stopPositionInJourney: Int? = null
      while (true) {
        // Keys can arrive in any order: for {"name":"A","id":"7"}, selectName returns 1, then 0,
        // then -1, so the loop fills name, then id, and stops.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> publicCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers the nested object so ArrivalTimeAdapter can rewind it, and
          // nullable() turns a JSON null into a null arrivalTime without entering the adapter.
          4 -> arrivalTime = ArrivalTimeAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          5 -> departureTime = DepartureTimeAdapter.obj(true).nullable().fromJson(reader,
              customScalarAdapters)
          // obj() here has no buffering because LocationAdapter never rewinds, and there is no
          // nullable() because location is required.
          6 -> location = LocationAdapter.obj().fromJson(reader, customScalarAdapters)
          7 -> boarding = RouteTypeEnumAdapter.fromJson(reader, customScalarAdapters)
          // The zone needs the same buffering as the time fields because ZoneAdapter also rewinds
          // for its fragment pass.
          8 -> zoneV2 = ZoneAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          9 -> quayId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          10 -> state = StringEnumAdapter.fromJson(reader, customScalarAdapters)
          11 -> stopPositionInJourney = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Each check throws for a required key that never appeared, so a stop without
      // stopPositionInJourney fails here even when every other key parsed.
      if (id == null) {
        missingField(reader, "id")
      }
      if (name == null) {
        missingField(reader, "name")
      }
      if (location == null) {
        missingField(reader, "location")
      }
      if (boarding == null) {
        missingField(reader, "boarding")
      }
      if (state == null) {
        missingField(reader, "state")
      }
      if (stopPositionInJourney == null) {
        missingField(reader, "stopPositionInJourney")
      }
      return JourneyStopFragmentV2(
          id = id,
          name = name,
          description = description,
          publicCode = publicCode,
          arrivalTime = arrivalTime,
          departureTime = departureTime,
          location = location,
          boarding = boarding,
          zone_v2 = zoneV2,
          quayId = quayId,
          state = state,
          stopPositionInJourney = stopPositionInJourney
      )
    }

    @Throws(IOException::class)
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: JourneyStopFragmentV2
    ) {
      // Every key is written, nullable ones as JSON null, in RESPONSE_NAMES order; as in fromJson,
      // the caller must write the surrounding object braces.
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
      writer.name("publicCode")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.publicCode)
      writer.name("arrivalTime")
      // The wrappers used for reading are used again so the nested object gets its braces and a
      // null arrivalTime becomes JSON null.
      ArrivalTimeAdapter.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.arrivalTime)
      writer.name("departureTime")
      DepartureTimeAdapter.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.departureTime)
      writer.name("location")
      LocationAdapter.obj().toJson(writer, customScalarAdapters, value.location)
      writer.name("boarding")
      RouteTypeEnumAdapter.toJson(writer, customScalarAdapters, value.boarding)
      writer.name("zone_v2")
      ZoneAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.zone_v2)
      writer.name("quayId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.quayId)
      writer.name("state")
      StringEnumAdapter.toJson(writer, customScalarAdapters, value.state)
      writer.name("stopPositionInJourney")
      IntAdapter.toJson(writer, customScalarAdapters, value.stopPositionInJourney)
    }
  }

  /**
   * Same two-pass read as ArrivalTimeAdapter, but the fragment part is parsed by
   * NamedEntityAdapters.NamedEntityAdapter and kept as zoneFragmentV2.
   */
  object ZoneAdapter : Adapter<JourneyStopFragmentV2.Zone_v2> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    @get:JvmName("responseNames")
val responseNames: List<String>
      get() = RESPONSE_NAMES

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        JourneyStopFragmentV2.Zone_v2 {
      var typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Read the same object again for the fragment fields
      reader.rewind()
      // This runs on the rewound object and needs the obj(true) buffering applied at the zone_v2
      // key in StopPlaceAdapter.
      val zoneFragmentV2 =
          NamedEntityAdapters.NamedEntityAdapter.fromJson(reader, customScalarAdapters)
      if (typename == null) {
        missingField(reader, "__typename")
      }
      return JourneyStopFragmentV2.Zone_v2(
          __typename = typename,
          zoneFragmentV2 = zoneFragmentV2
      )
    }

    @Throws(IOException::class)
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: JourneyStopFragmentV2.Zone_v2
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      NamedEntityAdapters.NamedEntityAdapter.toJson(writer, customScalarAdapters,
          value.zoneFragmentV2)
    }
  }

  /**
   * A single-pass adapter: both coordinates are required doubles read without rewinding, so it
   * works under the unbuffered obj().
   */
  object LocationAdapter : Adapter<JourneyStopFragmentV2.Location2> {
    private val RESPONSE_NAMES: List<String> = listOf("latitude", "longitude")

    @get:JvmName("responseNames")
val responseNames: List<String>
      get() = RESPONSE_NAMES

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        JourneyStopFragmentV2.Location2 {
      var latitude: Double? = null
      var longitude: Double? = null
      // For {"longitude":10.7,"latitude":59.9}, the loop gets index 1 and then 0, giving latitude
      // 59.9 and longitude 10.7 whatever the key order.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> latitude = DoubleAdapter.fromJson(reader, customScalarAdapters)
          1 -> longitude = DoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing coordinate throws here; no default such as zero is substituted.
      if (latitude == null) {
        missingField(reader, "latitude")
      }
      if (longitude == null) {
        missingField(reader, "longitude")
      }
      return JourneyStopFragmentV2.Location2(
          latitude = latitude,
          longitude = longitude
      )
    }

    @Throws(IOException::class)
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: JourneyStopFragmentV2.Location2
    ) {
      // Latitude is always written before longitude, matching the order of RESPONSE_NAMES.
      writer.name("latitude")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.latitude)
      writer.name("longitude")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.longitude)
    }
  }
}
