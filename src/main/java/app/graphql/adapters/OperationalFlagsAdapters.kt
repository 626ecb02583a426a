/*
 * Reads and writes the JSON response of GetOperationalFlagsQuery, which is a list of flags, each
 * with a name and an enabled value. OperationalFlagsAdapter takes the "operationalFlags" array and
 * passes each element to OperationalFlagAdapter, wrapped with obj() for the object braces and
 * list() for the array. Both directions use the same field names in the same order.
 */
package app.graphql.adapters

import app.graphql.GetOperationalFlagsQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

object OperationalFlagsAdapters {
    object OperationalFlagsAdapter : Adapter<GetOperationalFlagsQuery.Data> {
        val RESPONSE_NAMES = listOf(
            "operationalFlags",
        )

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): GetOperationalFlagsQuery.Data {
            var operationalFlags: List<GetOperationalFlagsQuery.OperationalFlag>? = null

            // The loop ends once selectName returns anything other than 0, and a repeated key
            // replaces the earlier list.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // list() reads a JSON array and obj() reads each element as an object, so
                    // [{"name":"a","enabled":true}] becomes a one-element list. An empty array
                    // gives an empty list, which is not null and passes the check below.
                    0 -> operationalFlags = OperationalFlagAdapter.obj()
                        .list().fromJson(reader, customScalarAdapters)

                    else -> break
                }
            }

            return GetOperationalFlagsQuery.Data(
                operationalFlags = operationalFlags ?: missingField(
                    reader,
                    "operationalFlags",
                ),
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: GetOperationalFlagsQuery.Data,
        ) {
            writer.name("operationalFlags")
            OperationalFlagAdapter.obj().list().toJson(
                writer,
                customScalarAdapters,
                value.operationalFlags,
            )
        }
    }

    object OperationalFlagAdapter : Adapter<GetOperationalFlagsQuery.OperationalFlag> {
        val RESPONSE_NAMES = listOf(
            "name",
            "enabled",
        )

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): GetOperationalFlagsQuery.OperationalFlag {
            var name: String? = null
            var enabled: Boolean? = null

            // Example: {"name":"a","enabled":false} sets index 0 and then index 1. The false value
            // is kept, because ?: below replaces only null.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> enabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // A flag object missing either key makes missingField throw rather than getting a
            // default.
            return GetOperationalFlagsQuery.OperationalFlag(
                name = name ?: missingField(reader, "name"),
                enabled = enabled ?: missingField(reader, "enabled"),
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: GetOperationalFlagsQuery.OperationalFlag,
        ) {
            // Keys are written without beginObject or endObject; the obj() wrapper in
            // OperationalFlagsAdapter supplies the braces.
            writer.name("name")
            StringAdapter.toJson(writer, customScalarAdapters, value.name)
            writer.name("enabled")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.enabled)
        }
    }
}
