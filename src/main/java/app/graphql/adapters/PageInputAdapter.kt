/*
 * Writes the optional paging variables of a GetReceiptsQuery into an already open JSON object;
 * each key appears only when its Optional is Present.
 */
package app.graphql.adapters

import app.graphql.GetReceiptsQuery
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present

object PageInputAdapter {
  fun write(
    writer: JsonWriter,
    value: GetReceiptsQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: kotlin.Boolean,
  ) {
    if (value.cursor is Optional.Present) {
      writer.name("cursor")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.cursor)
    }
    // Present(null) writes "limit": null through the nullable adapter; for example, cursor Absent
    // and limit Present(20) yield just "limit":20 in the object.
    if (value.limit is Optional.Present) {
      writer.name("limit")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.limit)
    }
  }
}
