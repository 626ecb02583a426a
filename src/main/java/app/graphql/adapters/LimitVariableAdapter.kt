/*
 * Writes GetFixedVelleVoQuery's optional limit variable, using Optional to tell an omitted
 * variable from an explicit null.
 */
package app.graphql.adapters

import app.graphql.GetFixedVelleVoQuery
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.present

/**
 * Writes the variables of GetFixedVelleVoQuery as JSON.
 */
object LimitVariableAdapter {

  fun writeLimit(writer: com.apollographql.apollo.api.json.JsonWriter, value: GetFixedVelleVoQuery, customScalarAdapters: CustomScalarAdapters, withDefaults: Boolean) {
    // Absent leaves the key out entirely. Present(null) writes "limit": null and Present(10)
    // writes "limit": 10, through NullableIntAdapter.present(), which unwraps the Present value.
    if(value.limit is Optional.Present) {
      writer.name("limit")
      NullableIntAdapter.present().toJson(
        writer,
        customScalarAdapters,
        value.limit as Optional.Present<Int?>
      )
    }
  }
}
