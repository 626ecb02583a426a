/*
 * Converts the zones query response between JSON and typed models. ZonesListAdapter reads the
 * zones_v2 array and hands each element to ZoneDetailAdapter, which reads an optional description,
 * a required discoverable flag, an optional message and a required zone. A message is read as
 * `__typename`, then the reader is rewound and a styled-text fragment adapter reads the rest of
 * that object. A zone is a plain object with an id, a name and an optional legacy id. Each toJson
 * writes fields in RESPONSE_FIELDS order through the same nested adapters.
 */
package app.graphql.adapters

import app.fragments.StyledTextAdapters
import app.graphql.GetZonesQuery
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

/**
 * GraphQL response adapters and field metadata for zones queries.
 */
object ZonesAdapters {

    /**
     * JSON adapter for the GetZones query.
     */
    object ZonesListAdapter : com.apollographql.apollo.api.Adapter<GetZonesQuery.Data> {
        private val RESPONSE_FIELDS = listOf("zones_v2")

        val responseFields: List<String>
            get() = RESPONSE_FIELDS

        /**
         * Reads the root object; zone entries are parsed through obj().list() without buffering,
         * because ZoneDetailAdapter never rewinds.
         */
        override fun fromJson(
            reader: com.apollographql.apollo.api.json.JsonReader,
            customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters
        ): GetZonesQuery.Data {
            var zoneItems: List<GetZonesQuery.ZoneEntry>? = null
            while (true) {
                when (reader.selectName(RESPONSE_FIELDS)) {
                    0 -> zoneItems = ZoneDetailAdapter.obj().list()
                        .fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // An absent array fails the parse; an empty array is accepted and yields an empty
            // list.
            if (zoneItems == null) {
                com.apollographql.apollo.api.missingField(reader, "zones_v2")
            }
            return GetZonesQuery.Data(zoneItems)
        }

        override fun toJson(
            writer: com.apollographql.apollo.api.json.JsonWriter,
            customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters,
            value: GetZonesQuery.Data
        ) {
            // The model property keeps the JSON key name zones_v2, so this field and the key match
            // one to one.
            writer.name("zones_v2")
            ZoneDetailAdapter.obj().list()
                .toJson(writer, customScalarAdapters, value.zones_v2)
        }
    }

    /**
     * JSON adapter for zone messages.
     */
    object ZoneRefAdapter : com.apollographql.apollo.api.Adapter<GetZonesQuery.Message> {
        private val RESPONSE_FIELDS = listOf("__typename")

        val responseFields: List<String>
            get() = RESPONSE_FIELDS

        /**
         * Two passes over one buffered object: the loop captures `__typename`, then the reader is
         * rewound so the styled-text fragment adapter can read the message fields from the start.
         */
        override fun fromJson(
            reader: com.apollographql.apollo.api.json.JsonReader,
            customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters
        ): GetZonesQuery.Message {
            var typenameValue: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_FIELDS)) {
                    0 -> typenameValue = com.apollographql.apollo.api.StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // The fragment fields are read from the start of the same object.
            reader.rewind()
            // Relies on the rewind above and on the caller wrapping this adapter with obj(true),
            // as ZoneDetailAdapter does.
            val messageFragment = StyledTextAdapters.StyledTextAdapter.fromJson(reader, customScalarAdapters)
            // Checked after the fragment parse; missingField raises an error naming the field
            // instead of returning.
            if (typenameValue == null) {
                com.apollographql.apollo.api.missingField(reader, "__typename")
            }
            return GetZonesQuery.Message(typenameValue, messageFragment)
        }

        override fun toJson(
            writer: com.apollographql.apollo.api.json.JsonWriter,
            customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters,
            value: GetZonesQuery.Message
        ) {
            writer.name("__typename")
            com.apollographql.apollo.api.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // Writes the styled-text fields into the same object as `__typename`, keeping the
            // message flat.
            StyledTextAdapters.StyledTextAdapter.toJson(writer, customScalarAdapters, value.messageFragment)
        }
    }

    /**
     * JSON adapter for zone entries.
     */
    object ZoneAdapter : com.apollographql.apollo.api.Adapter<GetZonesQuery.Zone> {
        /**
         * Only legacyId may be null; id and name are checked after the loop.
         */
        private val RESPONSE_FIELDS = listOf("id", "name", "legacyId")

        val responseFields: List<String>
            get() = RESPONSE_FIELDS

        override fun fromJson(
            reader: com.apollographql.apollo.api.json.JsonReader,
            customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters
        ): GetZonesQuery.Zone {
            var zoneId: String? = null
            var zoneName: String? = null
            var zoneLegacyId: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_FIELDS)) {
                    0 -> zoneId = com.apollographql.apollo.api.StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> zoneName = com.apollographql.apollo.api.StringAdapter.fromJson(reader, customScalarAdapters)
                    // NullableStringAdapter accepts a JSON null, and legacyId has no missingField
                    // check, so a null or absent key both leave it null; for example,
                    // `{"id":"z1","name":"North"}` gives Zone("z1", "North", null).
                    2 -> zoneLegacyId = com.apollographql.apollo.api.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // id is checked before name, so when both are absent the id error is raised.
            if (zoneId == null) {
                com.apollographql.apollo.api.missingField(reader, "id")
            }
            if (zoneName == null) {
                com.apollographql.apollo.api.missingField(reader, "name")
            }
            return GetZonesQuery.Zone(zoneId, zoneName, zoneLegacyId)
        }

        override fun toJson(
            writer: com.apollographql.apollo.api.json.JsonWriter,
            customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters,
            value: GetZonesQuery.Zone
        ) {
            writer.name("id")
            com.apollographql.apollo.api.StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("name")
            com.apollographql.apollo.api.StringAdapter.toJson(writer, customScalarAdapters, value.name)
            writer.name("legacyId")
            // legacyId is always written, as JSON null when the value is null, rather than being
            // left out.
            com.apollographql.apollo.api.NullableStringAdapter.toJson(writer, customScalarAdapters, value.legacyId)
        }
    }

    /**
     * JSON adapter for zone details.
     */
    object ZoneDetailAdapter : com.apollographql.apollo.api.Adapter<GetZonesQuery.ZoneEntry> {
        /**
         * The JSON key description_v2 maps to the model's description property, as toJson shows.
         */
        private val RESPONSE_FIELDS = listOf("description_v2", "isDiscoverable", "message", "zone")

        val responseFields: List<String>
            get() = RESPONSE_FIELDS

        override fun fromJson(
            reader: com.apollographql.apollo.api.json.JsonReader,
            customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters
        ): GetZonesQuery.ZoneEntry {
            var descriptionValue: String? = null
            var isDiscoverable: Boolean? = null
            var messageValue: GetZonesQuery.Message? = null
            var zoneValue: GetZonesQuery.Zone? = null
            while (true) {
                when (reader.selectName(RESPONSE_FIELDS)) {
                    // The description may be JSON null or absent; both leave descriptionValue
                    // null.
                    0 -> descriptionValue = com.apollographql.apollo.api.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> isDiscoverable = com.apollographql.apollo.api.BooleanAdapter.fromJson(reader, customScalarAdapters)
                    // The message is buffered so that ZoneRefAdapter can rewind, and nullable()
                    // lets a JSON null yield a null message without calling ZoneRefAdapter.
                    2 -> messageValue = ZoneRefAdapter.obj(true).nullable()
                        .fromJson(reader, customScalarAdapters)
                    3 -> zoneValue = ZoneAdapter.obj()
                        .fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Only isDiscoverable and zone are required, and they are checked in that order;
            // description and message have no check.
            if (isDiscoverable == null) {
                com.apollographql.apollo.api.missingField(reader, "isDiscoverable")
            }
            val isDiscoverableValue = isDiscoverable
            if (zoneValue == null) {
                com.apollographql.apollo.api.missingField(reader, "zone")
            }
            return GetZonesQuery.ZoneEntry(descriptionValue, isDiscoverableValue, messageValue, zoneValue)
        }

        /**
         * Writes the model's description under the key description_v2, so the output keys match
         * the ones fromJson reads.
         */
        override fun toJson(
            writer: com.apollographql.apollo.api.json.JsonWriter,
            customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters,
            value: GetZonesQuery.ZoneEntry
        ) {
            writer.name("description_v2")
            com.apollographql.apollo.api.NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
            writer.name("isDiscoverable")
            com.apollographql.apollo.api.BooleanAdapter.toJson(writer, customScalarAdapters, value.isDiscoverable)
            writer.name("message")
            // Uses the same buffered, nullable wrapper as reading, so a null message is written as
            // JSON null.
            ZoneRefAdapter.obj(true).nullable()
                .toJson(writer, customScalarAdapters, value.message)
            writer.name("zone")
            ZoneAdapter.obj()
                .toJson(writer, customScalarAdapters, value.zone)
        }
    }
}
