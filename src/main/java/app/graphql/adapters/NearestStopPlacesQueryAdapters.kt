/*
 * Decodes and encodes the data of the nearby query: the top-level adapter reads the
 * nearestStopPlaces_v3 list and hands each element to the per-element adapter, which reads
 * __typename and then reads the same object again through ZoneAdapters.ZoneAdapter for the
 * fragment fields. Elements are wrapped with obj(true), a buffered object adapter, and that
 * buffering is what lets the element reader rewind to the start of the object. Writing mirrors
 * reading: first the list name, then for each element its __typename followed by the fragment's
 * own fields inside the same object.
 */
package app.graphql.adapters

import app.fragments.ZoneAdapters
import app.graphql.NearbyQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

/** Adapters for nearest stop place query responses. */
object NearestStopPlacesQueryAdapters {
    object NearestStopPlacesAdapter : Adapter<NearbyQuery.Data> {
        val responseNames = listOf("nearestStopPlaces_v3")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NearbyQuery.Data {
            var nearestStopPlaces: List<NearbyQuery.NearestStopPlaces_v3>? = null

            while (true) {
                when (reader.selectName(responseNames)) {
                    0 -> {
                        // Each list element is buffered before NearestStopPlacesTypenameAdapter
                        // sees it. Without the true flag, the rewind in that adapter would have
                        // nothing to go back over.
                        nearestStopPlaces = NearestStopPlacesTypenameAdapter.obj(true).list()
                            .fromJson(reader, customScalarAdapters)
                    }
                    else -> break
                }
            }

            // missingField throws instead of returning, so the list is non-null from here on. An
            // empty JSON array is still accepted and gives an empty list.
            if (nearestStopPlaces == null) {
                missingField(reader, "nearestStopPlaces_v3")
            }
            return NearbyQuery.Data(nearestStopPlaces)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NearbyQuery.Data) {
            writer.name("nearestStopPlaces_v3")
            NearestStopPlacesTypenameAdapter.obj(true).list().toJson(
                writer,
                customScalarAdapters,
                value.nearestStopPlaces_v3,
            )
        }
    }

    object NearestStopPlacesTypenameAdapter : Adapter<NearbyQuery.NearestStopPlaces_v3> {
        val responseNames = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NearbyQuery.NearestStopPlaces_v3 {
            var typename: String? = null

            while (true) {
                when (reader.selectName(responseNames)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // Read the same object again for the fragment fields
            reader.rewind()
            // The rewound reader starts again at the first field of the element, so the fragment
            // adapter sees every field, including the ones the loop above went past.
            val stopPlaceFragment = ZoneAdapters.ZoneAdapter.fromJson(reader, customScalarAdapters)

            // This check runs only after the fragment has been parsed, so a failure inside the
            // fragment adapter surfaces before a missing __typename does.
            if (typename == null) {
                missingField(reader, "__typename")
            }
            return NearbyQuery.NearestStopPlaces_v3(typename, stopPlaceFragment)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NearbyQuery.NearestStopPlaces_v3) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // The fragment writes its fields straight into the element object that obj(true)
            // opened, next to __typename, not as a nested object.
            ZoneAdapters.ZoneAdapter.toJson(writer, customScalarAdapters, value.stopPlaceFragment_v3)
        }
    }
}
