/*
 * Converts the SendReceiptMutation response, a single required string field sendReceiptEmail, to
 * and from JSON inside an object the caller has opened.
 */
package app.graphql.adapters

import app.graphql.SendReceiptMutation
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object SendReceiptEmailAdapters {
  object SendReceiptEmailDataAdapter : Adapter<SendReceiptMutation.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("sendReceiptEmail")

    val responseNames: List<String>
      get() = RESPONSE_NAMES

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SendReceiptMutation.Data {
      var sendReceiptEmail: String? = null
      // Stops at the first selectName result other than 0. If sendReceiptEmail occurs twice, the
      // later value wins.
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> sendReceiptEmail = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // missingField throws when the key never appeared, so Data is only ever built with a
      // non-null sendReceiptEmail.
      return SendReceiptMutation.Data(
          sendReceiptEmail = sendReceiptEmail ?: missingField(reader, "sendReceiptEmail")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: SendReceiptMutation.Data,
    ) {
      // Writes only the name/value pair; the caller supplies the surrounding object.
      writer.name("sendReceiptEmail")
      StringAdapter.toJson(writer, customScalarAdapters, value.sendReceiptEmail)
    }
  }
}
