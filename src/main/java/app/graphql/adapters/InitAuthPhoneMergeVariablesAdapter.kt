/*
 * Writes the phone merge mutation's one variable, phoneNumber, as a string field into the already
 * open variables object; no other key is written.
 */
package app.graphql.adapters

import app.graphql.InitAuthPhoneMergeMutation
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter

object InitAuthPhoneMergeVariablesAdapter {
  fun write(writer: JsonWriter, value: InitAuthPhoneMergeMutation, customScalarAdapters: CustomScalarAdapters, isVariable: Boolean) {
    writer.name("phoneNumber")
    StringAdapter.toJson(writer, customScalarAdapters, value.phoneNumber)
  }
}
