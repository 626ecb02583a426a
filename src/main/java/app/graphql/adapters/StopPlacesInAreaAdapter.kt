/*
 * Converts the stop-places-in-area query response between JSON and its Data model.
 * StopPlacesDataAdapter reads the stopPlacesInArea_v3 array and hands each element, buffered by
 * obj(true), to StopPlaceItemAdapter. That adapter reads __typename, rewinds, and reads the whole
 * element again through ZoneAdapters.ZoneAdapter. Writing produces one flat object per element,
 * holding __typename beside the fragment's fields.
 */
package app.graphql.adapters

import app.fragments.ZoneAdapters
import app.graphql.StopPlacesInAreaQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

public object StopPlacesInAreaAdapter {
    public object StopPlacesDataAdapter : Adapter<StopPlacesInAreaQuery.Data> {
        public val responseFields: List<String> = listOf("stopPlacesInArea_v3")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StopPlacesInAreaQuery.Data {
            var stopPlaces: List<StopPlacesInAreaQuery.StopPlaceItem>? = null
            while (true) {
                when (reader.selectName(responseFields)) {
                    // Buffering each element lets StopPlaceItemAdapter rewind it; an empty array
                    // yields an empty list, and a field that never appears fails through
                    // missingField below.
                    0 -> stopPlaces = StopPlaceItemAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return StopPlacesInAreaQuery.Data(
                stopPlacesInArea_v3 = stopPlaces ?: missingField(reader, "stopPlacesInArea_v3")
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StopPlacesInAreaQuery.Data) {
            writer.name("stopPlacesInArea_v3")
            // Each item is written as its own object inside the array, the shape fromJson reads
            // back.
            StopPlaceItemAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.stopPlacesInArea_v3)
        }
    }

    public object StopPlaceItemAdapter : Adapter<StopPlacesInAreaQuery.StopPlaceItem> {
        public val responseFields: List<String> = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StopPlacesInAreaQuery.StopPlaceItem {
            var typename: String? = null
            while (true) {
                when (reader.selectName(responseFields)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // The fragment fields are read from the start of the same object
            reader.rewind()
            // The zone fragment is parsed for every element whatever its __typename, taking its
            // fields from the same object rather than a nested one.
            val stopPlaceFragment = ZoneAdapters.ZoneAdapter.fromJson(reader, customScalarAdapters)
            // A missing __typename is only reported through missingField after the fragment pass
            // has already read the element.
            return StopPlacesInAreaQuery.StopPlaceItem(
                __typename = typename ?: missingField(reader, "__typename"),
                stopPlaceFragment_v3 = stopPlaceFragment
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StopPlacesInAreaQuery.StopPlaceItem) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // ZoneAdapter writes its fields into the object the list adapter opened, after
            // __typename, so the output keeps the flat shape fromJson reads back.
            ZoneAdapters.ZoneAdapter.toJson(writer, customScalarAdapters, value.stopPlaceFragment_v3)
        }
    }
}
