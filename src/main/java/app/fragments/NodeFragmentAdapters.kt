/*
 * Converts a PlaceFragment between JSON and objects in two passes over one JSON object. The
 * adapter reads __typename, rewinds, and lets PlaceInterfaceFragmentAdapters.PlaceAdapter read the
 * fields of that same object. Writing puts __typename and the place fields side by side in a
 * single object.
 */
package app.fragments

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import java.io.IOException

internal object NodeFragmentAdapters {
    /**
     * Reads a PlaceFragment as __typename plus the PlaceInterfaceFragmentAdapters fields of the same object. A
     * missing __typename throws via missingField.
     */
    object NodeFragmentAdapter : Adapter<PlaceFragment> {
        val fieldNames = listOf("__typename")

        @Throws(IOException::class)
        override fun fromJson(
            reader:               JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): PlaceFragment {
            var typename: String? = null
            // Only __typename is matched here. The rewind() below needs a reader that can return
            // to the start of the current object, such as one buffered by obj(true).
            while (true) {
                when (reader.selectName(fieldNames)) {
                    0    -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // read the same object again for the fragment's fields
            reader.rewind()
            val placeFragment = PlaceInterfaceFragmentAdapters.PlaceAdapter.fromJson(
                reader, customScalarAdapters
            )
            return PlaceFragment(
                typenameText   = typename ?: missingField(reader, "__typename"),
                placeInterface = placeFragment
            )
        }

        @Throws(IOException::class)
        override fun toJson(
            writer:               JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value:                PlaceFragment
        ) {
            // No beginObject or endObject is written, so the caller must open the object first and
            // close it afterwards.
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            PlaceInterfaceFragmentAdapters.PlaceAdapter.toJson(
                writer, customScalarAdapters, value.placeInterface
            )
        }
    }
}
