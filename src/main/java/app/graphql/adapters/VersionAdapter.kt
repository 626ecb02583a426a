/*
 * Writes the query's version value as a field named "version", encoded as an integer by
 * IntAdapter, into an object the caller has already opened.
 */
package app.graphql.adapters

import com.apollographql.apollo.api.CustomScalarAdapters
import app.graphql.GetStringsQuery
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.IntAdapter

public object VersionAdapter {
  public fun writeVersion(
    writer: JsonWriter,
    `value`: GetStringsQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("version")
    IntAdapter.toJson(writer, customScalarAdapters, value.version)
  }
}
