/*
 * Writes the variables of QuayAccessibilityQuery as JSON name-value pairs: quayId as a string,
 * then filter as an array of strings with each element written by StringAdapter. The caller opens
 * and closes the surrounding object.
 */
package app.graphql.adapters

import app.graphql.QuayAccessibilityQuery
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list

object QuayFilterAdapter {
  fun write(
    writer: JsonWriter,
    quayAccessibilityQuery: QuayAccessibilityQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    writer.name("quayId")
    StringAdapter.toJson(writer, customScalarAdapters, quayAccessibilityQuery.quayId)
    writer.name("filter")
    StringAdapter
      .list()
      .toJson(writer, customScalarAdapters, quayAccessibilityQuery.filter)
  }
}
