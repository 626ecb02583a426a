/*
 * Maps the CurrentZoneQuery response between JSON and its model classes. The field adapter reads
 * an optional currentZone object, and TypenameDataAdapter reads that object twice: once for
 * __typename and once, after rewinding, through NamedEntityAdapters.NamedEntityAdapter for the
 * fragment fields held in the same object.
 */
package app.graphql.adapters

import app.fragments.NamedEntityAdapters
import app.graphql.CurrentZoneQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object CurrentZoneAdapters {
    object CurrentZoneFieldAdapter : Adapter<CurrentZoneQuery.Data> {
        val RESPONSE_NAMES = listOf("currentZone")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CurrentZoneQuery.Data {
            var currentZone: CurrentZoneQuery.CurrentZone? = null

            loop@while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // nullable() lets a JSON null become a null currentZone. A missing key also
                    // leaves currentZone null, since Data is built without a missingField check.
                    0 -> currentZone = TypenameDataAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }

            return CurrentZoneQuery.Data(currentZone)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CurrentZoneQuery.Data) {
            writer.name("currentZone")
            TypenameDataAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.currentZone)
        }
    }

    object TypenameDataAdapter : Adapter<CurrentZoneQuery.CurrentZone> {
        val RESPONSE_NAMES = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CurrentZoneQuery.CurrentZone {
            var typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // The fragment fields live in the same object, so read it again from the start
            reader.rewind()
            val zoneFragment = NamedEntityAdapters.NamedEntityAdapter.fromJson(reader, customScalarAdapters)
            // The __typename check runs only after the fragment has been read, so a missing
            // typename fails after NamedEntityAdapter has already consumed the object.
            return CurrentZoneQuery.CurrentZone(typename ?: missingField(reader, "__typename"), zoneFragment)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CurrentZoneQuery.CurrentZone) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // The fragment writes its fields into the same object right after __typename, matching
            // how fromJson reads both from one object.
            NamedEntityAdapters.NamedEntityAdapter.toJson(writer, customScalarAdapters, value.zoneFragmentV2)
        }
    }
}
