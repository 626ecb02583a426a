/*
 * Reads and writes StopPlaceWithQuaysAndLinesFragment from Apollo JSON, where each object carries
 * its own fields and a nested fragment's fields side by side. QuaysAdapter reads __typename and
 * the quays list, then rewinds and hands the same object to
 * StopPlaceFragmentV2Adapters.TransportQueryAdapter. Each quay goes through TypenameAdapter, which
 * does the same with LineAdapters.LineAdapter. Writing runs in the same order: the adapter's own
 * fields go first, then the nested adapter adds its fields into the same object.
 */
package app.fragments

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

object StopPlaceWithQuaysAndLinesFragmentAdapters {
    object TypenameAdapter : Adapter<StopPlaceWithQuaysAndLinesFragment.Quay> {
        val responseNames: List<String> = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StopPlaceWithQuaysAndLinesFragment.Quay {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(responseNames)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // Rewind so the fragment adapter reads the same object's fields
            reader.rewind()
            // The result is stored as quayWithLinesFragment, and its fields come from this same
            // JSON object rather than a nested one.
            val quayWithLinesFragment = LineAdapters.LineAdapter.fromJson(reader, customScalarAdapters)

            return StopPlaceWithQuaysAndLinesFragment.Quay(
                __typename = __typename ?: missingField(reader, "__typename"),
                quayWithLinesFragment = quayWithLinesFragment,
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StopPlaceWithQuaysAndLinesFragment.Quay) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

            // No field name is written before this call, so the nested adapter's fields land in
            // the same object as __typename.
            LineAdapters.LineAdapter.toJson(writer, customScalarAdapters, value.quayWithLinesFragment)
        }
    }

    object QuaysAdapter : Adapter<StopPlaceWithQuaysAndLinesFragment> {
        val responseNames: List<String> = listOf("__typename", "quays")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StopPlaceWithQuaysAndLinesFragment {
            var __typename: String? = null
            var quays: List<StopPlaceWithQuaysAndLinesFragment.Quay>? = null

            loop@ while (true) {
                when (reader.selectName(responseNames)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    // obj(true) buffers each quay object so TypenameAdapter can rewind within it,
                    // and list() applies that to every element of the quays array.
                    1 -> quays = TypenameAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }

            // Rewind so the fragment adapter reads the same object's fields
            reader.rewind()
            val stopPlaceFragmentV2 = StopPlaceFragmentV2Adapters.TransportQueryAdapter.fromJson(reader, customScalarAdapters)

            // A missing __typename or quays makes missingField throw instead of building a partial
            // fragment.
            return StopPlaceWithQuaysAndLinesFragment(
                __typename = __typename ?: missingField(reader, "__typename"),
                quays = quays ?: missingField(reader, "quays"),
                stopPlaceFragment_v2 = stopPlaceFragmentV2,
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StopPlaceWithQuaysAndLinesFragment) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

            writer.name("quays")
            // The same buffered list wrapper used for reading writes each quay as its own JSON
            // object inside the quays array.
            TypenameAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.quays)

            StopPlaceFragmentV2Adapters.TransportQueryAdapter.toJson(writer, customScalarAdapters, value.stopPlaceFragment_v2)
        }
    }
}
