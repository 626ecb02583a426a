/*
 * Writes the id of a DismissNoticeMutation as an "id" string field into a JSON object the caller
 * has already opened; there is no reading side.
 */
package app.graphql.adapters

import app.graphql.DismissNoticeMutation
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter

object IdInputAdapter {
  fun write(
    writer: JsonWriter,
    value: DismissNoticeMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: kotlin.Boolean,
  ) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
  }
}
