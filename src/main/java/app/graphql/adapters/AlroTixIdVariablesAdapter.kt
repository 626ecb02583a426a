package app.graphql.adapters

import app.graphql.SuspendAlroTixMutation
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter

public object AlroTixIdVariablesAdapter {
  @Suppress("UNUSED_PARAMETER")
  public fun writeAlroTixId(
    writer: JsonWriter,
    `value`: SuspendAlroTixMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // Writes only the name/value pair, so the enclosing object must already be open.
    // withDefaultValues is unused and alroTixId is always written.
    writer.name("alroTixId")
    StringAdapter.toJson(writer, customScalarAdapters, value.alroTixId)
  }
}
