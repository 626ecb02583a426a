/*
 * Writes the agreementId of a RevokeAgreementMutation into a JSON object that the caller has
 * already opened, as the name agreementId followed by its value encoded by StringAdapter.
 */
package app.graphql.adapters

import app.graphql.RevokeAgreementMutation
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter

public object AgreementIdWriter {
  public fun writeAgreementId(
    writer: JsonWriter,
    value: RevokeAgreementMutation,
    customScalarAdapters: CustomScalarAdapters,
    bookObject: Boolean,
  ) {
    writer.name("agreementId")
    StringAdapter.toJson(writer, customScalarAdapters, value.agreementId)
  }
}
