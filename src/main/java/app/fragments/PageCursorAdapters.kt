/*
 * Reads and writes a ProductHistoryMobilityFragment, an object made of an id, a cursor and an
 * endDate timestamp. The two strings use the built-in string adapter. endDate is handed to
 * whatever adapter the supplied CustomScalarAdapters holds for DateTimeScalar, so both directions
 * depend on that registration. All three fields are required when reading.
 */
package app.fragments

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import no.calvadex.lib.api.operations.type.DateTimeScalar
import java.time.OffsetDateTime

object PageCursorAdapters {
  object PageCursorAdapter : com.apollographql.apollo.api.Adapter<ProductHistoryMobilityFragment> {
    val responseNames = listOf("id", "cursor", "endDate")

    override fun fromJson(reader: JsonReader, customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters): ProductHistoryMobilityFragment {
      var id: String? = null

      var cursor: String? = null

      var endDate: OffsetDateTime? = null

      while (true) {
        when (reader.selectName(responseNames)) {
          0 -> id = com.apollographql.apollo.api.StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> cursor = com.apollographql.apollo.api.StringAdapter.fromJson(reader, customScalarAdapters)
          // The endDate adapter is looked up from customScalarAdapters on each call. That
          // registered adapter, not this code, decides the timestamp's text format and how the
          // OffsetDateTime is built.
          2 -> endDate = customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTimeScalar.type).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // All three fields are mandatory. They are checked in id, cursor, endDate order, and the
      // first absent one makes missingField throw.
      return ProductHistoryMobilityFragment(
        id = id ?: missingField(reader, "id"),
        cursor = cursor ?: missingField(reader, "cursor"),
        endDate = endDate ?: missingField(reader, "endDate")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters, value: ProductHistoryMobilityFragment) {
      writer.name("id")
      com.apollographql.apollo.api.StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("cursor")
      com.apollographql.apollo.api.StringAdapter.toJson(writer, customScalarAdapters, value.cursor)

      writer.name("endDate")
      // Uses the same DateTimeScalar lookup as fromJson, so a value written here is read back
      // through the same registered adapter.
      customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTimeScalar.type).toJson(writer, customScalarAdapters, value.endDate)
    }

  }
}
