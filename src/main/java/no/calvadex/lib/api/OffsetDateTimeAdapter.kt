/*
 * Converts the GraphQL date-time scalars between ISO-8601 instant strings and OffsetDateTime.
 * Reading parses the text as an instant and places it in the device's default time zone. Writing
 * turns the value back into a UTC instant ending in Z, so the offset is dropped but the moment is
 * kept.
 */
package no.calvadex.lib.api

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import java.time.Instant
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter

class OffsetDateTimeAdapter : Adapter<OffsetDateTime> {
    val formatter: DateTimeFormatter = DateTimeFormatter.ISO_INSTANT

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): OffsetDateTime {
        return OffsetDateTime.ofInstant(
            Instant.from(formatter.parse(reader.nextString())),
            ZoneId.systemDefault(),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: OffsetDateTime,
    ) {
        // ISO_INSTANT converts to UTC first, so a value at +02:00 is written two hours earlier,
        // with Z.
        val instant = value.format(formatter)
        writer.value(instant)
    }
}
