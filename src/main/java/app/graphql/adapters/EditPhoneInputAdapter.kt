/*
 * Writes the DisableMfaMutation variables as two string pairs, phoneNumber then editToken, into a
 * JSON object the caller has already opened and also closes.
 */
package app.graphql.adapters

import app.graphql.DisableMfaMutation
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter

object EditPhoneInputAdapter {
  fun write(
    writer: JsonWriter,
    value: DisableMfaMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaults: Boolean,
  ) {
    writer.name("phoneNumber")
    StringAdapter.toJson(writer, customScalarAdapters, value.phoneNumber)
    writer.name("editToken")
    StringAdapter.toJson(writer, customScalarAdapters, value.editToken)
  }
}
