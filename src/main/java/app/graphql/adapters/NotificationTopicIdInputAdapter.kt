/*
 * Writes the notificationTopicId variable of SubscribeToTopicMutation as a single string key and
 * value inside a JSON object the caller has already opened.
 */
package app.graphql.adapters

import app.graphql.SubscribeToTopicMutation
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter

internal object NotificationTopicIdInputAdapter {
    fun write(writer: JsonWriter, value: SubscribeToTopicMutation, customScalarAdapters: CustomScalarAdapters, toto: Boolean) {
        writer.name("notificationTopicId")
        StringAdapter.toJson(writer, customScalarAdapters, value.notificationTopicId)
    }
}
