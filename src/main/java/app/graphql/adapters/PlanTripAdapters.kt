/*
 * Decodes and encodes the planTrip_v3 trip search response. PlanTripAdapter reads the top-level
 * field through TripAdapter wrapped in obj(true), which buffers the object. TripAdapter reads
 * __typename, rewinds that buffered object and lets TripSearchResultAdapter read it again into the
 * trip plan fragment. The rewind in TripAdapter.fromJson relies on that buffering, and TripAdapter
 * is wrapped with obj(true) for both reading and writing here.
 */
package app.graphql.adapters

import app.fragments.TripSearchAdapters
import app.graphql.TripV3Query
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

object PlanTripAdapters {
  /**
   * Adapter For TripV3Query
   */
  object TripAdapter : Adapter<TripV3Query.PlanTrip_v3> {
    /**
     * Only __typename is taken here; all other fields are left for TripSearchResultAdapter after
     * the rewind.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        TripV3Query.PlanTrip_v3 {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The fragment reads the same object again from its start.
      reader.rewind()
      val tripPlanFragment = TripSearchAdapters.TripSearchResultAdapter.fromJson(reader, customScalarAdapters)
      // __typename is required; missingField throws when it was not read.
      return TripV3Query.PlanTrip_v3(__typename ?: missingField(reader, "__typename"), tripPlanFragment)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: TripV3Query.PlanTrip_v3,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields are written into the same object right after __typename.
      TripSearchAdapters.TripSearchResultAdapter.toJson(writer, customScalarAdapters, value.tripPlanFragment)
    }
  }

  /**
   * Adapter For TripV3Query
   */
  object PlanTripAdapter : Adapter<TripV3Query.Data> {
    val RESPONSE_NAMES: List<String> = listOf("planTrip_v3")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TripV3Query.Data {
      var planTrip_v3: TripV3Query.PlanTrip_v3? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> planTrip_v3 = TripAdapter.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // planTrip_v3 is required, and missingField throws when the response lacks it.
      return TripV3Query.Data(planTrip_v3 = planTrip_v3 ?: missingField(reader, "planTrip_v3"))
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: TripV3Query.Data,
    ) {
      writer.name("planTrip_v3")
      TripAdapter.obj(true).toJson(writer, customScalarAdapters, value.planTrip_v3)
    }
  }
}
