/*
 * Reads and writes the trip storing mutation's response. StoreTripDataAdapter reads the single
 * storeTrip key and passes its object to StoreTripDetailsAdapter through a buffered obj(true)
 * wrapper. That adapter picks out __typename, rewinds the object and reads it again with
 * TripAdapters.TripAdapter, then stores both results in one StoreTrip. Writing mirrors this,
 * emitting __typename and then the fragment's fields in one object.
 */
package app.graphql.adapters

import app.fragments.TripAdapters
import app.graphql.StoreTripMutation
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

object StoreTripAdapters {
  object StoreTripDataAdapter : Adapter<StoreTripMutation.Data> {
    private val FIELD_NAMES = listOf("storeTrip")
    fun getFieldNames(): List<String> = FIELD_NAMES
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StoreTripMutation.Data {
      var storeTrip: StoreTripMutation.StoreTrip? = null
      loop@ while (true) {
        when (reader.selectName(FIELD_NAMES)) {
          // obj(true) buffers the trip object, and the rewind in StoreTripDetailsAdapter depends
          // on that buffering to replay it.
          0 -> storeTrip = StoreTripDetailsAdapter
            .obj(true)
            .fromJson(reader, customScalarAdapters)

          else -> break@loop
        }
      }
      // A response without storeTrip makes missingField throw, so a Data is never built without a
      // trip.
      return StoreTripMutation.Data(
        storeTrip = storeTrip ?: missingField(
          reader,
          "storeTrip",
        ),
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StoreTripMutation.Data) {
      writer.name("storeTrip")
      StoreTripDetailsAdapter
        .obj(true)
        .toJson(writer, customScalarAdapters, value.storeTrip)
    }
  }

  object StoreTripDetailsAdapter : Adapter<StoreTripMutation.StoreTrip> {
    private val FIELD_NAMES = listOf(
      "__typename",
    )

    fun getFieldNames(): List<String> = FIELD_NAMES

    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters,
    ): StoreTripMutation.StoreTrip {
      var typename: String? = null

      while (true) {
        when (reader.selectName(FIELD_NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)

          else -> break
        }
      }
      // Rewind so the fragment adapter reads the same object from the start
      reader.rewind()

      val fragment = TripAdapters.TripAdapter.fromJson(reader, customScalarAdapters)

      // typename comes from the first pass and the fragment from the second; a missing __typename
      // still throws even if the fragment read succeeded.
      return StoreTripMutation.StoreTrip(
        __typename = typename ?: missingField(reader, "__typename"),
        storedTripFragment = fragment,
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: StoreTripMutation.StoreTrip,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The fragment's fields are written into the same trip object right after __typename, with
      // no key of their own.
      TripAdapters.TripAdapter.toJson(writer, customScalarAdapters, value.storedTripFragment)
    }
  }
}
