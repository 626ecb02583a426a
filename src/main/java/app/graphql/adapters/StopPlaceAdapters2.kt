/*
 * Converts the StopPlaceLinesQuery response between JSON and its Kotlin model. The data adapter
 * reads the optional stopPlace_v2 object. The node adapter scans it for __typename, rewinds to the
 * start of the same buffered object and lets the QuaysAdapter fragment adapter read the remaining
 * fields. Writing emits __typename followed by the fragment's fields in one JSON object.
 */
package app.graphql.adapters

import app.fragments.StopPlaceWithQuaysAndLinesFragmentAdapters
import app.graphql.StopPlaceLinesQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object StopPlaceAdapters2 {

    object StopPlaceDataAdapter : Adapter<StopPlaceLinesQuery.Data> {
        val keys: List<String> = listOf("stopPlace_v2")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StopPlaceLinesQuery.Data {
            var stopPlaceValue: StopPlaceLinesQuery.StopPlace_v2? = null
            while (true) {
                when (reader.selectName(keys)) {
                    // obj(true) buffers the object so the node adapter's rewind works, and
                    // nullable() turns a JSON null into a null value instead of calling the node
                    // adapter.
                    0 -> stopPlaceValue = StopPlaceNodeAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // No missingField check is made here, so stopPlace_v2 is null both when the key is
            // absent and when its value is null.
            return StopPlaceLinesQuery.Data(stopPlaceValue)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StopPlaceLinesQuery.Data) {
            writer.name("stopPlace_v2")
            StopPlaceNodeAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.stopPlace_v2)
        }
    }

    object StopPlaceNodeAdapter : Adapter<StopPlaceLinesQuery.StopPlace_v2> {
        val keys: List<String> = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StopPlaceLinesQuery.StopPlace_v2 {
            var typenameValue: String? = null

            while (true) {
                when (reader.selectName(keys)) {
                    0 -> typenameValue = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Rewind and read the fragment fields from the same object
            reader.rewind()
            val stopPlaceAdapter = StopPlaceWithQuaysAndLinesFragmentAdapters.QuaysAdapter.fromJson(reader, customScalarAdapters)

            // missingField throws, which also lets the compiler treat typenameValue as non-null in
            // the constructor call. The fragment has already been read by this point.
            if (typenameValue == null) {
                missingField(reader, "__typename")
            }
            return StopPlaceLinesQuery.StopPlace_v2(typenameValue, stopPlaceAdapter)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StopPlaceLinesQuery.StopPlace_v2) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

            // The fragment adapter writes its fields without opening a new object; the obj()
            // wrapper in the data adapter supplies the braces.
            StopPlaceWithQuaysAndLinesFragmentAdapters.QuaysAdapter.toJson(writer, customScalarAdapters, value.stopPlaceWithQuaysAndLinesFragment)
        }
    }
}
