/*
 * Converts the data of DeleteCardMutation to and from JSON, where the only field is the required
 * string deletePaymentMethod_v2.
 */
package app.graphql.adapters

import app.graphql.DeleteCardMutation
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

public object DeletePaymentMethodAdapter {
  public object DeletePaymentMethodDataAdapter : Adapter<DeleteCardMutation.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("deletePaymentMethod_v2")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        DeleteCardMutation.Data {
      var deletePaymentMethodId: String? = null
      // Each pass consumes one matching key, so if the key repeats the last value wins; the loop
      // ends as soon as selectName reports anything other than index 0.
      while(reader.selectName(RESPONSE_NAMES) == 0) {
        deletePaymentMethodId = StringAdapter.fromJson(reader, customScalarAdapters)
      }
      // An absent key leaves the variable null, so missingField reports the gap instead of
      // building Data.
      return DeleteCardMutation.Data(deletePaymentMethod_v2 = deletePaymentMethodId ?:
          missingField(reader, "deletePaymentMethod_v2"))
    }

    public override
        fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: DeleteCardMutation.Data,
    ) {
      writer.name("deletePaymentMethod_v2")
      StringAdapter.toJson(writer, customScalarAdapters, value.deletePaymentMethod_v2)
    }

    public val responseNames: List<String>
      get() = RESPONSE_NAMES
  }
}
