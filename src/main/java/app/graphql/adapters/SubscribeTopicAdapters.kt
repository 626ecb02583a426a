/*
 * Reads and writes the Data result of the subscribe-to-topic mutation, whose single field
 * subscribeToNotificationTopic is a required string.
 */
package app.graphql.adapters

import app.graphql.SubscribeToTopicMutation
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object SubscribeTopicAdapters {
    object SubscribeTopicDataAdapter : com.apollographql.apollo.api.Adapter<SubscribeToTopicMutation.Data> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubscribeToTopicMutation.Data {
            var subscribeToNotificationTopic: String? = null

            // Only index 0 keeps the loop going; a repeated key overwrites the earlier value.
            while (reader.selectName(RESPONSE_NAMES) == 0) {
                subscribeToNotificationTopic = StringAdapter.fromJson(reader, customScalarAdapters)
            }

            // If the key never appeared, missingField throws rather than returning Data with a
            // null field.
            return SubscribeToTopicMutation.Data(
                subscribeToNotificationTopic = subscribeToNotificationTopic ?: missingField(
                    reader,
                    "subscribeToNotificationTopic"
                )
            )
        }
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SubscribeToTopicMutation.Data) {
            // Writes only the key and its value, so the caller must already have opened the
            // enclosing object.
            writer.name("subscribeToNotificationTopic")
            StringAdapter.toJson(writer, customScalarAdapters, value.subscribeToNotificationTopic)
        }

        val RESPONSE_NAMES: List<String> = listOf("subscribeToNotificationTopic")
    }
}
