/*
 * Writes the previewed notice mutation's single variable as the string field id, with no
 * surrounding braces, so the caller must open and close the enclosing JSON object.
 */
package app.graphql.adapters

import app.graphql.PreviewedNoticeMutation
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter

object PreviewedNoticeInputAdapter {
  fun writeIdInput(
    writer: JsonWriter,
    `value`: PreviewedNoticeMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaults: Boolean,
  ) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
  }
}
