/*
 * Converts the topic unsubscribe mutation's response between JSON and its data class, which holds
 * one string field, unsubscribeFromNotificationTopic.
 */
package app.graphql.adapters

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import app.graphql.UnsubscribeFromTopicMutation
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField

internal object UnsubscribeTopicAdapters {
    object UnsubscribeFromNotificationTopicAdapter : Adapter<UnsubscribeFromTopicMutation.Data> {
        /**
         * Index 0 from selectName stands for the one name in this list.
         */
        val responseNames = listOf("unsubscribeFromNotificationTopic")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UnsubscribeFromTopicMutation.Data {
            var unsubscribeFromNotificationTopic: String? = null
            // Keys other than the one in responseNames are skipped; the loop ends when selectName
            // reports the object's end, and a repeated key leaves the last value read.
            while (true) {
                when (reader.selectName(responseNames)) {
                    0 -> unsubscribeFromNotificationTopic = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // A field that never appeared is not left null: missingField gets the field name instead.
            return UnsubscribeFromTopicMutation.Data(
                unsubscribeFromNotificationTopic = unsubscribeFromNotificationTopic
                    ?: missingField(reader, "unsubscribeFromNotificationTopic")
            )
        }

        /**
         * Only the field pair is written; the surrounding object belongs to the caller.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UnsubscribeFromTopicMutation.Data) {
            writer.name("unsubscribeFromNotificationTopic")
            StringAdapter.toJson(writer, customScalarAdapters, value.unsubscribeFromNotificationTopic)
        }
    }
}
