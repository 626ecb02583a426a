/*
 * Reads and writes the data of the delete-stored-trip mutation, a single string under
 * deleteStoredTrip. fromJson collects the string with selectName and StringAdapter, and toJson
 * writes the key followed by the value.
 */
package app.graphql.adapters

import app.graphql.DeleteStoredTripMutation
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import java.io.IOException

object DeleteStoredTripResponseAdapters {
    object DeleteStoredTripAdapter : Adapter<DeleteStoredTripMutation.DeleteStoredTripData> {

        /**
         * The when in fromJson acts only on index 0 of this list; any other selectName result
         * breaks the loop.
         */
        val responseKeys: List<String> = listOf("deleteStoredTrip")

        @Throws(IOException::class)
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): DeleteStoredTripMutation.DeleteStoredTripData {
            // Remains null unless the key is matched inside the loop.
            var deleteStoredTrip: String? = null
            while (true) {
                when (reader.selectName(responseKeys)) {
                    0 -> deleteStoredTrip = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // A response lacking the key reaches missingField, which throws instead of returning,
            // so the parse fails.
            return DeleteStoredTripMutation.DeleteStoredTripData(
                deleteStoredTrip = deleteStoredTrip ?: missingField(
                    reader,
                    "deleteStoredTrip",
                ),
            )
        }

        @Throws(IOException::class)
        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: DeleteStoredTripMutation.DeleteStoredTripData,
        ) {
            // Writes the name and the string only; the object around them is not opened or closed
            // in this method.
            writer.name("deleteStoredTrip")
            StringAdapter.toJson(writer, customScalarAdapters, value.deleteStoredTrip)
        }
    }
}
