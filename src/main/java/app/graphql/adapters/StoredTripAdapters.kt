/*
 * Converts the JSON response of the getVelleVo query to and from VelleVoQuery.Data.
 * VelleVoResponseAdapter reads the top-level field and passes each list element to
 * StoredTripAdapter. StoredTripAdapter reads __typename, rewinds, and lets the fragment adapter
 * read the same object again into a StoredTripFragment. The rewind relies on the list wrapping
 * StoredTripAdapter with obj(true), which buffers each element. Writing follows the same order,
 * putting __typename and the fragment's fields into one object.
 */
package app.graphql.adapters

import app.fragments.StoredTripFragment
import app.fragments.TripAdapters
import app.graphql.VelleVoQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import java.io.IOException

object StoredTripAdapters {

    object VelleVoResponseAdapter : Adapter<VelleVoQuery.Data> {

        /**
         * Field names that selectName matches against; the index it returns picks the branch in
         * the when below.
         */
        val responseFields = listOf("getVelleVo")

        @Throws(IOException::class)
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VelleVoQuery.Data {
            var velleVo: List<VelleVoQuery.GetStoredTrip>? = null

            // Keeps reading names until selectName gives a value outside the listed indices, which
            // stops the loop.
            loop@ while (true) {
                when (reader.selectName(responseFields)) {
                    // obj(true) buffers each trip object so StoredTripAdapter can rewind inside
                    // it, and list() applies that to every element of the JSON array.
                    0 -> velleVo = StoredTripAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // If the key never appeared, missingField raises an error instead of building Data
            // with a null list.
            if (velleVo == null) {
                missingField(reader, "getVelleVo")
            }

            return VelleVoQuery.Data(velleVo)
        }

        @Throws(IOException::class)
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VelleVoQuery.Data) {
            writer.name("getVelleVo")
            // Uses the same obj(true).list() chain as reading, so each element is written as its
            // own object.
            StoredTripAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.getVelleVo)
        }
    }
    
    object StoredTripAdapter : Adapter<VelleVoQuery.GetStoredTrip> {

        /**
         * Only __typename is picked up on this first pass; the other keys are left to the fragment
         * adapter after the rewind.
         */
        val responseFields = listOf("__typename")

        @Throws(IOException::class)
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VelleVoQuery.GetStoredTrip {
            var typename: String? = null
            var storedTripFragment: StoredTripFragment? = null

            loop@ while (true) {
                when (reader.selectName(responseFields)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // Go back to the start of the object so the fragment adapter reads it again
            reader.rewind()
            // The fragment is built from whatever fields TripAdapters.TripAdapter selects in that
            // object, not only __typename.
            storedTripFragment = TripAdapters.TripAdapter.fromJson(reader, customScalarAdapters)
            // Checked after the fragment is read, so an object without __typename still passes
            // through the fragment adapter before the error.
            if (typename == null) {
                missingField(reader, "__typename")
            }

            return VelleVoQuery.GetStoredTrip(
                __typename = typename,
                storedTripFragment = storedTripFragment,
            )
        }

        @Throws(IOException::class)
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VelleVoQuery.GetStoredTrip) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // Writes the fragment's fields right after __typename with no name of their own, so
            // they go into the same JSON object the obj wrapper opened.
            TripAdapters.TripAdapter.toJson(writer, customScalarAdapters, value.storedTripFragment)
        }
    }
}
