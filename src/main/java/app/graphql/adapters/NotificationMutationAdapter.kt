/*
 * Reads and writes the response data of a SendTestPushMutation, whose only field,
 * sendTestNotification, is a required string. fromJson scans the object's names, keeps the value
 * found under sendTestNotification and fails if that key never appeared. toJson writes the same
 * field back, and responseNames exposes the list of names the reader matches against.
 */
package app.graphql.adapters

import app.graphql.SendTestPushMutation
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object NotificationMutationAdapter {
  object SendTestNotificationAdapter : Adapter<SendTestPushMutation.Data> {
    private val RESPONSE_NAMES: List<kotlin.String> = listOf("sendTestNotification")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SendTestPushMutation.Data {
      var sendTestNotification: kotlin.String? = null
      loop@ while (true) {
        // selectName gives the position of the name in RESPONSE_NAMES; 0 stores the string, and
        // any other result ends the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> sendTestNotification = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      if (sendTestNotification == null) {
        missingField(reader, "sendTestNotification")
      }
      return SendTestPushMutation.Data(sendTestNotification)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: SendTestPushMutation.Data,
    ) {
      writer.name("sendTestNotification")
      StringAdapter.toJson(writer, customScalarAdapters, value.sendTestNotification)
    }

    fun responseNames(): List<kotlin.String> = RESPONSE_NAMES
  }
}
