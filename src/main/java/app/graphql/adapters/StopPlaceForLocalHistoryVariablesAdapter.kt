/*
 * Writes the query variables as a single id field taken from stopPlaceId.
 */
package app.graphql.adapters

import app.graphql.StopPlaceForLocalHistoryQuery
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter

object StopPlaceForLocalHistoryVariablesAdapter {
  fun writeIdInput(writer: JsonWriter, value: StopPlaceForLocalHistoryQuery, customScalarAdapters: CustomScalarAdapters, sendNulls: Boolean) {
    // The JSON name id differs from the property name; writer.name needs the caller to have opened
    // the enclosing object.
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.stopPlaceId)
  }
}
