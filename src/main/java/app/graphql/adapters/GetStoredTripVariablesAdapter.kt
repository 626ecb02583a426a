/*
 * Emits GetStoredTripQuery's id variable as a single "id" string entry into the caller's JSON
 * writer, leaving the opening and closing of the enclosing object to the caller.
 */
package app.graphql.adapters

import app.graphql.GetStoredTripQuery
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter

/**
 * Writes the variables of [GetStoredTripQuery].
 */
public object `GetStoredTripVariablesAdapter` {
  public fun writeId(
    writer: com.apollographql.apollo.api.json.JsonWriter,
    `value`: `GetStoredTripQuery`,
    customScalarAdapters: `CustomScalarAdapters`,
    includeDefaults: Boolean,
  ) {
    writer.name("id")
    StringAdapter.`toJson`(writer, customScalarAdapters, value.id)
  }
}
