/*
 * Converts the response of the email-verification request mutation into
 * RequestEmailVerificationMutation.Data and back; the single field may be null.
 */
package app.graphql.adapters

import app.graphql.RequestEmailVerificationMutation
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter

/**
 * Acts as an adapter between JSON GraphQL responses and
 * RequestEmailVerificationMutation.Data.
 */
object RequestEmailVerificationAdapter {
  object DataAdapter : Adapter<RequestEmailVerificationMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf("requestEmailVerification")

    override fun fromJson(reader: com.apollographql.apollo.api.json.JsonReader, customScalarAdapters: CustomScalarAdapters): RequestEmailVerificationMutation.Data{
      var requestEmailVerification: String? = null

      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> requestEmailVerification = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Does not use missingField: an explicit JSON null and an absent key both leave
      // requestEmailVerification null, so Data cannot tell the two apart.
      return RequestEmailVerificationMutation.Data(
        requestEmailVerification
      )
    }

    /**
     * NullableStringAdapter writes a JSON null when the value is null, so the key is always
     * written.
     */
    override fun toJson(writer: com.apollographql.apollo.api.json.JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RequestEmailVerificationMutation.Data) {
      writer.name("requestEmailVerification")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.requestEmailVerification)
    }
  }
}
