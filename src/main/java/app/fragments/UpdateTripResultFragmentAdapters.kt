/*
 * Converts UpdateTripResultFragment to and from JSON. TripAdapter reads the id, status and trip
 * fields, then hands the trip value to TripItemAdapter through a nullable object wrapper.
 * TripItemAdapter picks out __typename and then passes the same object to TripFragmentAdapters for
 * the remaining fields. A missing id, status or __typename is reported through missingField once
 * reading stops, while a missing trip stays null.
 */
package app.fragments

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import no.calvadex.lib.api.operations.type.StoredTripStatus

object UpdateTripResultFragmentAdapters {
  /**
   * Reads one JSON object twice: first for __typename, then for the fields of
   * TripFragmentAdapters.TripFragmentAdapter. The reader must therefore support rewind.
   */
  object TripItemAdapter : com.apollographql.apollo.api.Adapter<UpdateTripResultFragment.Trip> {
    /**
     * Only __typename is listed, so the first pass selects nothing else; the fragment's fields are
     * read in the second pass after the rewind.
     */
    val responseNames: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters):
        UpdateTripResultFragment.Trip {
      var typename: kotlin.String? = null
      while (true) {
        // The loop ends as soon as selectName returns an index outside this list.
        when (reader.selectName(responseNames)) {
          0 -> typename = com.apollographql.apollo.api.StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment fields live in the same object, so read it again from the start.
      reader.rewind()
      val tripFragment = TripFragmentAdapters.TripFragmentAdapter.fromJson(reader, customScalarAdapters)

      // The constructor below takes typename as a non-null String, which compiles only because
      // missingField never returns.
      if (typename == null) {
        com.apollographql.apollo.api.missingField(reader, "__typename")
      }
      return UpdateTripResultFragment.Trip(
        __typename = typename,
        tripFragment = tripFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters,
      `value`: UpdateTripResultFragment.Trip,
    ) {
      // The fragment's fields follow __typename in the same object, mirroring the two-pass read;
      // the obj wrapper in the caller opens and closes that object.
      writer.name("__typename")
      com.apollographql.apollo.api.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      TripFragmentAdapters.TripFragmentAdapter.toJson(writer, customScalarAdapters, value.tripFragment)
    }
  }

  /**
   * Each index in responseNames selects the matching branch in fromJson: 0 for id, 1 for status
   * and 2 for trip.
   */
  object TripAdapter : com.apollographql.apollo.api.Adapter<UpdateTripResultFragment> {
    val responseNames: List<String> = listOf(
      "id",
      "status",
      "trip"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters): UpdateTripResultFragment {
      var id: kotlin.String? = null
      var status: StoredTripStatus? = null
      var trip: UpdateTripResultFragment.Trip? = null
      while (true) {
        when (reader.selectName(responseNames)) {
          0 -> id = com.apollographql.apollo.api.StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> status = app.api.adapters.StoredTripStatusAdapter.fromJson(reader, customScalarAdapters)
          // A JSON null becomes a null Trip through nullable(); otherwise obj(true) gives
          // TripItemAdapter its own object to read and rewind.
          2 -> trip = TripItemAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // id and status are required, but trip has no such check.
      if (id == null) {
        com.apollographql.apollo.api.missingField(reader, "id")
      }

      if (status == null) {
        com.apollographql.apollo.api.missingField(reader, "status")
      }
      return UpdateTripResultFragment(
        id = id,
        status = status,
        trip = trip
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters,
      `value`: UpdateTripResultFragment,
    ) {
      // All three names are always written, so a null trip goes out as a null value through
      // nullable() rather than being left out.
      writer.name("id")
      com.apollographql.apollo.api.StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("status")
      app.api.adapters.StoredTripStatusAdapter.toJson(writer, customScalarAdapters, value.status)
      writer.name("trip")
      TripItemAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.trip)
    }
  }
}
