/*
 * Converts the zonesBetween query response between JSON and ZonesBetweenQuery objects.
 * ZonesBetweenAdapter reads the top-level field and passes its object, buffered, to
 * ZoneEntryAdapter. ZoneEntryAdapter reads __typename, rewinds, and lets
 * RouteAdapters.RouteAdapter parse the same object into the fragment. Writing reverses this and
 * puts __typename and the fragment's fields side by side in one JSON object.
 */
package app.graphql.adapters

import app.fragments.RouteAdapters
import app.graphql.ZonesBetweenQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

object ZonesResponseAdapter {

    object ZonesBetweenAdapter : Adapter<ZonesBetweenQuery.Data> {

        private val RESPONSE_FIELDS = listOf("zonesBetween")

        val responseFields: List<String> get() = RESPONSE_FIELDS

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ZonesBetweenQuery.Data {
            var zonesBetweenField: ZonesBetweenQuery.ZonesBetween? = null

            while (true) {
                when (reader.selectName(RESPONSE_FIELDS)) {
                    // obj(true) buffers the nested object so that ZoneEntryAdapter can call rewind
                    // on it; without the buffer the reader could not go back over fields it had
                    // already consumed.
                    0 -> zonesBetweenField = ZoneEntryAdapter.obj(true).fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return ZonesBetweenQuery.Data(
                zonesBetween = zonesBetweenField ?: missingField(reader, "zonesBetween")
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: ZonesBetweenQuery.Data,
        ) {
            writer.name("zonesBetween")
            ZoneEntryAdapter.obj(true).toJson(writer, customScalarAdapters, value.zonesBetween)
        }
    }

    object ZoneEntryAdapter : Adapter<ZonesBetweenQuery.ZonesBetween> {

        private val RESPONSE_FIELDS = listOf("__typename")
        val responseFields: List<String> get() = RESPONSE_FIELDS

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): ZonesBetweenQuery.ZonesBetween {
            var typeName: String? = null

            // This pass picks out only __typename; every other field is left for the fragment
            // adapter after the rewind.
            while (true) {
                when (reader.selectName(RESPONSE_FIELDS)) {
                    0 -> typeName = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // Read the same object again for the fragment fields.
            reader.rewind()
            val zoneBetweenFragment = RouteAdapters.RouteAdapter.fromJson(reader, customScalarAdapters)
            // The typename check runs only after the fragment has been read, so a missing
            // __typename is reported once both passes are done.
            return ZonesBetweenQuery.ZonesBetween(
                __typename = typeName ?: missingField(reader, "__typename"),
                zoneBetweenFragment = zoneBetweenFragment
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: ZonesBetweenQuery.ZonesBetween
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // The fragment adapter writes its fields into the current object without opening a new
            // one, so they sit next to __typename.
            RouteAdapters.RouteAdapter.toJson(writer, customScalarAdapters, value.zoneBetweenFragment)
        }
    }
}
