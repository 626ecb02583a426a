/*
 * Converts the response of GetFixedVelleVoQuery, a list of stored trips, into
 * GetFixedVelleVoQuery.Data and back. FixedStoredTripAdapter reads each list element. It first
 * picks out __typename, then rewinds so that TripAdapters.TripAdapter can read the same object as
 * the trip fragment. The rewind depends on obj(true), which buffers each element before the
 * adapter reads it, so the element can be read twice.
 */
package app.graphql.adapters

import app.fragments.TripAdapters
import app.graphql.GetFixedVelleVoQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

/**
 * Acts as an adapter between JSON GraphQL responses and
 * GetFixedVelleVoQuery.Data.
 */
object GetFixedVelleVoAdapter {
  object DataAdapter : Adapter<GetFixedVelleVoQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("getFixedVelleVo")

    override fun fromJson(reader: com.apollographql.apollo.api.json.JsonReader, customScalarAdapters: CustomScalarAdapters): GetFixedVelleVoQuery.Data {
      var fixedVelleVo2: List<GetFixedVelleVoQuery.FixedStoredTrip>? = null

      loop@ while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          // list() applies the buffered element adapter to every array entry, so an empty JSON
          // array gives an empty list rather than a missing field.
          0 -> fixedVelleVo2 = FixedStoredTripAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      // A missing key is reported under its JSON name "getFixedVelleVo", not the Kotlin
      // property fixedVelleVo2.
      return GetFixedVelleVoQuery.Data(
        fixedVelleVo2 = fixedVelleVo2 ?: missingField(reader, "getFixedVelleVo")
      )
    }

    override fun toJson(writer: com.apollographql.apollo.api.json.JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetFixedVelleVoQuery.Data) {
      writer.name("getFixedVelleVo")
      FixedStoredTripAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.fixedVelleVo2)
    }
  }

  object FixedStoredTripAdapter : Adapter<GetFixedVelleVoQuery.FixedStoredTrip> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    /**
     * Makes two passes over one buffered object. The first looks only for __typename and skips
     * every other key. The second reads the whole object again to get the fragment fields.
     */
    override fun fromJson(reader: com.apollographql.apollo.api.json.JsonReader, customScalarAdapters: CustomScalarAdapters): GetFixedVelleVoQuery.FixedStoredTrip {
      var typename: String? = null

      loop@ while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      // Rewind so the fragment adapter reads the same object again
      reader.rewind()

      val storedTripFragment = TripAdapters.TripAdapter.fromJson(reader, customScalarAdapters)

      return GetFixedVelleVoQuery.FixedStoredTrip(
        __typename = typename ?: missingField(reader, "__typename"),
        storedTripFragment = storedTripFragment,
      )
    }

    /**
     * Writes __typename, then lets the fragment adapter add its fields to the same open object, so
     * the output is one flat object rather than a nested one.
     */
    override fun toJson(writer: com.apollographql.apollo.api.json.JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetFixedVelleVoQuery.FixedStoredTrip) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      TripAdapters.TripAdapter.toJson(writer, customScalarAdapters, value.storedTripFragment)
    }
  }
}
