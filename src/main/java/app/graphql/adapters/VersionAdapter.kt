package app.graphql.adapters

import com.apollographql.apollo.api.CustomScalarAdapters
import app.graphql.GetStringsQuery
import json.JsonWriter

public object VersionAdapter {
  public fun writeVersion(
    writer: JsonWriter,
    `value`: GetStringsQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // Writes only the version field of the query, under the key "version".
    writer.name("version")
    com.apollographql.apollo.api.b_2.b.toJson(writer, customScalarAdapters, value.version)
  }
}
