/*
 * Reads and writes the data of the stored trip query, whose single getStoredTrip field holds a
 * trip object. StoredTripAdapter finds that field and reads its object through obj(true), which
 * buffers it so that StoredTripTypenameAdapter can take __typename, rewind, and hand the same
 * fields to TripAdapters.TripAdapter. The result keeps the typename and the parsed trip fragment
 * side by side, and toJson writes both back into one JSON object.
 */
package app.graphql.adapters

import app.fragments.TripAdapters
import app.graphql.GetStoredTripQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

/** Adapters for stored trip query responses. */
object StoredTripQueryAdapters {
    object StoredTripAdapter : Adapter<GetStoredTripQuery.Data> {
        val responseNames = listOf("getStoredTrip")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetStoredTripQuery.Data {
            var getStoredTrip: GetStoredTripQuery.GetStoredTrip? = null

            while (true) {
                when (reader.selectName(responseNames)) {
                    // Only index 0 of responseNames is handled, so the loop stops at the first
                    // selectName result that is not 0.
                    0 -> getStoredTrip = StoredTripTypenameAdapter.obj(true).fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // missingField throws, so reaching the return means the field was present and parsed.
            if (getStoredTrip == null) {
                missingField(reader, "getStoredTrip")
            }
            return GetStoredTripQuery.Data(getStoredTrip)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetStoredTripQuery.Data) {
            writer.name("getStoredTrip")
            StoredTripTypenameAdapter.obj(true).toJson(writer, customScalarAdapters, value.getStoredTrip)
        }
    }

    object StoredTripTypenameAdapter : Adapter<GetStoredTripQuery.GetStoredTrip> {
        val responseNames = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetStoredTripQuery.GetStoredTrip {
            var typename: String? = null

            while (true) {
                when (reader.selectName(responseNames)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // Read the same object again for the fragment fields
            reader.rewind()
            // After the rewind, TripAdapter reads from the start of the buffered object, so it
            // sees the fields the loop above went past.
            val storedTripFragment = TripAdapters.TripAdapter.fromJson(reader, customScalarAdapters)

            if (typename == null) {
                missingField(reader, "__typename")
            }
            return GetStoredTripQuery.GetStoredTrip(typename, storedTripFragment)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetStoredTripQuery.GetStoredTrip) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // The trip fragment's fields follow __typename inside the object that obj(true) opened
            // in StoredTripAdapter.toJson.
            TripAdapters.TripAdapter.toJson(writer, customScalarAdapters, value.storedTripFragment)
        }
    }
}
