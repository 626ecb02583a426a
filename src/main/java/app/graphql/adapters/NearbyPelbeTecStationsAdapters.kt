/*
 * Parses and writes the response of NearbyPelbeTecStationsQuery. The data adapter reads the
 * required nearbyPelbeTecStations array and hands each element to the item adapter, wrapped by
 * obj(true) and list(). The item adapter takes __typename, rewinds the buffered element and passes
 * it to StationAdapters.StationAdapter for the PelbeTecStationFragment. On output the same chain
 * writes each element as one object: __typename followed by the fragment's fields.
 */
package app.graphql.adapters

import app.fragments.PelbeTecStationFragment
import app.fragments.StationAdapters
import app.graphql.NearbyPelbeTecStationsQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

object NearbyPelbeTecStationsAdapters {
  object NearbyPelbeTecStationsDataAdapter : Adapter<NearbyPelbeTecStationsQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("nearbyPelbeTecStations")

    val responseNames: List<String>
      get() = RESPONSE_NAMES

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        NearbyPelbeTecStationsQuery.Data {
      // Stays null until the key is seen. An empty JSON array gives an empty list, which is not
      // null and so passes the missingField check below.
      var nearbyPelbeTecStations: List<NearbyPelbeTecStationsQuery.NearbyPelbeTecStation>? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers each element so the item adapter can rewind it, and list() applies
          // this to every array entry. For example, three elements produce three
          // NearbyPelbeTecStation values in array order.
          0 -> nearbyPelbeTecStations =
              NearbyPelbeTecStationItemAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return NearbyPelbeTecStationsQuery.Data(
          nearbyPelbeTecStations = nearbyPelbeTecStations ?: missingField(reader,
              "nearbyPelbeTecStations")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: NearbyPelbeTecStationsQuery.Data,
    ) {
      writer.name("nearbyPelbeTecStations")
      // Uses the same obj(true).list() chain as reading, so obj opens and closes each element's
      // object around the item adapter's toJson.
      NearbyPelbeTecStationItemAdapter.obj(true).list()
          .toJson(writer, customScalarAdapters, value.nearbyPelbeTecStations)
    }
  }

  /**
   * Reads one station: __typename from a first pass, then PelbeTecStationFragment from the same
   * object after the rewind.
   */
  object NearbyPelbeTecStationItemAdapter : Adapter<NearbyPelbeTecStationsQuery.NearbyPelbeTecStation> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    val responseNames: List<String>
      get() = RESPONSE_NAMES

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        NearbyPelbeTecStationsQuery.NearbyPelbeTecStation {
      var typename: String? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment reads the same object again from its start
      reader.rewind()
      val pelbeTecStationFragment: PelbeTecStationFragment =
          StationAdapters.StationAdapter.fromJson(reader, customScalarAdapters)
      // missingField is evaluated only after the fragment has been read, so a station lacking
      // __typename still fails, just after the second pass.
      return NearbyPelbeTecStationsQuery.NearbyPelbeTecStation(
          __typename = typename ?: missingField(reader, "__typename"),
          pelbeTecStationFragment = pelbeTecStationFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: NearbyPelbeTecStationsQuery.NearbyPelbeTecStation,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // No new object is opened here, so the fragment's fields land in the same object right after
      // __typename.
      StationAdapters.StationAdapter.toJson(writer, customScalarAdapters, value.pelbeTecStationFragment)
    }
  }
}
