/*
 * Converts the StopPlaceQuery response between JSON and its Data classes. StopPlaceFieldAdapter
 * reads the optional stopPlace_v2 object through StopPlaceItemAdapter, buffered and nullable. The
 * item adapter reads __typename, rewinds, and lets StopPlaceAdapters.StopPlaceDataAdapter parse
 * the fragment from the same object. toJson follows the same path in reverse.
 */
package app.graphql.adapters

import app.fragments.StopPlaceAdapters
import app.graphql.StopPlaceQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object StopPlaceData {
    object StopPlaceFieldAdapter : Adapter<StopPlaceQuery.Data> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StopPlaceQuery.Data {
            var stopPlace: StopPlaceQuery.StopPlace_v2? = null
            // The stop place stays null both when the key never appears and when its value is JSON
            // null, and no missingField check is made.
            while (reader.selectName(RESPONSE_NAMES) == 0) {
                stopPlace = StopPlaceItemAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
            }

            return StopPlaceQuery.Data(
                stopPlace_v2 = stopPlace
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StopPlaceQuery.Data) {
            writer.name("stopPlace_v2")
            StopPlaceItemAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.stopPlace_v2)
        }

        val RESPONSE_NAMES = listOf("stopPlace_v2")
    }

    object StopPlaceItemAdapter : Adapter<StopPlaceQuery.StopPlace_v2> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StopPlaceQuery.StopPlace_v2 {
            var __typename: String? = null
            // The loop exits at the first selectName result other than 0, which is the index of
            // __typename in RESPONSE_NAMES.
            while (reader.selectName(RESPONSE_NAMES) == 0) {
                __typename = StringAdapter.fromJson(reader, customScalarAdapters)
            }
            val __typename_1 = __typename

            // The fragment reads its fields from the same object, so start over
            reader.rewind()
            val fragment = StopPlaceAdapters.StopPlaceDataAdapter.fromJson(reader, customScalarAdapters)
            // This check runs after the fragment is parsed, so a missing typename throws only once
            // StopPlaceDataAdapter has consumed the object.
            if (__typename_1 == null) {
                missingField(reader, "__typename")
            }
            return StopPlaceQuery.StopPlace_v2(
                __typename = __typename_1,
                stopPlaceWithQuaysFragment_v2 = fragment
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StopPlaceQuery.StopPlace_v2) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // The fragment adapter writes its fields into the same object, directly after
            // __typename.
            StopPlaceAdapters.StopPlaceDataAdapter.toJson(writer, customScalarAdapters, value.stopPlaceWithQuaysFragment_v2)
        }

        val RESPONSE_NAMES = listOf("__typename")
    }
}
