/*
 * Parses and writes the response of UpdateTripQuery, whose required updateTrip field is one
 * object. UpdateTripDataAdapter hands that object to UpdateTripResultAdapter through obj(true),
 * which buffers it. The result adapter reads __typename, rewinds, and reads the object again with
 * UpdateTripResultFragmentAdapters.TripAdapter to get the UpdateTripResultFragment. Writing
 * reverses the chain and produces one object containing __typename and the fragment's fields.
 */
package app.graphql.adapters

import app.fragments.UpdateTripResultFragmentAdapters
import app.fragments.UpdateTripResultFragment
import app.graphql.UpdateTripQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

object UpdateTripAdapters {
  object UpdateTripDataAdapter : Adapter<UpdateTripQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("updateTrip")

    val responseNames: List<String>
      get() = RESPONSE_NAMES

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateTripQuery.Data {
      var updateTrip: UpdateTripQuery.UpdateTrip? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          // obj(true) is needed here because the result adapter calls rewind, which requires a
          // buffered copy of the object.
          0 -> updateTrip =
              UpdateTripResultAdapter.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // missingField throws when updateTrip never appeared, so Data always holds a result.
      return UpdateTripQuery.Data(
          updateTrip = updateTrip ?: missingField(reader, "updateTrip")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: UpdateTripQuery.Data,
    ) {
      writer.name("updateTrip")
      // Uses the same obj(true) wrapper as reading, so it opens the object that the result
      // adapter's toJson fills and closes it afterwards.
      UpdateTripResultAdapter.obj(true).toJson(writer, customScalarAdapters, value.updateTrip)
    }
  }

  /**
   * Reads the result twice: __typename first, then the whole object again as
   * UpdateTripResultFragment through UpdateTripResultFragmentAdapters.
   */
  object UpdateTripResultAdapter : Adapter<UpdateTripQuery.UpdateTrip> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    val responseNames: List<String>
      get() = RESPONSE_NAMES

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UpdateTripQuery.UpdateTrip {
      var typename: String? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment reads the same object again from its start
      reader.rewind()
      // Reads from the rewound start of the object, covering the keys the __typename loop already
      // passed.
      val updateTripResultFragment: UpdateTripResultFragment =
          UpdateTripResultFragmentAdapters.TripAdapter.fromJson(reader, customScalarAdapters)
      return UpdateTripQuery.UpdateTrip(
          __typename = typename ?: missingField(reader, "__typename"),
          updateTripResultFragment = updateTripResultFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: UpdateTripQuery.UpdateTrip,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Continues in the object already holding __typename rather than opening a nested one.
      UpdateTripResultFragmentAdapters.TripAdapter.toJson(writer, customScalarAdapters,
          value.updateTripResultFragment)
    }
  }
}
