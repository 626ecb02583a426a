/*
 * Writes the phoneNumber and password of an EnableMfaMutation, in that order, as two string fields
 * into a JSON object the caller has already opened.
 */
package app.graphql.adapters

import app.graphql.EnableMfaMutation
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter

object LoginInputAdapter {

   fun write(
      writer: JsonWriter,
      value: EnableMfaMutation,
      customScalarAdapters: CustomScalarAdapters,
      reportRequiredNulls: Boolean
   ) {
      writer.name("phoneNumber")
      StringAdapter.toJson(writer, customScalarAdapters, value.phoneNumber)
      writer.name("password")
      StringAdapter.toJson(writer, customScalarAdapters, value.password)
   }
}
