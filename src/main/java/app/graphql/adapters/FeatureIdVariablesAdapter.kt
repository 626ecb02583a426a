/*
 * Writes the featureId variable of AddEarlyAccessUserMutation as a single name and string value
 * into a JSON object the caller has already opened; withDefaultValues has no effect.
 */
package app.graphql.adapters

import app.graphql.AddEarlyAccessUserMutation
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter

public object FeatureIdVariablesAdapter {
  @Suppress("UNUSED_PARAMETER")
  public fun writeFeatureId(
    writer: JsonWriter,
    `value`: AddEarlyAccessUserMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("featureId")
    StringAdapter.toJson(writer, customScalarAdapters, value.featureId)
  }
}
