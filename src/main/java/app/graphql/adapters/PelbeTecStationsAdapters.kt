/*
 * Parses and writes the response of PelbeTecStationDetailsQuery, whose single field is a nullable
 * station object. PelbeTecStationDetailsAdapter reads that field through
 * PelbeTecStationRefAdapter, wrapped in obj(true) and nullable(). The ref adapter takes __typename
 * in a first pass, rewinds the buffered object and reads it again through
 * StationAdapters.StationAdapter into a PelbeTecStationFragment. Writing runs the same chain, so
 * the station comes out as one object holding __typename and the fragment's fields.
 */
package app.graphql.adapters

import app.fragments.PelbeTecStationFragment
import app.fragments.StationAdapters
import app.graphql.PelbeTecStationDetailsQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object PelbeTecStationsAdapters {
  /**
   * Reads one station object twice: once for __typename, and once as PelbeTecStationFragment.
   */
  object PelbeTecStationRefAdapter : Adapter<PelbeTecStationDetailsQuery.PelbeTecStationDetails> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    val responseNames: List<String>
      get() = RESPONSE_NAMES

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PelbeTecStationDetailsQuery.PelbeTecStationDetails {
      // Filled by the first pass. If it is still null after the loop, missingField throws, even
      // though the fragment has already been read by then.
      var typename: String? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment reads the same object again from its start
      reader.rewind()
      // This read depends on the rewind above. Otherwise the reader would still sit where the
      // __typename loop left it rather than at the object's start.
      val pelbeTecStationFragment: PelbeTecStationFragment =
          StationAdapters.StationAdapter.fromJson(reader, customScalarAdapters)
      return PelbeTecStationDetailsQuery.PelbeTecStationDetails(
          __typename = typename ?: missingField(reader, "__typename"),
          pelbeTecStationFragment = pelbeTecStationFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PelbeTecStationDetailsQuery.PelbeTecStationDetails,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Writes the fragment's fields into the object already holding __typename. obj opens and
      // closes that object outside this method.
      StationAdapters.StationAdapter.toJson(writer, customScalarAdapters,
          value.pelbeTecStationFragment)
    }
  }

  object PelbeTecStationDetailsAdapter : Adapter<PelbeTecStationDetailsQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("pelbeTecStationDetails")

    val responseNames: List<String>
      get() = RESPONSE_NAMES

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PelbeTecStationDetailsQuery.Data {
      // A missing pelbeTecStationDetails key leaves the field null. Unlike __typename, it is not
      // required.
      var pelbeTecStationDetails: PelbeTecStationDetailsQuery.PelbeTecStationDetails? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the object so that PelbeTecStationRefAdapter can rewind it. Without
          // buffering, rewindObject would have nothing to go back over.
          0 -> pelbeTecStationDetails =
              PelbeTecStationRefAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A JSON null value and an absent key both end up as null here, because nullable() returns
      // null for a null token.
      return PelbeTecStationDetailsQuery.Data(
          pelbeTecStationDetails = pelbeTecStationDetails
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PelbeTecStationDetailsQuery.Data,
    ) {
      writer.name("pelbeTecStationDetails")
      // nullable() writes a JSON null for a null station instead of calling the ref adapter. Since
      // the name is written first, the key is always present in the output.
      PelbeTecStationRefAdapter.obj(true).nullable()
          .toJson(writer, customScalarAdapters, value.pelbeTecStationDetails)
    }
  }
}
